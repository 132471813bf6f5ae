/*
 * Shows a screen where a pick-up or sign-for code is entered and checked for one waybill. init
 * reads the waybill from intent extras (either of two serializable types), fills the contact texts
 * and asks SignForPresenter for the goods list. The presenter answers through the
 * SignForContract.View methods here. The "type" extra ("7" or "14") decides which presenter calls
 * the commit and resend buttons make, and which panels waybillSuccess shows. A successful check
 * posts a ReloadAbnormalEvent on EventBus and closes the screen.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.bean.resp.WaybillResq;
import com.drarilin.mwclg_e.event.ReloadAbnormalEvent;
import com.drarilin.mwclg_e.task.home.fragment.order.MonitorStatusEnum;
import com.drarilin.mwclg_e.task.home.fragment.order.abnormal.SupplyAbnormalActivity;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.TitleView;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class SignForActivity extends BaseActivity implements SignForContract.View {
    @BindView(R.id.auth_code_edit)
    EditText authCodeEdt;
    @BindView(R.id.distcode_text)
    TextView distCodeTev;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.receiver_text)
    TextView receiverTev;
    @BindView(R.id.receiver_phone_text)
    TextView receiverPhoneTev;
    @BindView(R.id.receiver_date_text)
    TextView receiverDateTev;
    @BindView(R.id.receiver_address_text)
    TextView receiverAddressTev;
    @BindView(R.id.receipt_remarsk_text)
    TextView receiptRemarskTev;
    @BindView(R.id.commit_text)
    TextView commitTev;
    @BindView(R.id.resend_text)
    TextView resendTev;
    @BindView(R.id.pick_name_text)
    TextView pickNameTev;
    @BindView(R.id.pick_phone_text)
    TextView pickPhoneTev;
    @BindView(R.id.pick_date_text)
    TextView pickDataTev;
    @BindView(R.id.pick_address_text)
    TextView pickAddressTev;
    @BindView(R.id.pick_remark_text)
    TextView pickRemarkTev;
    @BindView(R.id.receiver_ll)
    LinearLayout receiverView;
    @BindView(R.id.consignor_ll)
    LinearLayout consignorView;
    @BindView(R.id.tip_text)
    TextView tipTev;
    @BindView(R.id.tv_title)
    TitleView mTitle;
    @BindView(R.id.resend_tip_text)
    TextView resendTipTev;
    @BindView(R.id.normal_flow_ll)
    LinearLayout normalFlowView;
    @BindView(R.id.confirm_ll)
    LinearLayout confirmView;
    @BindView(R.id.exception_ll)
    LinearLayout exceptionView;
    @BindView(R.id.confirm_ok_text)
    TextView confirmOkTev;
    @BindView(R.id.confirm_no_text)
    TextView confirmNoTev;
    @BindView(R.id.question_text)
    TextView questionTev;
    @BindView(R.id.question_solve_text)
    TextView questionSolveTev;
    @BindView(R.id.not_solve_text)
    TextView notSolveTev;
    @BindView(R.id.staff_text)
    TextView staffTev;
    /**
     * Created in init with this activity as its view, and with BaseActivity's schedulers. Every
     * request on this screen goes through it.
     */
    public SignForPresenter mPresenter;
    public String mWaybillCode;
    /**
     * Raw "type" extra. Only "7" and "14" are acted on by the buttons and by waybillSuccess, and
     * it is parsed as an int when posting the reload event after a successful check.
     */
    public String type;
    public TaskItemResq.Waybill mReceiptInfo;
    public TaskDetailResq.Waybill mReceiptInfoDetail;
    public String mDistCode;
    public String mDepartCode;
    public String longitude;
    public String latitude;
    public String address;
    /**
     * Replaced by each non-empty waybill response. For type "7" it chooses between the confirm
     * panel and the exception panel.
     */
    public String exStatus;
    public SignForAdapter recyclerAdapter;
    /**
     * Built once in init and shared by the resend button, which starts it, and by onDestroy, which
     * cancels it.
     */
    private MyCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init runs, because init writes texts into them and attaches
        // listeners at once.
        ButterKnife.bind(this);
        init();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_signfor;
    }

    /**
     * Called once from onCreate. It reads the extras and stored location, fills the texts, starts
     * the first goods load and wires every click handler.
     */
    public void init() {
        mPresenter = new SignForPresenter(this, getSchedulers());
        mReceiptInfo = (TaskItemResq.Waybill) getIntent().getSerializableExtra("receiptInfo");
        // Both extras are read. If both are present, the detail block runs second, so its waybill
        // code and texts overwrite those from the list item.
        mReceiptInfoDetail = (TaskDetailResq.Waybill) getIntent().getSerializableExtra("receiptInfoDetail");
        mDistCode = getIntent().getStringExtra("distCode");
        type = getIntent().getStringExtra("type");
        mDepartCode = getIntent().getStringExtra("departCode");
        // Location and address are read once here and reused later by the receipt submit. A
        // missing key gives an empty string.
        longitude = SharedPreferencesUtil.getData("longitude", "");//用户当前的经度坐标
        latitude = SharedPreferencesUtil.getData("latitude", "");//用户当前的纬度坐标
        address = SharedPreferencesUtil.getData("address", "");
        if(mReceiptInfo != null) {
            mWaybillCode = mReceiptInfo.waybillCode;
            if (mReceiptInfo.receiver != null) {
                receiverTev.setText(mReceiptInfo.receiver);
            }
            if (mReceiptInfo.receiverPhone != null) {
                receiverPhoneTev.setText(mReceiptInfo.receiverPhone);
            }
            if (mReceiptInfo.receiptDate != null) {
                receiverDateTev.setText(mReceiptInfo.receiptDate);
            }
            if (mReceiptInfo.receiptRemark != null) {
                receiptRemarskTev.setText(mReceiptInfo.receiptRemark);
            }
            if (mReceiptInfo.receiptAddress != null) {
                receiverAddressTev.setText(mReceiptInfo.receiptAddress);
            }
            if (mReceiptInfo.waybillCode != null) {
                distCodeTev.setText(mReceiptInfo.waybillCode);
                // The goods request and the loading indicator start only when the waybill code is
                // present. Without one, the list area is never loaded.
                mPresenter.getWaybillList(mWaybillCode);
                mLoadingView.startLoading();
            }
            if (mReceiptInfo.consignor != null) {
                pickNameTev.setText(mReceiptInfo.consignor);
            }
            if (mReceiptInfo.consignorPhone != null) {
                pickPhoneTev.setText(mReceiptInfo.consignorPhone);
            }
            // pickDate is formatted as year-month-day. A ParseException is only logged, and the
            // view keeps whatever text it had.
            try {
                pickDataTev.setText(DateUtil.longToString(mReceiptInfo.pickDate, "yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (mReceiptInfo.pickAddress != null) {
                pickAddressTev.setText(mReceiptInfo.pickAddress);
            }
            if (mReceiptInfo.pickRemark != null) {
                pickRemarkTev.setText(mReceiptInfo.pickRemark);
            }
        }
        if(mReceiptInfoDetail != null) {
            mWaybillCode = mReceiptInfoDetail.waybillCode;
            if (mReceiptInfoDetail.receiver != null) {
                receiverTev.setText(mReceiptInfoDetail.receiver);
            }
            if (mReceiptInfoDetail.receiverPhone != null) {
                receiverPhoneTev.setText(mReceiptInfoDetail.receiverPhone);
            }
            try {
                // The detail type formats receiptDate as a date. The list-item type instead copies
                // its receiptDate text as-is.
                receiverDateTev.setText(DateUtil.longToString(mReceiptInfoDetail.receiptDate, "yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (mReceiptInfoDetail.receiptRemark != null) {
                receiptRemarskTev.setText(mReceiptInfoDetail.receiptRemark);
            }
            if (mReceiptInfoDetail.receiptAddress != null) {
                receiverAddressTev.setText(mReceiptInfoDetail.receiptAddress);
            }
            if (mReceiptInfoDetail.waybillCode != null) {
                distCodeTev.setText(mReceiptInfoDetail.waybillCode);
                mPresenter.getWaybillList(mWaybillCode);
                mLoadingView.startLoading();
            }
            if (mReceiptInfoDetail.consignor != null) {
                pickNameTev.setText(mReceiptInfoDetail.consignor);
            }
            if (mReceiptInfoDetail.consignorPhone != null) {
                pickPhoneTev.setText(mReceiptInfoDetail.consignorPhone);
            }
            try {
                pickDataTev.setText(DateUtil.longToString(mReceiptInfoDetail.pickDate, "yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (mReceiptInfoDetail.pickAddress != null) {
                pickAddressTev.setText(mReceiptInfoDetail.pickAddress);
            }
            if (mReceiptInfoDetail.pickRemark != null) {
                pickRemarkTev.setText(mReceiptInfoDetail.pickRemark);
            }
        }
        // Commit sends the typed code with the waybill code: type "7" goes to the pick-code check
        // and type "14" to the auth-code check. Any other type makes the button do nothing.
        commitTev.setOnClickListener(v -> {
            if (("7").equals(type)) {
                mPresenter.validPickCode(mWaybillCode, authCodeEdt.getText().toString());
            } else if (("14").equals(type)) {
                mPresenter.validAuthCode(mWaybillCode, authCodeEdt.getText().toString());
            }
        });
        // One minute in total, ticking once a second. onTick turns each tick into the resend
        // button's label.
        timer = new MyCountDownTimer(1 * 60 * 1000, 1000);
        resendTev.setOnClickListener(v -> {
                    if (("7").equals(type)) {
                        mPresenter.sendPickCode(mWaybillCode);
                    } else if (("14").equals(type)) {
                        mPresenter.sendAuthCode(mWaybillCode);
                    }
                    // The timer is started on every click, whatever the type. Its ticks keep the
                    // button unclickable until onFinish.
                    timer.start();
                }
        );
        // Commit is made clickable and recolored only while the field holds text. Clearing the
        // field disables it again.
        authCodeEdt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(authCodeEdt.getText().toString())) {
                    commitTev.setClickable(true);
                    commitTev.setBackgroundColor(getResources().getColor(R.color.color46BFE0));
                } else {
                    commitTev.setClickable(false);
                    commitTev.setBackgroundColor(getResources().getColor(R.color.colorC6D4DB));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
        // Reload repeats the goods request with the waybill code chosen above.
        mLoadingView.setOnReloadListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                mPresenter.getWaybillList(mWaybillCode);
            }
        });
        // Submits a receipt through the presenter with the depart, dist and waybill codes, the
        // stored location and address, a status argument of "49", two empty strings and the
        // trailing value 2.
        questionSolveTev.setOnClickListener(v -> {
            mPresenter.commitReceipt(mDepartCode, mDistCode, mWaybillCode, longitude, latitude, address, "", "49", "", 2);
        });
        notSolveTev.setOnClickListener(v -> this.finish());
        staffTev.setOnClickListener(v -> {
            telPhone();
        });
    }

    @Override
    public void waybillSuccess(WaybillResq resq) {
        mLoadingView.loadingSuccess();
        if (resq != null && resq.waybillGoodsList != null && resq.waybillGoodsList.size() > 0) {
            recyclerAdapter = new SignForAdapter(this, resq.waybillGoodsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(recyclerAdapter);
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
            exStatus = resq.exStatus;
            if (("7").equals(type)) {
                // A null or "49" exStatus shows the confirm panel. Any other value shows the
                // exception panel, and only "43" or "44" replace its question text; other values
                // keep the layout's text.
                if (exStatus == null || exStatus.equals("49")) {
                    confirmView.setVisibility(View.VISIBLE);
                    normalFlowView.setVisibility(View.GONE);
                    exceptionView.setVisibility(View.GONE);
                } else {
                    confirmView.setVisibility(View.GONE);
                    normalFlowView.setVisibility(View.GONE);
                    exceptionView.setVisibility(View.VISIBLE);
                    if (exStatus.equals("43")) {
                        questionTev.setText("货物缺失是否已处理");
                    } else if (exStatus.equals("44")) {
                        questionTev.setText("货物破损是否已处理");
                    }
                }
                // Confirming switches to code entry with the receiver details shown and the
                // consignor details hidden.
                confirmOkTev.setOnClickListener(v -> {
                    confirmView.setVisibility(View.GONE);
                    normalFlowView.setVisibility(View.VISIBLE);
                    exceptionView.setVisibility(View.GONE);
                    receiverView.setVisibility(View.VISIBLE);
                    consignorView.setVisibility(View.GONE);
                });
                // Declining passes the three codes to SupplyAbnormalActivity and closes this
                // screen, so going back does not return here.
                confirmNoTev.setOnClickListener(v -> {
                    Intent intent = new Intent(this, SupplyAbnormalActivity.class);
                    intent.putExtra("departCode", mDepartCode);
                    intent.putExtra("distCode", mDistCode);
                    intent.putExtra("waybillCode", mWaybillCode);
                    startActivity(intent);
                    this.finish();
                });
                tipTev.setText("请填写提货码");
                mTitle.setTitleStrings("填写提货码");
                resendTipTev.setText("提货联系人未收到提货码？");
            } else if (("14").equals(type)) {
                // Type "14" skips the confirm step and goes straight to code entry. It shows the
                // consignor details instead of the receiver ones.
                confirmView.setVisibility(View.GONE);
                normalFlowView.setVisibility(View.VISIBLE);
                exceptionView.setVisibility(View.GONE);
                consignorView.setVisibility(View.VISIBLE);
                receiverView.setVisibility(View.GONE);
                tipTev.setText("请填写签收码");
                mTitle.setTitleStrings("填写签收码");
                resendTipTev.setText("收货联系人未收到签收码？");
            }
        }
    }

    @Override
    public void waybillFailed(Throwable e) {
        mLoadingView.loadingFailed();
    }

    @Override
    public void sendCodeFailed() {

    }

    @Override
    public void sendCodeSuccess() {
        ToastUtil.showToast(this, "验证码已发送");
    }

    @Override
    public void validCodeSuccess() {
        // The event carries the three codes plus the code of the MonitorStatusEnum for the parsed
        // type. For example, type "14" gives getInstance(14, 0).getCode(), turned into a string.
        EventBus.getDefault().post(new ReloadAbnormalEvent(mDepartCode, mDistCode, mWaybillCode, String.valueOf(MonitorStatusEnum.getInstance(Integer.parseInt(type), 0).getCode())));
        ToastUtil.showToast(this, "验证成功，收货完成");
        this.finish();
    }

    @Override
    public void validCodeFailed() {
        ToastUtil.showToast(this, "验证失败，请核对验证码再试");
    }

    @Override
    public void sendPickCodeSuccess() {
        ToastUtil.showToast(this, "验证码已发送");
    }

    @Override
    public void sendPickCodeFailed() {

    }

    @Override
    public void validPickSuccess() {
        // Posts the same event as validCodeSuccess; only the toast wording differs.
        EventBus.getDefault().post(new ReloadAbnormalEvent(mDepartCode, mDistCode, mWaybillCode, String.valueOf(MonitorStatusEnum.getInstance(Integer.parseInt(type), 0).getCode())));
        ToastUtil.showToast(this, "验证成功，提货完成");
        this.finish();
    }

    @Override
    public void validPickFailed() {
        ToastUtil.showToast(this, "验证失败，请核对验证码再试");
    }

    @Override
    public void solveFailed() {
        ToastUtil.showToast(this, "操作失败");
    }

    @Override
    public void solveSuccess() {
        // Moves from the confirm or exception panel to code entry. It does not change which
        // contact section is visible.
        confirmView.setVisibility(View.GONE);
        normalFlowView.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
    }

    /**
     * Drives the resend button: unclickable with a seconds label while counting, then clickable
     * with its retry label when done. It is built in init, so its callbacks run on the main
     * thread.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            resendTev.setText("再次发送");
            resendTev.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            resendTev.setClickable(false);
            // Whole seconds left, truncated by integer division. For example, 45500 ms left shows
            // "45S" and 999 ms shows "0S".
            resendTev.setText(millisUntilFinished / 1000 + "S");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would outlive the screen and keep updating its views.
        timer.cancel();
    }

}
