package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

/**
 * Dates are long here, while LoginResp.DriverInfo carries the same kinds of values as strings.
 */
public class DriverAuthResq implements Serializable {
    public String companyCode;//所属企业
    public String companyName;//所属企业名称
    public String idCard;//身份证号码
    public long idCardBegin;//身份证有效期起
    public long idCardEnd;//身份证有效期止
    public String driverName;//司机姓名
    /**
     * Boxed, so it is null when absent, unlike the int sex fields elsewhere.
     */
    public Integer sex;//性别
    public String nationality;//国籍
    public long birthDate;//出生日期
    public String driverAddress;//司机住址
    public String national;//民族分类
    public String presentAddress;//现住址
    public String emergencyContact;//紧急联系人
    public String emergencyContactTelephone;//紧急联系人电话
    public String emergencyContactAddress;//紧急联系人地址
    public String driverPhone;//联系电话，登录账号
    public String cumulativeScore;//累积记分
    public String grading;//分级
    /**
     * 0 is outside the listed codes and is what the field holds when unset.
     */
    public int qualificationCertType;//资格证类型   1：有 2：无
    public String picUrl;//头像
    public int qualifCertUploadFlag;//资格证上传标识 1：已上传 0：未上传
    public String dgLicenseNum;//证书编号
    public String dgLicenseUrl;//经营证书照片
    public String dgLicenseType;//经营证书类型
    public String businessScope;//经营范围
    public String checkValidDate;//有效期限
    public String dgRejectReason;//未通过原因
    public int dgAuditStatus;//经营证书认证状态 1：待审核 2：已通过 3：未通过 4：已提交
    public String dlRejectReason;//未通过原因
    public String drivingLicenseUrl;//驾驶证照片
    public long validFromDate;//有效期起
    public long validToDate;//有效期止
    public String drivingLicenseArchivesNum;//档案编号
    public String drivingLicenseVehicle;//准驾车型
    public int dlAuditStatus;//驾驶证认证状态 1：待审核 2：已通过 3：未通过 4：已提交
    public String idCardPositiveUrl;//身份证正面照片
    public String idCardReverseUrl;//身份证反面照片
    public String idCardRejectReason;//未通过原因
    public int idCardAuditStatus;//身份证认证状态 1：待审核 2：已通过 3：未通过 4：已提交
    public int companyAuditStatus;//企业审核状态  1：待审核 2：已通过 3：未通过 4：已提交
    public long dgBegin;
    public long dgEnd;
    public long dgFirstDate;//从业资格证领证日期
    public String depositBank;//存款银行
    public String bankAccount;//银行账户
    public String areaId;//地区id
    public String areaName;//地区名称
    public String otherCompany;//其他证书所在企业
    public int auditStatus;//企业车辆是否免认证 1：待审核 2：已通过 3：未通过 4：已提交
    /**
     * 0 is both the rejection code and the unset default, so the two cannot be told apart.
     */
    public int validCheckFlag; //车主委托书校验标识 1：通过 0：拒绝
    /**
     * Here too, 0 means both no and unset.
     */
    public int carFreeCarrier; //是否免车 1：是 0：否
}
