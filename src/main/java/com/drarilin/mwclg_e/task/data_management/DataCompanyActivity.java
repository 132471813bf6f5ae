/*
 * Shows and edits a driver's transport-company details (type, company name, deposit bank, bank
 * account) and submits changes through DataManagePresenter. init reads the DataCompanyReq passed
 * under the "company" extra. It fills the fields, picks the mode and a status badge, and wires the
 * buttons. The current mode lives in the shared preference "attach" ("nocar" or "hascompany").
 * That value is written by init and by the popup callbacks nocar and hasCompany, and read back by
 * both the commit handler and modefySuccess. So a type must be set, from the passed data or the
 * popup, before committing, and the stored value decides where a successful save leads.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.req.DataCompanyReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.task.compact.ModifyContractActivity;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.BusinessPopupWindow;

/**
 * Implements both IDataContarct.View and BusinessPopupWindow.BusinessListener, so the presenter
 * (given this as its view) and the type popup report back into this class.
 */
public class DataCompanyActivity extends BaseActivity implements IDataContarct.View, BusinessPopupWindow.BusinessListener {
    @BindView(R.id.commit_text)
    TextView commitTev;             //提交修改

    @BindView(R.id.back_text)
    TextView backTev; //返回

    /**
     * Shows the chosen type; tapping it opens the popup, until an approved audit makes it
     * unclickable.
     */
    @BindView(R.id.company_type_text)
    TextView companyTypeTev;

    @BindView(R.id.company_name_edit)
    EditText companyNameTev; //公司名称

    @BindView(R.id.bank_count_edit)
    EditText bankCountEdit; //银行账号

    @BindView(R.id.bank_name_edit)
    EditText bankNameEdit; //开户银行

    @BindView(R.id.company_status_text)
    TextView companyStatusTev;  //公司状态

    @BindView(R.id.company_reason_img)
    ImageView companyReasonImg; //点击查看原因

    /**
     * These markers are shown only in "nocar" mode, where both bank fields are required on commit.
     */
    @BindView(R.id.important_bank_name_img)
    ImageView importantBankNameImg;

    @BindView(R.id.important_bank_account_img)
    ImageView importantBankAccountImg;

    /**
     * Container of the company name field, hidden in "nocar" mode; the name text is still sent on
     * commit.
     */
    @BindView(R.id.company_name_ll)
    LinearLayout companyNameView;

    /**
     * Null if the intent has no "company" extra; then the fields stay empty and "attach" keeps
     * whatever value was stored earlier.
     */
    private DataCompanyReq mData;    //从上一界面传来的数据

    private DataManagePresenter mPresenter;

