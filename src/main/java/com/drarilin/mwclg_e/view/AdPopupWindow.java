/*
 * Shows a full-screen sign-in popup over a half-transparent backdrop, with five day marks joined
 * by three connector lines. The constructor inflates the layout, looks up each view and wires
 * three taps. Close only dismisses. Confirm calls the AdCommitListener and then dismisses. The
 * sign-in row opens CalendarActivity and then dismisses. Callers set the listener with
 * setCommitListener and fill in the week's progress with setWeekSignInCount.
 */
package com.drarilin.mwclg_e.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.task.calendar.CalendarActivity;

/**
 * 签到广告弹窗
 */

public class AdPopupWindow extends PopupWindow {

    private ImageView closeImg;//关闭弹窗
    private TextView commitTev;//确定签到
    private View line1;//签到连接虚线1
    private View line2;//签到连接虚线2
    private View line3;//签到连接虚线3
    private LinearLayout gotoSignInView;//跳转签到界面父布局
    private ImageView signImg1;//签到标记1
    private ImageView signImg2;//签到标记2
    private ImageView signImg3;//签到标记3
    private ImageView signImg4;//签到标记4
    private ImageView signImg5;//签到标记5

    /**
     * Kept from the constructor so that setWeekSignInCount can load drawables and colors later.
     */
    private Context mContext;
    private View mMenuView;
    private AdCommitListener mListener;


    public AdPopupWindow(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_ad_popupwindow, null);

        closeImg = mMenuView.findViewById(R.id.close_img);
        commitTev = mMenuView.findViewById(R.id.commit_text);
        signImg1 = mMenuView.findViewById(R.id.sign_1_image);
        signImg2 = mMenuView.findViewById(R.id.sign_2_image);
        signImg3 = mMenuView.findViewById(R.id.sign_3_image);
        signImg4 = mMenuView.findViewById(R.id.sign_4_image);
        signImg5 = mMenuView.findViewById(R.id.sign_5_image);
        line1 = mMenuView.findViewById(R.id.line1_view);
        line2 = mMenuView.findViewById(R.id.line2_view);
        line3 = mMenuView.findViewById(R.id.line3_view);
        gotoSignInView = mMenuView.findViewById(R.id.goto_signin_ll);
        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        closeImg.setOnClickListener(view -> AdPopupWindow.this.dismiss());

        //确定签到
        commitTev.setOnClickListener(view -> {
            // The listener is called before dismiss and without a null check, so setCommitListener
            // must be called before the user can reach this button.
            mListener.commit();
            AdPopupWindow.this.dismiss();
        });
        gotoSignInView.setOnClickListener(view -> {
            // The context is the Activity passed to the constructor, so starting CalendarActivity
            // needs no FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, CalendarActivity.class));
            AdPopupWindow.this.dismiss();
        });

    }

    /**
     * 根据周签到的天数，更改指示图标，折线颜色等
     */
    @SuppressLint("NewApi")
    public void setWeekSignInCount(int weekSignInCount) {
        if (weekSignInCount >= 1) {
            signImg1.setImageDrawable(mContext.getDrawable(R.mipmap.icon_calendar_reach));
        }

        if (weekSignInCount >= 2) {
            signImg2.setImageDrawable(mContext.getDrawable(R.mipmap.icon_calendar_reach));
            line1.setBackgroundColor(mContext.getResources().getColor(R.color.colorfe6124));

        }
        if (weekSignInCount >= 3) {
            signImg3.setImageDrawable(mContext.getDrawable(R.mipmap.icon_calendar_reach));
            line2.setBackgroundColor(mContext.getResources().getColor(R.color.colorfe6124));

        }
        if (weekSignInCount >= 4) {
            signImg4.setImageDrawable(mContext.getDrawable(R.mipmap.icon_calendar_reach));
            line3.setBackgroundColor(mContext.getResources().getColor(R.color.colorfe6124));
        }
    }

    public void setCommitListener(AdCommitListener mListener) {
        this.mListener = mListener;
    }

    public interface AdCommitListener {
        void commit();
    }


}
