/*
 * Lets the driver edit the bank card number and bank name, prefilled from the intent extras
 * bankCount and depositBank. While the number is typed, a text watcher looks up a bank name from
 * its prefix and fills the name field. Submitting sends both values through
 * DriverAuthenticationPresenter. On success they are saved to shared preferences under depositBank
 * and bankAccount, where MyBankActivity reads them, and the screen closes.
 */
package com.drarilin.mwclg_e.task.home.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.req.DriverPayReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.DriverAuthenticationPresenter;
import com.drarilin.mwclg_e.task.authentication.driver_authentication.IDriverAuthenticationContarct;
import com.drarilin.mwclg_e.util.IdCardAuthenUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;

/**
 * 修改银行卡信息
 */

public class ModifyBankActivity extends BaseActivity implements IDriverAuthenticationContarct.View{
    @BindView(R.id.bank_count_text)
    EditText bankCountTev;
    @BindView(R.id.bank_name_text)
    EditText bankNameTev;
    @BindView(R.id.commit_text)
    TextView commitTev;
    @BindView(R.id.back_text)
    TextView backTev;
    /**
     * Read from the application in init and sent with every submission.
     */
    private String driverCode;
    private String bankCount;
    private String depositBank;
    public DriverAuthenticationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modifybank;
    }

    public void init() {
        driverCode = MyApplication.getDriverCode();
        mPresenter = new DriverAuthenticationPresenter(this, getSchedulers());
        bankCount = getIntent().getStringExtra("bankCount");
        depositBank = getIntent().getStringExtra("depositBank");
        // Prefilling happens before the watcher is added, so the passed-in number does not trigger
        // a lookup that could overwrite the passed-in bank name.
        bankCountTev.setText(bankCount);
        bankNameTev.setText(depositBank);
        bankCountTev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lookups run only at lengths 6 and 8 with the short name, and above 15 with the
                // detailed name. For example, a 7-character or 12-character entry leaves the name
                // field unchanged, and a 17-character entry queries again on each keystroke.
                String bankCount = bankCountTev.getText().toString();
                if (bankCount.length() == 6) {
                    String nameOfBank = IdCardAuthenUtil.getNameOfBank(bankCount);
                    // An empty lookup result keeps whatever name is already there, so a typed name
                    // survives an unknown prefix.
                    if (!TextUtils.isEmpty(nameOfBank)) {
                        bankNameTev.setText(nameOfBank);
                    }
                } else if (bankCount.length() == 8) {
                    String nameOfBank = IdCardAuthenUtil.getNameOfBank(bankCount);
                    if (TextUtils.isEmpty(nameOfBank)) {
                    } else {
                        bankNameTev.setText(nameOfBank);
                    }
                } else if (bankCount.length() > 15) {
                    String detailNameOfBank = IdCardAuthenUtil.getDetailNameOfBank(bankCount);
                    if (TextUtils.isEmpty(detailNameOfBank)) {
                    } else {
                        bankNameTev.setText(detailNameOfBank);
                    }

                }
            }
        });
        commitTev.setOnClickListener(v -> {
            // If either field is empty, a prompt is shown and nothing is sent.
            if (TextUtils.isEmpty(bankNameTev.getText()) || TextUtils.isEmpty(bankCountTev.getText())) {
                ToastUtil.showToast(this, "请输入银行卡信息");
            } else {
                DriverPayReq req = new DriverPayReq();
                req.driverCode = driverCode;
                req.bankAccount = bankCountTev.getText().toString();
                req.depositBank = bankNameTev.getText().toString();
                // The loading view starts after the request is issued; both result callbacks end
                // it.
                mPresenter.uoloadDriverPay(req);
                mLoadingView.startLoading();
            }

        });
        backTev.setOnClickListener(v -> {
            finish();
        });

    }

    @Override
    public void DriverInfoSuccess() {

        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "修改成功");
        // The saved values are the field contents at success time, which MyBankActivity shows on
        // its next resume.
        SharedPreferencesUtil.put("depositBank", bankNameTev.getText().toString());
        SharedPreferencesUtil.put("bankAccount", bankCountTev.getText().toString());
        finish();
    }

    @Override
    public void DriverInfoFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        // Concatenating with an empty string turns a null message into the text null instead of
        // throwing.
        ToastUtil.showToast(this, "" + e.getMessage());
    }

    /**
     * The remaining callbacks come from the shared authentication contract and are not used by
     * this screen.
     */
    @Override
    public void getDriverInfoSuccess(DriverAuthResq resq) {

    }

    @Override
    public void getDriverInfoFailse(Throwable e) {

    }

    @Override
    public void uploadUrlSuccess(UpLoadResq resq) {

    }

    @Override
    public void uploadUrlFailed(Throwable e) {

    }
}