    public BusinessPopupWindow businessPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before init(), which reads every bound view.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_data_company;
    }

    /**
     * The photo and driver-info callbacks are no-ops here; this screen only sends a company modify
     * request.
     */
    @Override
    public void uploadPhotoSuccess(UpLoadResq upLoadResq) {

    }

    @Override
    public void uploadPhotoFailed(Throwable t) {

    }

    @Override
    public void driverInfoSuccess(DriverAuthResq driverAuthResq) {

    }

    @Override
    public void driverInfoFailed(Throwable t) {

    }

    /**
     * Branches on the stored "attach" value rather than on the request that was sent. "hascompany"
     * caches the bank values, dismisses loading and closes. "nocar" forwards bank name and account
     * as "bankName"/"bankCount" extras to ModifyContractActivity, then closes. Any other stored
     * value does nothing.
     */
    @Override
    public void modefySuccess() {
        String attach = SharedPreferencesUtil.getData("attach", "");
        if ("hascompany".equals(attach)) {
            // Only non-empty values overwrite the cache, so clearing a field keeps the previously
            // stored value.
            if (!TextUtils.isEmpty(bankCountEdit.getText().toString())){
                SharedPreferencesUtil.put("bankAccount",bankCountEdit.getText().toString());
            }
            if (!TextUtils.isEmpty(bankNameEdit.getText().toString())){
                SharedPreferencesUtil.put("depositBank",bankNameEdit.getText().toString());
            }
            mLoadingView.loadingSuccess();
            finish();
        } else if ("nocar".equals(attach)) {
            //带着 开户行  银行账号过去
            Intent intent = new Intent(DataCompanyActivity.this,ModifyContractActivity.class);
            intent.putExtra("bankName",bankNameEdit.getText().toString());
            intent.putExtra("bankCount",bankCountEdit.getText().toString());
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void modifyFailed(Throwable t) {
        mLoadingView.loadingSuccess();
        // Appending "" turns a null message into the text "null" rather than passing null to the
        // toast.
        ToastUtil.showToast(DataCompanyActivity.this, t.getMessage() + "");
    }

    public void init() {
        mData = (DataCompanyReq) getIntent().getSerializableExtra("company");
        mPresenter = new DataManagePresenter(this, getSchedulers());
        businessPopupWindow = new BusinessPopupWindow(this);
        businessPopupWindow.setBusinessListenter(this);
        // The popup reports the user's choice through nocar() or hasCompany().
        companyTypeTev.setOnClickListener(v -> {
            // The freshly inflated view is only the parent argument handed to showAtLocation.
            View view = LayoutInflater.from(this).inflate(R.layout.view_business_popupwindow, null);
            businessPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        });
        if (null != mData) {

            // Each field is set only when the passed value is non-empty, otherwise the layout's
            // default stays.
            if (!TextUtils.isEmpty(mData.bankAccount)) {
                bankCountEdit.setText(mData.bankAccount);
            }

            if (!TextUtils.isEmpty(mData.depositBank)) {
                bankNameEdit.setText(mData.depositBank);
            }

            if (!TextUtils.isEmpty(mData.companyName)) {
                companyNameTev.setText(mData.companyName);
            }
            // Values 1 and 2 apply the same UI as nocar()/hasCompany() and persist "attach"; any
            // other value leaves the stored mode unchanged.
            if (mData.carFreeCarrier == 1) {
                companyTypeTev.setText(R.string.nocar);
                commitTev.setText("签署合同");
                companyNameView.setVisibility(View.GONE);
                SharedPreferencesUtil.put("attach", "nocar");
                //显示重要标识
                importantBankNameImg.setVisibility(View.VISIBLE);
                importantBankAccountImg.setVisibility(View.VISIBLE);
            } else if (mData.carFreeCarrier == 2) {
                companyTypeTev.setText("已有分供商");
                commitTev.setText("提交修改");
                companyNameView.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.put("attach", "hascompany");
                //隐藏重要标识
                importantBankNameImg.setVisibility(View.GONE);
                importantBankAccountImg.setVisibility(View.GONE);

            }
            //carFreeCarrier  1无车承运人 2已有分供商
            if ((TextUtils.isEmpty(mData.companyName) || TextUtils.isEmpty(mData.companyCode) || TextUtils.isEmpty(mData.depositBank) || TextUtils.isEmpty(mData.bankAccount)) && mData.carFreeCarrier == 1) {
                companyStatusTev.setText("待完善");
                companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                companyReasonImg.setVisibility(View.INVISIBLE);
            } else if ((TextUtils.isEmpty(mData.companyName) || TextUtils.isEmpty(mData.companyCode)) && mData.carFreeCarrier == 2) {
                companyStatusTev.setText("待完善");
                companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                companyReasonImg.setVisibility(View.INVISIBLE);
            } else if (mData.carFreeCarrier == 0) {
                companyStatusTev.setText("待完善");
                companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                companyReasonImg.setVisibility(View.INVISIBLE);
            }else if (mData.companyAuditStatus == 1) {
                companyStatusTev.setText("审核通过");
                companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                companyReasonImg.setVisibility(View.INVISIBLE);
            } else if (mData.companyAuditStatus == 2) {
                companyStatusTev.setText("审核驳回");
                companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                // The reason icon is visible only for a rejected audit.
                companyReasonImg.setVisibility(View.VISIBLE);
            } else if (mData.companyAuditStatus == 3) {
                companyStatusTev.setText("待确认归属");
                companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_8fb8ea);
                companyReasonImg.setVisibility(View.INVISIBLE);
            }
            // This check is independent of the badge, so an approved audit locks type and name
            // even while the badge shows pending. setClickable(false) must come after the earlier
            // setOnClickListener on companyTypeTev, because setting a click listener makes a view
            // clickable again.
            if (mData.companyAuditStatus == 1) {
                companyTypeTev.setClickable(false);
                companyNameTev.setClickable(false);
                companyNameTev.setCursorVisible(false);
                companyNameTev.setFocusable(false);
                companyNameTev.setFocusableInTouchMode(false);
            }
        }
        commitTev.setOnClickListener(v -> {
            // The mode is read at tap time, so a popup choice made after init takes effect.
            String attach = SharedPreferencesUtil.getData("attach", "");
            if ("nocar".equals(attach)) {  //无车承运人
                // Both bank fields are required; the toast text starts with the type's display
                // string.
                if (TextUtils.isEmpty(bankNameEdit.getText().toString()) || TextUtils.isEmpty(bankCountEdit.getText().toString())) {
                    ToastUtil.showToast(DataCompanyActivity.this, getResources().getString(R.string.nocar) + "需填写银行卡信息");
                    return;
                } else {
                    // Bank values are cached before sending, so they stay stored whether or not
                    // the request succeeds.
                    if (!TextUtils.isEmpty(bankCountEdit.getText().toString())){
                        SharedPreferencesUtil.put("bankAccount",bankCountEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(bankNameEdit.getText().toString())){
                        SharedPreferencesUtil.put("depositBank",bankNameEdit.getText().toString());
                    }
                    DataCompanyReq req = new DataCompanyReq();
                    req.driverCode = MyApplication.getDriverCode();
                    // Read even though the name field is hidden in this mode.
                    req.companyName = companyNameTev.getText().toString();
                    req.depositBank = bankNameEdit.getText().toString();
                    req.bankAccount = bankCountEdit.getText().toString();
                    req.carFreeCarrier = 1;
                    mPresenter.sendModifyCompanyInfo(req);
                }
            } else if ("hascompany".equals(attach)) {  //已有分供商
                DataCompanyReq req = new DataCompanyReq();
                req.driverCode = MyApplication.getDriverCode();
                req.companyName = companyNameTev.getText().toString();
                req.depositBank = bankNameEdit.getText().toString();
                req.bankAccount = bankCountEdit.getText().toString();
                req.carFreeCarrier = 2;
                mPresenter.sendModifyCompanyInfo(req);
            } else {
                ToastUtil.showToast(DataCompanyActivity.this, "请选择运输公司类型");
            }

        });
        backTev.setOnClickListener(v -> finish());
    }

    @Override
    public void nocar() {
        companyTypeTev.setText(R.string.nocar);
        commitTev.setText("签署合同");
        companyNameView.setVisibility(View.GONE);
        SharedPreferencesUtil.put("attach", "nocar");
        //显示重要标识
        importantBankNameImg.setVisibility(View.VISIBLE);
        importantBankAccountImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hasCompany() {
        companyTypeTev.setText("已有分供商");
        commitTev.setText("提交修改");
        companyNameView.setVisibility(View.VISIBLE);
        SharedPreferencesUtil.put("attach", "hascompany");
        //隐藏重要标识
        importantBankNameImg.setVisibility(View.GONE);
        importantBankAccountImg.setVisibility(View.GONE);
    }
}
