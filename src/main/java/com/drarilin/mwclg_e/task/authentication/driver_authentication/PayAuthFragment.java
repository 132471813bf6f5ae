/*
 * Collects the driver's bank account and deposit bank for the pay step and submits them. When its
 * view is built it prefills both fields from the driver record held by
 * DriverAuthenticationActivity, and it fills in the bank name while the account number is typed.
 * Commit sends a DriverPayReq through this fragment's own DriverAuthenticationPresenter; success
 * opens CompactActivity and failure shows the error in a toast. The back button and the hardware
 * back key both return to step "2" through the activity's onCheckedChanged.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.req.DriverPayReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.task.compact.CompactActivity;
import com.drarilin.mwclg_e.util.IdCardAuthenUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;

public class PayAuthFragment extends BaseFragment implements IDriverAuthenticationContarct.View {
    @BindView(R.id.back_text)
    TextView backTev;
    @BindView(R.id.commit_text)
    TextView commitTev;
    @BindView(R.id.check_bank_text)
    EditText checkBankTev;
    /**
     * Bank account entry; its text drives the bank-name lookup in initFragment.
     */
    @BindView(R.id.input_occupational_number)
    EditText bankCountTev;
    public LoadingView mLoadingView;
    private String attach;
    /**
     * A separate presenter from the activity's, so its pay request does not cancel the activity's
     * loading request.
     */
    public DriverAuthenticationPresenter mPresenter;
    private DriverAuthResq driverInfo;
    public String driverCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_auth_pay);
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        return mLoadingView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused for the key listener below to receive the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the back key's down event and returns to step "2"; other events
                // fall through to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((DriverAuthenticationActivity) getActivity()).onCheckedChanged("2");
                    return true;
                }
                return false;
            }
        });
    }


    public void initFragment() {
        driverCode = MyApplication.getDriverCode();
        mPresenter = new DriverAuthenticationPresenter(this, getSchedulers());
        // getDriverInfoSuccess stores the record before adding this fragment, so it is set by the
        // time this view is built; the null check covers a missing record.
        driverInfo = ((DriverAuthenticationActivity) getActivity()).getDriverInfo();
        if (null != driverInfo) {
            // Each field is prefilled only when the record has a value for it.
            if (null != driverInfo.bankAccount) {
                bankCountTev.setText(driverInfo.bankAccount);
            }
            if (null != driverInfo.depositBank) {
                checkBankTev.setText(driverInfo.depositBank);
            }

        }

        commitTev.setOnClickListener((v -> {
            // Sends the text of both fields as typed, with the driver code read from
            // MyApplication.
            DriverPayReq req = new DriverPayReq();
            req.driverCode = driverCode;
            req.depositBank = checkBankTev.getText().toString();
            req.bankAccount = bankCountTev.getText().toString();
            mPresenter.uoloadDriverPay(req);
        }));
        backTev.setOnClickListener(v -> {
            ((DriverAuthenticationActivity) getActivity()).onCheckedChanged("2");
        });
        bankCountTev.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = bankCountTev.getText().toString();
                // The lookup runs only at exact lengths 6 and 8 and at any length above 15;
                // lengths 7 and 9 to 15 leave the bank field as it is. Example: typing 16 digits
                // calls getNameOfBank at 6 and 8 characters and getDetailNameOfBank at 16.
                if (content.length() == 6) {
                    String name = IdCardAuthenUtil.getNameOfBank(content);
                    // An empty lookup result never overwrites the bank field, so a name already
                    // entered stays.
                    if (!TextUtils.isEmpty(name)) {
                        checkBankTev.setText(name);
                    }
                } else if (content.length() == 8) {
                    String bankName = IdCardAuthenUtil.getNameOfBank(content);
                    if (!TextUtils.isEmpty(bankName)) {
                        checkBankTev.setText(bankName);
                    }
                } else if (content.length() > 15) {
                    String bankName = IdCardAuthenUtil.getDetailNameOfBank(content);
                    if (!TextUtils.isEmpty(bankName)) {
                        checkBankTev.setText(bankName);
                    }
                }


            }
        });
    }


    /**
     * Callbacks for requests this fragment never sends stay empty.
     */
    @Override
    public void uploadUrlSuccess(UpLoadResq data) {


    }

    @Override
    public void uploadUrlFailed(Throwable e) {


    }

    @Override
    public void getDriverInfoSuccess(DriverAuthResq data) {


    }

    @Override
    public void getDriverInfoFailse(Throwable e) {


    }

    @Override
    public void DriverInfoSuccess() {
        // Opens CompactActivity once the bank details are accepted; this fragment and its activity
        // stay open beneath it.
        startActivity(new Intent(getActivity(), CompactActivity.class));


    }

    @Override
    public void DriverInfoFailed(Throwable e) {
        // The concatenation turns a null message into the text "null" rather than failing.
        ToastUtil.showToast(getActivity(), "" + e.getMessage());
    }
}
