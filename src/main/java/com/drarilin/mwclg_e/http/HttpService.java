/*
 * Declares the app's backend calls as a Retrofit interface; each method maps one relative path to
 * a Flowable of HttpResp wrapping the typed payload, which AbstractBaseSubscriber then splits into
 * success, session-expired and failure. Most endpoints, POSTs included, pass their arguments as
 * @Query, so they travel in the URL and Retrofit leaves out any parameter whose value is null;
 * boxed Integer arguments can therefore be omitted while int ones are always sent. The @Body
 * methods serialize a request object instead, and the @Multipart ones send file parts.
 * modifyDataCompanyUrl and uploadDriverContratUrl post different body types to the same path.
 */
package com.drarilin.mwclg_e.http;

import com.drarilin.mwclg_e.bean.HttpResp;
import com.drarilin.mwclg_e.bean.req.CompanyReq;
import com.drarilin.mwclg_e.bean.req.DataCompanyReq;
import com.drarilin.mwclg_e.bean.req.DataDrivingReq;
import com.drarilin.mwclg_e.bean.req.DataIDcardReq;
import com.drarilin.mwclg_e.bean.req.DataOccupationReq;
import com.drarilin.mwclg_e.bean.req.DataSelfInfoReq;
import com.drarilin.mwclg_e.bean.req.DriverAptitudeReq;
import com.drarilin.mwclg_e.bean.req.DriverInfoReq;
import com.drarilin.mwclg_e.bean.req.DriverPayReq;
import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.bean.resp.CalendarRecordResq;
import com.drarilin.mwclg_e.bean.resp.CompanyResq;
import com.drarilin.mwclg_e.bean.resp.DetailSupplyResq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.DriverResq;
import com.drarilin.mwclg_e.bean.resp.EscortResq;
import com.drarilin.mwclg_e.bean.resp.FaceResp;
import com.drarilin.mwclg_e.bean.resp.FindContractResq;
import com.drarilin.mwclg_e.bean.resp.HomeSignInResq;
import com.drarilin.mwclg_e.bean.resp.LoginResp;
import com.drarilin.mwclg_e.bean.resp.MineResq;
import com.drarilin.mwclg_e.bean.resp.RecognitionResq;
import com.drarilin.mwclg_e.bean.resp.SignInDetailResq;
import com.drarilin.mwclg_e.bean.resp.SignInResq;
import com.drarilin.mwclg_e.bean.resp.SupplyResq;
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.bean.resp.TaskStatusResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.bean.resp.UploadPhotosResq;
import com.drarilin.mwclg_e.bean.resp.VehicleResq;
import com.drarilin.mwclg_e.bean.resp.VersionResq;
import com.drarilin.mwclg_e.bean.resp.WaybillResq;
import com.drarilin.mwclg_e.bean.resp.WaybillStatusResq;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * http接口定义类
 */

public interface HttpService {

    //登录
    @GET("mwclgdistribution/appuser/userLogin")
    Flowable<HttpResp<LoginResp>> getLoginInfo(@Query("loginName") String loginName,
                                               @Query("userMessageCode") String userMessageCode);

    //根据运单编号获取运单状态
    @POST("mwclgdistribution/waybill/getWaybillStatus")
    Flowable<HttpResp<WaybillStatusResq>> checkWaybillStatus(@Query("waybillCode") String waybillCode);

