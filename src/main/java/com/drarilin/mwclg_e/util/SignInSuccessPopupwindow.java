/*
 * Popup shown after a sign-in. It inflates popup_signin_success, fills the screen, and exposes two
 * setters for the earned-points line. setflag decides whether that line shows and setScore
 * supplies its text, so they can be called in either order before the popup is shown.
 */
package com.drarilin.mwclg_e.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;

/**
 * 签到成功弹窗
 */
public class SignInSuccessPopupwindow extends PopupWindow {
    private TextView scoreTev;//获得积分
    private View mMenuView;

    /**
     * Full-screen popup over a dimmed backdrop; CalendarActivity closes it after 2 seconds.
     */
    public SignInSuccessPopupwindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so its root layout params are dropped, and
        // the MATCH_PARENT width and height below size the popup instead.
        mMenuView = inflater.inflate(R.layout.popup_signin_success, null);
        scoreTev = mMenuView.findViewById(R.id.signin_score_text);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * 2: points were earned, and the setScore text is shown. 4: no points, only "签到成功".
     */
    public void setflag(int flag) {
        // Any flag other than 2 hides the line, not only 4.
        scoreTev.setVisibility(flag == 2 ? View.VISIBLE : View.GONE);
    }

    public void setScore(String score) {
        scoreTev.setText(score);
    }
}
