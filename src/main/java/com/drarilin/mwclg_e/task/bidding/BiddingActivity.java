/*
 * Lets a driver bid on a supply order. init reads the order, distance and remaining bidding time
 * from the Intent, fills the summary views and starts a per-second countdown. It also builds three
 * pages, for driver, escort and vehicle, behind a tab view. Choices made on those pages arrive
 * through addTags and are shown as tags in a three-column grid. Submitting turns the tags into ids
 * and calls BiddingPresenter.getBiddingInfoUrl, which answers through biddingSuccess or
 * biddingFailed. onActivityResult rebuilds the screen by cancelling the timer and running init
 * again.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.req.BiddingTags;
import com.drarilin.mwclg_e.bean.resp.DetailSupplyResq;
import com.drarilin.mwclg_e.bean.resp.DriverResq;
import com.drarilin.mwclg_e.bean.resp.EscortResq;
import com.drarilin.mwclg_e.bean.resp.VehicleResq;
import com.drarilin.mwclg_e.event.BiddingEvent;
import com.drarilin.mwclg_e.task.home.Tab;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragmentAdapter;
import com.drarilin.mwclg_e.task.home.fragment.order.TopTabView;
import com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord.BiddingRecordActivity;
import com.drarilin.mwclg_e.util.BiddingDialog;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.GridItemDecoration;
import com.drarilin.mwclg_e.util.MoneyFormat;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BiddingActivity extends BaseActivity implements TopTabView.OnCheckedChangeListener, ViewPager.OnPageChangeListener, BiddingTagsAdapter.DeleteTagsListener, IBiddingInterface,IBiddingContract.View {
    @BindView(R.id.tab_view)
    BiddingTopTabView mTabView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.volume_text)
    TextView volumeTev;
    @BindView(R.id.weight_text)
    TextView weightTev;
    @BindView(R.id.bid_price_edit)
    TextView bidPriceEdit;
    @BindView(R.id.to_bidding_text)
    TextView toBiddingTev;
    @BindView(R.id.timer_text)
    TextView mTimerTev;
    @BindView(R.id.date_text)
    TextView mDateTev;
    @BindView(R.id.price_text)
    TextView mPriceTev;
    @BindView(R.id.vehicletype_text)
    TextView vehicleTypeTev;
    @BindView(R.id.start_address_text)
    TextView startAddressTev;
    @BindView(R.id.end_address_text)
    TextView endAddressTev;
    @BindView(R.id.return_trip_ll)
    LinearLayout returnTripView;
    @BindView(R.id.return_trip_cb)
    CheckBox returnTripCb;

    @BindView(R.id.distance_text)
    TextView distanceTev;
    @BindView(R.id.supply_type_text)
    TextView supplyTypeTev;
    /**
     * The order is driver, escort, vehicle; it must match the page indexes used by onPageSelected
     * and onCheckedChanged.
     */
    public List<Fragment> mFragment = new ArrayList<>();
    private List<Tab> tabs;
    public OrderFragmentAdapter biddingFragmentAdapter;
    private CountDownTimer mTimer;
    private String currentTag;
    private String returnFlag;
    public String mDriverCode;
    public String mDangerousType;
    public String mDistCode;
    public String driverId;
    public String escortId;
    public String driverQualifCertUploadFlag;
    public String vehicleColor;
    public String vehicleId;
    public String longitude;
    public String latitude;
    public String mDistance;
    public List<BiddingTags> tagList = new ArrayList<>();
    public BiddingTagsAdapter mAdapter;
    public BiddingPresenter mPresenter;
    public DetailSupplyResq mSupplyInfo;
    public BiddingDialog mBiddingDialog;
    /**
     * Remaining bidding time in milliseconds, taken from the Intent. It defaults to 0 when the
     * extra is absent, and onFinish also sets it to 0, and the submit handler refuses every bid
     * while it is 0.
     */
    public long timeSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        mDistCode =getIntent().getStringExtra("distCode");
        mDangerousType =getIntent().getStringExtra("dangerousType");
        mSupplyInfo = (DetailSupplyResq) getIntent().getSerializableExtra("supplyInfo");
        timeSpan = getIntent().getLongExtra("timeSpan",0);
        mDriverCode = MyApplication.getDriverCode();
        longitude = SharedPreferencesUtil.getData("longitude","");
        latitude = SharedPreferencesUtil.getData("latitude","");
        mDistance = getIntent().getStringExtra("distance");
        // The distance extra must be a numeric string. It is divided by 1000 and rounded half-up
        // to one decimal, so "2345" becomes 2.345 and then 2.3.
        distanceTev.setText("约" + new BigDecimal((double)Float.parseFloat(mDistance) / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "公里提货");
        mPresenter = new BiddingPresenter(this,getSchedulers());
        startAddressTev.setText(mSupplyInfo.pickProvince + " " + mSupplyInfo.pickArea);
        endAddressTev.setText(mSupplyInfo.receiptProvince + " " + mSupplyInfo.receiptArea);
        // Counts down from timeSpan in one-second steps and rewrites the timer text on each tick.
        mTimer = new CountDownTimer(timeSpan, 1000) {
            public void onTick(long millisUntilFinished) {
                // 转换成天
                long day = millisUntilFinished / (60 * 60 * 1000 * 24);
                // 转换成小时
                long hour = (millisUntilFinished - day * (60 * 60 * 1000 * 24)) / (60 * 60 * 1000);
                // 转换成分钟
                long minute = (millisUntilFinished - day * (60 * 60 * 1000 * 24) - hour * (60 * 60 * 1000)) / (60 * 1000);
                // 转换成秒数
                long second = (millisUntilFinished - day * (60 * 60 * 1000 * 24) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                // While at least one full day remains, only the day count is shown, so 90061000 ms
                // displays as "1天".
                if (day > 0) {
                    mTimerTev.setText(day + "天");
                } else {

                    // Each part below ten gets a leading zero, so 3723000 ms displays as 01:02:03.
                    String hourText = hour < 10 ? "0" + hour : "" + hour;
                    String minuteText = minute < 10 ? "0" + minute : "" + minute;
                    String secondText = second < 10 ? "0" + second : "" + second;
                    mTimerTev.setText(hourText + ":" + minuteText + ":" + secondText);
                }
            }
            public void onFinish() {
                // Setting timeSpan to 0 here is what blocks later submits once the countdown ends.
                timeSpan =0;
            }
        }.start();

        supplyTypeTev.setText(mSupplyInfo.goodsTypesDesc);
        // The gross weight is divided by 1000 and shown with three decimals; for example, 12500
        // gives "12.500".
        weightTev.setText(new DecimalFormat("##0.000").format(mSupplyInfo.totalGrossWeight.floatValue() / 1000.0) + "吨");
        volumeTev.setText(mSupplyInfo.totalVolum + "方");
        vehicleTypeTev.setText(mSupplyInfo.vehicleRequireDesc);
        mPriceTev.setText("¥" + MoneyFormat.formatYuan(mSupplyInfo.distFreight));
        // If the date cannot be formatted, the trace is printed and the date text stays unchanged.
        try {
            mDateTev.setText(DateUtil.longToString(mSupplyInfo.pickDate, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tabs = mTabView.getTabs();
        mTabView.setOnCheckedChangeListener(this);
        DriverFragment driverFragment = new DriverFragment();
        SupercargoFragment supercargoFragment = new SupercargoFragment();
        VehicleFragment vehicleFragment = new VehicleFragment();
        mFragment.add(driverFragment);
        mFragment.add(supercargoFragment);
        mFragment.add(vehicleFragment);
        biddingFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), mFragment);
        mViewPager.setAdapter(biddingFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every page alive, so selections on one page survive
        // switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabView.setTabName("司机","押运员","车辆");
        // Selected tags are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new BiddingTagsAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // init runs again on each return through onActivityResult; the spacing is added once.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridItemDecoration(15,40));
        }
        mAdapter.setDeleteTagsListener(this);
        // The click lambdas use this reference as the Context for their toasts.
        BiddingActivity self = this;

        /**
         * 提交竞价
         */
        toBiddingTev.setOnClickListener(view -> {
            // The timeSpan check comes before anything else, so after the countdown ends no other
            // validation runs.
            if (timeSpan ==0){
                ToastUtil.showToast(self,"竞价时间结束，无法竞价");
                return;
            }
            // The ids are reset on every click so that values from an earlier attempt cannot carry
            // over when a tag has since been deleted.
            driverId="";
            escortId = "";
            vehicleId = "";
            // An empty entry or a lone "." is rejected here, because Float.parseFloat below would
            // throw on either.
            if (TextUtils.isEmpty(bidPriceEdit.getText().toString()) || ".".equals(bidPriceEdit.getText().toString())) {
                ToastUtil.showToast(self, "请输入投标价格");
                return;
            }
            // The bid must not be greater than the order's reference freight distFreight; an equal
            // value is allowed.
            if (Float.parseFloat(bidPriceEdit.getText().toString()) > mSupplyInfo.distFreight) {
                ToastUtil.showToast(self, "竞标价格不能大于参考价格");
                return;
            }

            // Collapses the tags: the last driver tag sets driverId and its certificate flag, and
            // the last supercargo tag sets escortId. Vehicle codes are joined with commas, so
            // codes A and B give "A,B", and vehicleColor comes from the last vehicle.
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).type.equals("driver")) {
                    driverId = tagList.get(i).code;
                    driverQualifCertUploadFlag = tagList.get(i).qualifCertUploadFlag;
                } else if (tagList.get(i).type.equals("supercargo")) {
                    escortId = tagList.get(i).code;
                } else if (tagList.get(i).type.equals("vehicle")){
                    if (TextUtils.isEmpty(vehicleId)) {
                        vehicleId = tagList.get(i).code;
                    } else {
                        vehicleId = vehicleId + "," + tagList.get(i).code;
                    }
                    vehicleColor = tagList.get(i).vehicleColor;
                }
            }
            // A driver and at least one vehicle are always required, but an escort only when
            // dangerousType contains "2". The checks run in that order, so only the first missing
            // choice is reported.
            if (TextUtils.isEmpty(driverId)) {
                ToastUtil.showToast(self, "请选择司机");
                return;
            } else if (mDangerousType.contains("2") && TextUtils.isEmpty(escortId)) {
                ToastUtil.showToast(self, "请选择押运员");
                return;
            } else if (TextUtils.isEmpty(vehicleId)) {
                ToastUtil.showToast(self, "请选择车辆");
                return;
            }
            // The return-trip flag is sent as "1" when checked and as an empty string otherwise.
            if(returnTripCb.isChecked()){
                returnFlag = "1";
            } else {
                returnFlag = "";
            }
            // The loading view is stopped in both biddingSuccess and biddingFailed.
            mLoadingView.startLoading();
            mPresenter.getBiddingInfoUrl(mDistCode,driverId,mDriverCode,vehicleId,escortId,bidPriceEdit.getText().toString(),
                    longitude,latitude,driverQualifCertUploadFlag,vehicleColor,returnFlag);
        });
        // Tapping anywhere on the return-trip row flips the checkbox.
        returnTripView.setOnClickListener(view -> {
            if (returnTripCb.isChecked()) {
                returnTripCb.setChecked(false);
            } else {
                returnTripCb.setChecked(true);
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_bidding;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab view in step when the user swipes pages; other positions are ignored.
        switch (position) {
            case 0:
                mTabView.setCheckedItem(Tab.TAB1);
                break;
            case 1:
                mTabView.setCheckedItem(Tab.TAB2);
                break;
            case 2:
                mTabView.setCheckedItem(Tab.TAB3);
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(Tab tab) {
        currentTag = tab.getTag();
        // Maps the tab tags "tab1" to "tab3" onto pages 0 to 2; any other tag leaves the page
        // unchanged.
        switch (currentTag) {
            case "tab1":
                mViewPager.setCurrentItem(0);
                break;
            case "tab2":
                mViewPager.setCurrentItem(1);
                break;
            case "tab3":
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 删除标签
     */
    @Override
    public void delete(BiddingTags biddingTags,int pos) {
        // The BiddingEvent carrying the removed tag is posted before the tag is taken out of the
        // list at pos.
        EventBus.getDefault().post(new BiddingEvent(biddingTags));
        tagList.remove(pos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addTags(BiddingTags biddingTags) {
        // For driver and supercargo tags, existing entries whose type matches by == are removed
        // before the new tag is appended. Vehicle tags, and any other type, are only appended.
        switch (biddingTags.type){
            case "driver":
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).type=="driver") {
                        tagList.remove(i);
                    }
                }
                break;
            case "supercargo":
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).type=="supercargo") {
                        tagList.remove(i);
                    }
                }
                break;
        }
        tagList.add(biddingTags);
        // The adapter is handed the same list object again, so the grid shows the list as it now
        // stands.
        mAdapter.setData(tagList);
    }
    public String getDistCode(){
        return mDistCode;
    }
    public String getDangerousType(){
        return mDangerousType;
    }
    public DetailSupplyResq getSupplyInfo(){
        return mSupplyInfo;
    }

    @Override
    public void biddingSuccess() {
        // A successful bid ends with a dialog whose buttons both finish this screen; the negative
        // button opens the bidding record screen first.
        mLoadingView.loadingSuccess();
        mBiddingDialog = new BiddingDialog(this)
                .setTitle("提示")
                .setMessage("竞价成功")
                .setNegativeButton("查看竞投记录", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(BiddingActivity.this, BiddingRecordActivity.class));
                        finish();
                    }
                })
                .setPositiveButton("继续投标", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        mBiddingDialog.show();
    }

    @Override
    public void biddingFailed(Throwable throwable) {
        // loadingSuccess also runs on failure so that the loading view stops before the error
        // message is shown as a toast.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this,throwable.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // init adds three fresh pages and starts a new timer, so the old list is cleared and the
        // old timer cancelled first. Without that, the list would grow and two timers would write
        // to the same text. The countdown restarts from the Intent's original timeSpan.
        mFragment.clear();
        mTimer.cancel();
        init();
        // Request codes 6, 66 and 666 return to the driver, escort and vehicle tab respectively;
        // any other code keeps the default page.
        if (requestCode==6){
            onCheckedChanged(Tab.TAB1);
        }else if (requestCode==66){
            onCheckedChanged(Tab.TAB2);
        }else if (requestCode==666){
            onCheckedChanged(Tab.TAB3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep ticking and hold this screen until the time runs out.
        mTimer.cancel();
    }

    /**
     * These view callbacks are part of the implemented interfaces and do nothing on this screen.
     */
    @Override
    public void driverRequestSuccess(List<DriverResq> driverList) {

    }

    @Override
    public void delTags(int pos) {

    }

    @Override
    public void driverRequestFailed(Throwable throwable) {

    }

    @Override
    public void supercargoRequestSuccess(List<EscortResq> escortList) {

    }

    @Override
    public void supercargoRequestFailed(Throwable throwable) {

    }

    @Override
    public void vehicleRequestSuccess(List<VehicleResq> vehicleList) {

    }

    @Override
    public void vehicleRequestFailed(Throwable throwable) {

    }
}