    //注册
    @GET("mwclgdistribution/appuser/register")
    Flowable<HttpResp<LoginResp>> getRegistInfo(@Query("loginName") String loginName,
                                               @Query("code") String code);
    //获取验证码
    @GET("mwclgdistribution/appuser/sendMsgCode")
    Flowable<HttpResp<Object>> getSendMsgCodeInfo(@Query("loginName") String loginName,
                                          @Query("type") int type);
    //注销
    @POST("mwclgdistribution/appuser/closeAccount")
    Flowable<HttpResp<String>> setLogoutUrl(@Query("loginName") String loginName
                                            );
    //首页签到
    @POST("mwclgdistributionsystem/signin/add")
    Flowable<HttpResp<SignInResq>> getSignInAdd(@Query("driverCode") String driverCode
                                                );
    //获取待取件装车数量
    @POST("mwclgdistribution/waybillDist/getCountDist")
    Flowable<HttpResp<Integer>> getCountDist();
    //获取线上司机数量
    @POST("mwclgdistributionsystem/data/getOnlineDriver")
    Flowable<HttpResp<Integer>> getOnlineDriver();

    //获取首页签到日历信息
    @POST("mwclgdistributionsystem/signin/getSigninCount")
    Flowable<HttpResp<Integer>> getSignInCount();

    //获取月签到数据
    @POST("mwclgdistributionsystem/signin/getSigninData")
    Flowable<HttpResp<SignInDetailResq>> getSignDetail(@Query("driverCode") String driverCode,
                                                       @Query("signinMonth") String signinMonth);

    // 签到兑换条件判断
    @POST("mwclgdistributionsystem/signin/validExchangeCondition")
    Flowable<HttpResp<Integer>> getExchangeCondition(@Query("driverCode") String driverCode,
                                                     @Query("distCode") String distCode);

    // 签到兑换
    @POST("mwclgdistributionsystem/signin/exchange")
    Flowable<HttpResp<String>> getExchangeUrl(@Query("driverCode") String driverCode,
                                             @Query("departCode") String departCode);

    // 参与活动记录
    @POST("mwclgdistributionsystem/signin/getExchangeList")
    Flowable<HttpResp<List<CalendarRecordResq.recordItem>>> getExchangeListUrl(@Query("driverCode") String driverCode);
    //获取平台版本信息
    @POST("mwclgdistributionsystem/app/version/getVersion")
    Flowable<HttpResp<VersionResq>> getVersionInfo();

    /*↓ ↓ ↓ ↓ ↓ ↓   司机转移任务信息 ↓ ↓ ↓ ↓ ↓ ↓
    ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓↓ */
    //发送装车码
    @POST("mwclgdistribution/monitor/sendPickCode")
    Flowable<HttpResp<String>> sendPickCodeUrl(@Query("waybillCode") String waybillCode);

    //验证装车码
    @POST("mwclgdistribution/monitor/validPickCode")
    Flowable<HttpResp<String>> validPickCodeUrl(@Query("waybillCode") String waybillCode,
                                                @Query("code") String code);

    //上传 装车 异常信息
    @POST("mwclgdistribution/monitor/add")
    Flowable<HttpResp<String>> getAbnormalUrl(@Query("departCode") String departCode,
                                                  @Query("distCode") String distCode,
                                                  @Query("waybillCode") String waybillCode,
                                                  @Query("longitude") String longitude,
                                                  @Query("latitude") String latitude,
                                                  @Query("address") String address,
                                                  @Query("receiptUrl") String receiptUrl,
                                                  @Query("trackingStatus") String trackingStatus,
                                                  @Query("statusDesc") String statusDesc,
                                                  @Query("ownerType") int ownerType);

    //发送签收码
    @POST("mwclgdistribution/monitor/sendAcceptCode")
    Flowable<HttpResp<String>> sendAcceptCodeUrl(@Query("waybillCode") String waybillCode);

    //验证签收码
    @POST("mwclgdistribution/monitor/validAcceptCode")
    Flowable<HttpResp<String>> validAcceptCodeUrl(@Query("waybillCode") String waybillCode,
                                                @Query("code") String code);
    //获取任务状态
    @POST("mwclgdistribution/monitor/getWaybillStatusList")
    Flowable<HttpResp<List<TaskStatusResq>>> getWaybillStatusUrl(@Query("waybillCode") String waybillCode);
    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ */

