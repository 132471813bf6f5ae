/*
 * Shows a driver's monthly sign-in calendar, points, weekly-reward progress and sign-in button,
 * and lets the driver sign in. onCreate wires the listeners, limits the calendar to the months up
 * to the current one and asks CalendarPresenter for the current month's details. Turning the page
 * asks for that month's details instead. The presenter answers through detailSuccess, addSuccess
 * and signInCountSuccess. A successful sign-in shows a popup that a delayed Handler message
 * closes, then reloads the current month. yearPosition and monthPostion track the displayed month
 * so that detailSuccess can redraw the right page.
 */
package com.drarilin.mwclg_e.task.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.SignInDetailResq;
import com.drarilin.mwclg_e.bean.resp.SignInResq;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.task.calendar.record.CalendarRecordActivity;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.SignInSuccessPopupwindow;
import com.drarilin.mwclg_e.view.TitleView;
import com.drarilin.mwclg_e.view.calendarView.CalendarView;
import com.drarilin.mwclg_e.view.calendarView.DateBean;
import com.drarilin.mwclg_e.view.calendarView.OnMultiChooseListener;
import com.drarilin.mwclg_e.view.calendarView.OnPagerChangeListener;

import java.util.Date;

public class CalendarActivity extends BaseActivity implements ICalendarContract.View{
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.calendar_record_text)
    TextView calendarRecordTev;
    @BindView(R.id.tv_title)
    TitleView mTitle;
    @BindView(R.id.now_month_text)
    TextView nowMonthTev;
    @BindView(R.id.score_text)
    TextView scoreTev;
    @BindView(R.id.first_mask_text)
    TextView firstMaskTev;
    @BindView(R.id.second_mask_text)
    TextView secondMaskTev;
    @BindView(R.id.third_mask_text)
    TextView thirdMaskTev;
    @BindView(R.id.fourth_mask_text)
    TextView fourthMaskTev;
    @BindView(R.id.first_week_text)
    TextView firstWeekTev;
    @BindView(R.id.second_week_text)
    TextView secondWeekTev;
    @BindView(R.id.third_week_text)
    TextView thirdWeekTev;
    @BindView(R.id.fourth_week_text)
    TextView fourthWeekTev;
    @BindView(R.id.description_text)
    TextView descriptionTev;
    @BindView(R.id.sign_in_text)
    TextView signInTev;
    @BindView(R.id.mask_sign_in_text)
    TextView maskSignInTev;
    @BindView(R.id.first_tip_image)
    ImageView firstTipImg;
    @BindView(R.id.second_tip_image)
    ImageView secondTipImg;
    @BindView(R.id.third_tip_image)
    ImageView thirdTipImg;
    @BindView(R.id.fourth_tip_image)
    ImageView fourthTipImg;

    private CalendarPresenter mPresenter;
    /**
     * Year and month of the calendar page on screen; they are set at startup and on every page
     * change, and read by detailSuccess.
     */
    private int yearPosition;
    private int monthPostion;
    private SignInSuccessPopupwindow signinPopupwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        CalendarActivity activity = this;
        // The title's right button opens CommonWebActivity with the "url" extra set to
        // "pointDesc".
        mTitle.setRightOnClickListener(v -> {
            Intent intent = new Intent(activity, CommonWebActivity.class);
            intent.putExtra("url", "pointDesc");
            startActivity(intent);
        });
        mPresenter = new CalendarPresenter(this,getSchedulers());
        // When Choose is true, this only logs the currently chosen dates.
        calendarView.setOnMultiChooseListener(new OnMultiChooseListener() {
            @Override
            public void onMultiChoose(View v, DateBean date, boolean Choose) {
                String dateString = date.getSolar()[0] + "." + date.getSolar()[1] + "." + date.getSolar()[2] + ".";
                if (Choose) {
                    for (DateBean dateBean : calendarView.getMultiDate()) {
                        Log.e("date:", "" + dateBean.getSolar()[0] + dateBean.getSolar()[1] + dateBean.getSolar()[2]);
                    }
                }
            }
        });
        nowMonthTev.setText(DateUtil.dateToString(new Date(),"yyyy年 MM月"));
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                nowMonthTev.setText(date[0] + "年 " + date[1] + "月");
                yearPosition = date[0];
                monthPostion = date[1];
                // Months are zero-padded so the request key matches the "yyyy.MM" form used at
                // startup: page [y, 3] asks for y + ".03", and page [y, 11] asks for y + ".11".
                if ((date[1] + "").length() == 1){
                    mPresenter.getDetailUrl(MyApplication.getDriverCode(),date[0] + ".0" + date[1]);
                }else {
                    mPresenter.getDetailUrl(MyApplication.getDriverCode(),date[0] + "." + date[1]);
                }
            }
        });
        signInTev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in result arrives later in addSuccess or addFailed; the button does not
                // change its own state here.
                mPresenter.addSignInUrl(MyApplication.getDriverCode());
                calendarView.toEnd();
            }
        });
        calendarRecordTev.setOnClickListener(v->startActivity(new Intent(activity, CalendarRecordActivity.class)));
        // The calendar runs from the fixed start month in this call up to the current month, and
        // opens on the current month.
        calendarView.setStartEndDate("2019.1", DateUtil.dateToString(new Date(),"yyyy.MM")).setInitDate(DateUtil.dateToString(new Date(),"yyyy.MM")).init();
        // These are set before the first detail request, so a detailSuccess that arrives before
        // any page change redraws the current month.
        yearPosition = Integer.parseInt(DateUtil.dateToString(new Date(),"yyyy"));
        monthPostion = Integer.parseInt(DateUtil.dateToString(new Date(),"MM"));
        mPresenter.getDetailUrl(MyApplication.getDriverCode(),DateUtil.dateToString(new Date(),"yyyy.MM"));
        mHandler.sendEmptyMessageAtTime(0,500);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_calendar;
    }

    /**
     * Message 0 asks the presenter for the sign-in count. Message 58 closes the popup created in
     * addSuccess, which is always assigned before 58 is sent.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 0: 刷新签到次数, 58: 关闭签到成功弹窗
                case 0:
                    mPresenter.getSignInCount();
                    break;
                case 58:
                    signinPopupwindow.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending close and the popup itself must not outlive the activity window.
        mHandler.removeMessages(58);
        if (signinPopupwindow != null && signinPopupwindow.isShowing()) {
            signinPopupwindow.dismiss();
        }
    }

    public void lastMonth(View v){
        calendarView.lastMonth();
    }

    public void nextMonth(View v){
        calendarView.nextMonth();
    }

    @Override
    public void detailSuccess(SignInDetailResq resq) {
        if (resq != null){
            if (!TextUtils.isEmpty(resq.points)){
                scoreTev.setText(resq.points);
            }
            // The four week slots are cumulative: with weekCount 2, the first two are darkened,
            // unmasked and given their tip icon. Nothing here re-masks slots above the count.
            if (resq.weekCount >= 1){
                firstWeekTev.setTextColor(getResources().getColor(R.color.color394347));
                firstMaskTev.setVisibility(View.INVISIBLE);
                firstTipImg.setVisibility(View.VISIBLE);
            }
            if (resq.weekCount >= 2){
                secondWeekTev.setTextColor(getResources().getColor(R.color.color394347));
                secondMaskTev.setVisibility(View.INVISIBLE);
                secondTipImg.setVisibility(View.VISIBLE);
            }
            if (resq.weekCount >= 3){
                thirdWeekTev.setTextColor(getResources().getColor(R.color.color394347));
                thirdMaskTev.setVisibility(View.INVISIBLE);
                thirdTipImg.setVisibility(View.VISIBLE);
            }
            if (resq.weekCount >= 4){
                fourthWeekTev.setTextColor(getResources().getColor(R.color.color394347));
                fourthMaskTev.setVisibility(View.INVISIBLE);
                fourthTipImg.setVisibility(View.VISIBLE);
            }
            // With dayCount 3 and weekCount 1, the text reports 3 days signed, 2 more needed, and
            // a reward for week 2; from 5 days on, it says this week is done.
            if (resq.dayCount < 5){
                descriptionTev.setText("本周已签到" + resq.dayCount + "天，再签到" + (5-resq.dayCount) + "天即可获得第" + (resq.weekCount+1) + "周奖励哦");
            }else {
                descriptionTev.setText("本周签到任务已完成，下周继续");
            }

            // signinFlag 2 makes the button active; 1 disables it and shows the mask. Any other
            // value leaves the button as it was.
            if (resq.signinFlag == 2){
                signInTev.setClickable(true);
                signInTev.setText("立即签到");
                maskSignInTev.setVisibility(View.INVISIBLE);
            }else if (resq.signinFlag == 1){
                signInTev.setClickable(false);
                signInTev.setText("今日已签");
                maskSignInTev.setVisibility(View.VISIBLE);
            }

            // The signed dates are pushed to the calendar only when the list is non-empty, and the
            // page is redrawn for the month tracked in yearPosition and monthPostion.
            if (resq.signinList!=null && resq.signinList.size()>0){
                calendarView.setMultiDate(resq.signinList).ffInit(yearPosition, monthPostion);
            }
        }
    }

    @Override
    public void detailFailed(Throwable e) {

    }

    @Override
    public void addSuccess(SignInResq resq) {
        if (resq != null){
            signinPopupwindow = new SignInSuccessPopupwindow(this);
            // A positive points value shows the popup in mode 2 with the points earned; otherwise
            // the popup shows mode 4 with no score text.
            if (resq.points > 0){
                signinPopupwindow.setflag(2);
                signinPopupwindow.setScore("恭喜您获得" + resq.points + "积分");
            }else {
                signinPopupwindow.setflag(4);
            }
            View view = LayoutInflater.from(this).inflate(R.layout.view_signin_success_popupwindow, null);
            signinPopupwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The popup closes itself 2000 ms later through the handler's case 58.
            mHandler.sendEmptyMessageDelayed(58,2000);
        }
        // The reload runs even when resq is null, so points, week progress and button state are
        // fetched again after every successful call.
        mPresenter.getDetailUrl(MyApplication.getDriverCode(),DateUtil.dateToString(new Date(),"yyyy.MM"));
    }

    @Override
    public void addFailed() {

    }

    @Override
    public void signInCountSuccess(Integer count) {
        // The title shows the count only when it is greater than zero; otherwise the title is left
        // as it was.
        if (count>0){
            mTitle.setTitleStrings("签到("+count+")");
        }
    }

    @Override
    public void signInCountFailed() {

    }
}
