/*
 * Shows the details of one supply order and lets the user go on to bid on it. onCreate binds the
 * views and calls init, which reads the order code, remaining time and distance from the starting
 * intent, requests the details from the presenter and starts a one-second countdown.
 * requestSuccess fills the views from the response and wires the bidding button. That button
 * forwards the same extras, plus the response, to BiddingActivity.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.DetailSupplyResq;
import com.drarilin.mwclg_e.task.bidding.BiddingActivity;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.MoneyFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

public class DetailSupplyActivity extends BaseActivity implements IDetailSupplyInterface.View {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.to_bidding_text)
    TextView toBiddingTev;
    @BindView(R.id.goodtype_text)
    TextView goodTypeTev;
    @BindView(R.id.grossweight_text)
    TextView grossWeightTev;
    @BindView(R.id.total_volume_text)
    TextView totalVolumeTev;
    @BindView(R.id.vehicle_text)
    TextView vehicleTev;
    @BindView(R.id.date_text)
    TextView DateTev;
    @BindView(R.id.price_text)
    TextView priceTev;
    @BindView(R.id.timer_text)
    TextView mTimerTev;
    @BindView(R.id.distance_text)
    TextView distanceTev;
    @BindView(R.id.start_address_text)
    TextView startAddressTev;
    @BindView(R.id.end_address_text)
    TextView endAddressTev;


    public DetailSupplyPresenter mPresenter;

    public DetailSupplyAdapter mAdapter;
    public String mDistCode;
    /**
     * Remaining time in milliseconds from the intent. It drives the countdown and is passed on to
     * the bidding screen.
     */
    public long timeSpan;
    public String mDangerousType;
    public String mDistance;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_supply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
        // requestSuccess uses mAdapter, which is only assigned here after init() has sent the
        // request, so the response must arrive after onCreate returns.
        mAdapter = new DetailSupplyAdapter(this);
        mViewPager.setPageMargin(15);
    }

    public void init() {
        mDistCode = getIntent().getStringExtra("distCode");
        timeSpan = getIntent().getLongExtra("timeSpan", 0);
        mDistance = getIntent().getStringExtra("distance");
        // The distance extra is a number of metres shown in kilometres, rounded half up to one
        // decimal: "1250" gives 1.25, shown as 约1.3公里提货. A missing or non-numeric extra makes
        // parseFloat throw.
        distanceTev.setText("约" + new BigDecimal(Float.parseFloat(mDistance) /
                1000.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "公里提货");

        mPresenter = new DetailSupplyPresenter(this, getSchedulers());
        mPresenter.getDetailSupplyInfo(mDistCode);

        mLoadingView.startLoading();

        // Ticks each second until timeSpan runs out. With 0, the default, it finishes at once
        // without a tick.
        CountDownTimer countDownTimer = new CountDownTimer(timeSpan, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                //用剩余时间除以一天的毫秒数
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);

                //用剩余时间减去天数所占用的时间后剩余的时间除以小时
                long hours = (millisUntilFinished - days * (1000 * 60 * 60 *
                        24)) / (1000 * 60 * 60);
                //减去天数和小时所占用的时间后剩余的时间除以分钟
                long minutes = (millisUntilFinished - days * (1000 * 60 * 60
                        * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                //减去天数、小时、分钟所占用的时间后剩余的时间除以秒
                long seconds = (millisUntilFinished - days * (1000 * 60 * 60
                        * 24) - hours * (1000 * 60 * 60) - minutes * (1000 *
                        60)) / 1000;
                // With at least one day left, only the day count is shown; for example, 90,061,000
                // ms shows 1天. With less, hh:mm:ss is shown; for example, 3,723,000 ms shows
                // 01:02:03.
                if (days > 0) {
                    mTimerTev.setText(
                            days + "天"
                    );
                } else {
                    mTimerTev.setText((hours < 10 ? "0" + hours : "" + hours)
                            + ":" + (minutes < 10 ? "0" + minutes : "" + minutes)
                            + ":" + (seconds < 10 ? "0" + seconds : "" + seconds));
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    @Override
    public void requestSuccess(DetailSupplyResq supplyInfo) {
        // The loading view is marked done before the null check, so a null response leaves the
        // fields empty and the bidding button without a listener.
        mLoadingView.loadingSuccess();
        if (supplyInfo == null) {
            return;
        }
        mDangerousType = supplyInfo.dangerousType;

        startAddressTev.setText(supplyInfo.pickProvince + " " + supplyInfo
                .pickArea);
        endAddressTev.setText(supplyInfo.receiptProvince + " " + supplyInfo
                .receiptArea);
        goodTypeTev.setText(supplyInfo.goodsTypesDesc);
        // The weight is divided by 1000 and shown in tonnes with three decimals; for example,
        // 12500 becomes 12.500吨.
        grossWeightTev.setText(new DecimalFormat("##0.000").format(
                supplyInfo.totalGrossWeight.floatValue() / 1000.0)
                + "吨");
        totalVolumeTev.setText(supplyInfo.totalVolum + "方");
        vehicleTev.setText("车型要求:" + supplyInfo.vehicleRequireDesc);
        // A ParseException only leaves the date text as it was.
        try {
            DateTev.setText(DateUtil.longToString(supplyInfo
                    .pickDate, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        priceTev.setText("¥" + MoneyFormat.formatYuan(supplyInfo.distFreight));
        // The pager gets its adapter only when the response lists waybills.
        if (supplyInfo.waybillList != null && supplyInfo.waybillList.size() >
                0) {
            mAdapter.setData(supplyInfo.waybillList);
            mViewPager.setAdapter(mAdapter);
        }
        // The listener keeps this response. supplyInfo goes into the intent, so DetailSupplyResq
        // must be Serializable or Parcelable, and finish() closes this screen so back does not
        // return to it.
        toBiddingTev.setOnClickListener(v -> {
            Intent intent = new Intent(this, BiddingActivity.class);
            intent.putExtra("distCode", mDistCode);
            intent.putExtra("dangerousType", mDangerousType);
            intent.putExtra("supplyInfo", supplyInfo);
            intent.putExtra("timeSpan", timeSpan);
            intent.putExtra("distance", mDistance);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void requestFailed(Throwable throwable) {
        mLoadingView.loadingFailed();
    }
}