    /*
    ↓ ↓ ↓ ↓ ↓ ↓   我的供给信息 ↓ ↓ ↓ ↓ ↓ ↓
    ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ */
    //获取我的信息
    @POST("mwclgdistribution/app/driver/getDriverInfo")
    Flowable<HttpResp<MineResq>> getSelfInfoUrl(@Query("driverCode") String driverCode);
    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑*/


    /*
   ↓ ↓ ↓ ↓ ↓ ↓  司机 转移任务列表信息 ↓ ↓ ↓ ↓ ↓ ↓
    ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ */
    //获取合同运单详情
    @POST("mwclgdistribution/waybill/depart/getDetailWithWaybill")
    Flowable<HttpResp<TaskDetailResq>> getTaskDetail(@Query("departCode") String departCode);

    //获取转移任务信息
    @POST("mwclgdistribution/waybill/depart/getListWithWaybill")
    Flowable<HttpResp<TaskItemResq>> getTaskListUrl(@Query("driverCode") String driverCode,
                                                    @Query("departStatus") Integer departStatus,
                                                    @Query("multiDepartStatus") String multiDepartStatus,
                                                    @Query("exStatus") Integer exStatus,
                                                    @Query("pageNum") Integer pageNum,
                                                    @Query("pageSize") Integer pageSize);

    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑*/

    //获取司机证件信息
    @POST("mwclgdistribution/driver/driverDetail")
    Flowable<HttpResp<DriverAuthResq>> getDriverAuthenticationUrl(@Query("driverCode") String driverCode);

    /*↓ ↓ ↓ ↓ ↓ ↓   合同运单车辆信息 ↓ ↓ ↓ ↓ ↓ ↓
   ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    //查询符合司机载重条件车辆
    @POST("mwclgdistribution/driver/oftenVehicle/getAvailableVehicle")
    Flowable<HttpResp<List<VehicleResq>>> getVehicleInfo(@Query("driverCode") String driverCode,
                                                         @Query("dangerousType") String dangerousType,
                                                         @Query("totalWeight") String totalWeight,
                                                         @Query("totalVolum") String totalVolum,
                                                         @Query("vehicleRequire") String vehicleRequire,
                                                         @Query("goodsTypes") String goodsTypes);

    //司机押运员信息
    @POST("mwclgdistribution/driverEscort/getAvailableEscort")
    Flowable<HttpResp<List<EscortResq>>> getEscortInfo(@Query("driverCode") String driverCode,
                                                       @Query("dangerousType") String dangerousType);

    //司机副驾驶信息
    @POST("mwclgdistribution/driverPartner/getAvailablePartner")
    Flowable<HttpResp<List<DriverResq>>> getPartnerInfo(@Query("driverCode") String driverCode,
                                                        @Query("dangerousType") String dangerousType);

    //投标
    @POST("mwclgdistribution/waybillBidding/bidding")
    Flowable<HttpResp<String>> getbiddingUrl(@Query("distCode") String distCode,
                                                 @Query("driverCode") String driverCode,
                                                 @Query("assignDriverCode") String assignDriverCode,
                                                 @Query("vehicleCode") String vehicleCode,
                                                 @Query("escortCode") String escortCode,
                                                 @Query("price") String price,
                                                 @Query("longitude") String longitude,
                                                 @Query("latitude") String latitude,
                                                 @Query("qualifCertUploadFlag") String qualifCertUploadFlag,
                                                 @Query("vtlPlateColor") String vtlPlateColor,
                                                 @Query("returnFlag") String returnFlag);
    //确认竞标成功
    @POST("mwclgdistribution/waybillBidding/biddingConfirm")
    Flowable<HttpResp<String>> setBiddingSuccess(@Query("biddingId") int biddingId,
                                               @Query("exchangeFlag") String exchangeFlag);

    //获取竞标结果
    @POST("mwclgdistribution/waybillBidding/getBiddingNote")
    Flowable<HttpResp<List<BidRecordResq>>> getBiddingRecordUrl(@Query("driverCode") String driverCode,
                                                                 @Query("status") Integer status);


    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑*/

     /*↓ ↓ ↓ ↓ ↓ ↓   合同运单供给列表 ↓ ↓ ↓ ↓ ↓ ↓
    ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ */
    //获取合同供给详细信息
    @POST("mwclgdistribution/waybillDist/getWaybillDistDetail")
    Flowable<HttpResp<DetailSupplyResq>> getSupplyDetailUrl(@Query("distCode") String distCode);


    //获取运单运单类型信息
    @POST("mwclgdistribution/waybill/waybillDetail")
    Flowable<HttpResp<WaybillResq>> getSupplyType(@Query("waybillCode") String waybillCode);

    //获取合同供给信息列表
    @POST("mwclgdistribution/waybillDist/getWaybilDistByDriverCode")
    Flowable<HttpResp<SupplyResq>> getSupplyList(@Query("longitude") String longitude,
                                                 @Query("latitude") String latitude,
                                                 @Query("driverCode") String driverCode,
                                                 @Query("currentPage") int currentPage,
                                                 @Query("sourceType") int sourceType,
                                                 @Query("sortDesc") int sortDesc,
                                                 @Query("sortType") int sortType,
                                                 @Query("goodsSource") String goodsSource,
                                                 @Query("goodsType") String goodsType,
                                                 @Query("vehicleOutType") String vehicleOutType,
                                                 @Query("goodsWeight") String goodsWeight,
                                                 @Query("address") String address
                                                 );
    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑*/

    /*↓ ↓ ↓ ↓ ↓ ↓   司机认证信息修改 ↓ ↓ ↓ ↓ ↓ ↓
   ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ */
    //修改司机个人信息
    @POST("mwclgdistribution/app/driver/updateBase")
    Flowable<HttpResp<String>> modifyDataSelfUrl(@Body DataSelfInfoReq req);

    //修改司机身份证信息
    @POST("mwclgdistribution/app/driver/updateIdCard")
    Flowable<HttpResp<String>> modifyDataIDcardUrl(@Body DataIDcardReq req);

    //修改司机行驶证信息
    @POST("mwclgdistribution/app/driver/updateDrivingLicense")
    Flowable<HttpResp<String>> modifyDataDrivingUrl(@Body DataDrivingReq req);

    //修改从业资格信息
    @POST("mwclgdistribution/app/driver/updateDgLicense")
    Flowable<HttpResp<String>> modifyDataOccupationUrl(@Body DataOccupationReq req);

    //修改运输公司信息
    @POST("mwclgdistribution/app/driver/uploadCerts4DriverStep4")
    Flowable<HttpResp<String>> modifyDataCompanyUrl(@Body DataCompanyReq req);

    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑*/

    /*↓ ↓ ↓ ↓ ↓ ↓  司机上传证件信息 ↓ ↓ ↓ ↓ ↓ ↓
   ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ ↓ */
    //提交信息
    @POST("mwclgdistribution/app/driver/uploadCerts4DriverStep1")
    Flowable<HttpResp<String>> uploadDriverAuthenticationUrl(@Body DriverInfoReq req);

    //提交从业资格证信息
    @POST("mwclgdistribution/app/driver/uploadCerts4DriverStep2")
    Flowable<HttpResp<String>> uploadDriverAptitudeUrl(@Body DriverAptitudeReq req);
    //提交保证金信息
    @POST("mwclgdistribution/app/driver/uploadCerts4DriverStep3")
    Flowable<HttpResp<String>> uploadDriverPayUrl(@Body DriverPayReq req);
    //提交合同信息
    @POST("mwclgdistribution/app/driver/uploadCerts4DriverStep4")
    Flowable<HttpResp<String>> uploadDriverContratUrl(@Body CompanyReq req);
    //获取是否需要提交司机信息 是否需要提交运输公司名称
    @POST("mwclgdistribution/driver/checkInfoComplete")
    Flowable<HttpResp<Boolean>> getIsAuthentication(@Query("driverCode") String driverCode);

    //是否有司机运输公司
    @POST("mwclgdistribution/company/findCompanyByName")
    Flowable<HttpResp<CompanyResq>> getCheckIsCompany(@Query("companyName") String companyName);

    //获取无主运输公司列表
    @POST("mwclgdistribution/company/findFreeCompanyList")
    Flowable<HttpResp<List<CompanyResq>>> getFreeCompanyListUrl();
    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑*/



    /*
    ↓ ↓ ↓ ↓ ↓ ↓   OACT 人脸识别 ↓ ↓ ↓ ↓ ↓ ↓
    ↑ ↑ ↑ ↑ ↑ ↑   ↑ ↑ ↑ ↑ ↑ ↑   ↑ ↑ ↑ ↑ ↑ ↑
     */

    //身份首次认证
    @POST("octopus-api/faceMatch4App")
    Flowable<HttpResp<FaceResp>> faceRecognitionUrl(@Query("imgUrl1")String imgUrl1,
                                                   @Query("imgUrl2")String imgUrl2);

    /**
     * Sends an image location and a side selector as query parameters to an octopus-api path,
     * which, like faceRecognitionUrl and getDrivingLicenseInfo, sits outside the mwclg path
     * prefixes. The result is parsed as RecognitionResq inside HttpResp, so it reaches subscribers
     * through the same code check as every other call here. Both values go in the URL, so a null
     * idCardSide is omitted from the request.
     */
    @POST("octopus-api/ocrIdcard4App")
    Flowable<HttpResp<RecognitionResq>> getIdcardInfo(@Query("imgUrl")String imgUrl,
                                                      @Query("idCardSide")String idCardSide);

    /*↓ ↓ ↓ ↓ ↓ ↓ 图片上传 ↓ ↓ ↓ ↓ ↓ ↓↓↓
     ↓ ↓ ↓ ↓ ↓ ↓    ↓ ↓ ↓ ↓ ↓ ↓  ↓ ↓ ↓ ↓ ↓ ↓*/
    @Multipart
    @POST("mwclgpudsf/upload/uploadFile")
    Flowable<HttpResp<UpLoadResq>> uploadPhoto(@Part MultipartBody.Part file);

    /*↑ ↑ ↑ ↑ ↑ ↑
    ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑ ↑*/

    //OACT文件上传
    @Multipart
    @POST("mwclgpudsf/upload/uploadFiles")
    Flowable<HttpResp<UploadPhotosResq>> uploadListPhotos(@Part List<MultipartBody.Part> file);

    //OACT人脸识别
    @Multipart
    @POST("mwclgpudsf/upload/uploadFile4faceMatch")
    Flowable<HttpResp<FaceResp>> faceRecognitionUrl2(@Part MultipartBody.Part file,
                                                     @Query("sourceUrl")String sourceUrl);


    /**
     * Takes only an image location, with no side parameter as getIdcardInfo has, and returns the
     * same RecognitionResq type, so callers read both kinds of result through one class. The value
     * is passed as a query parameter on a POST with no body.
     */
    @POST("octopus-api/ocrDrivingLicense4App")
    Flowable<HttpResp<RecognitionResq>> getDrivingLicenseInfo(@Query("imgUrl")String imgUrl);

    //查询司机电子合同
    @POST("mwclgdistribution/contract/findContractDriver")
    Flowable<HttpResp<FindContractResq>> findContractDriverUrl(@Query("driverCode")String driverCode,
                                                               @Query("companyCode")String companyCode);

    //获取本周签到时间
    @POST("mwclgdistributionsystem/signin/getCurrentWeekSignCount")
    Flowable<HttpResp<HomeSignInResq>> getCurrentWeekSignCountUrl(@Query("driverCode")String driverCode);




}
