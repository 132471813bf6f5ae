/*
 * Shows a full-screen popup that confirms a successful sign-in, over a half-transparent backdrop.
 * The constructor inflates the layout and wires two taps: close only dismisses, and the confirm
 * text opens CalendarActivity from the passed Activity and then dismisses. setContent fills the
 * three text views and can be called any time after construction, because every view is looked up
 * in the constructor.
 */
package com.drarilin.mwclg_e.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.task.calendar.CalendarActivity;

/**
 * 广告签到成功弹窗
 */

public class AdSuccessPopupWindow extends PopupWindow {
    private ImageView closeImg;//关闭弹窗
    private TextView commitTev;//确定签到
    private TextView accumulatedTev;//"恭喜您累计签到"
    private TextView contentTev;//内容
    private TextView tipTev;//金额提示
    private View mMenuView;

    public void setContent(String accumulated, String content, String tip) {
        accumulatedTev.setText(accumulated);
        SpannableString ss = new SpannableString(content);
        // Enlarges the fourth- and third-to-last characters to 1.8 times the normal size. For a
        // 10-character content, the span covers indices 6 and 7 and leaves the last two characters
        // at normal size. The content must have at least 4 characters, or the start index is
        // negative and setSpan throws.
        ss.setSpan(new RelativeSizeSpan(1.8f), ss.length() - 4, ss.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTev.setText(ss);
        tipTev.setText(tip);
    }

    public AdSuccessPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_ad_success_popupwindow, null);

        closeImg = mMenuView.findViewById(R.id.close_img);
        commitTev = mMenuView.findViewById(R.id.commit_text);
        accumulatedTev = mMenuView.findViewById(R.id.accumulated_text);
        contentTev = mMenuView.findViewById(R.id.content_text);
        tipTev = mMenuView.findViewById(R.id.tip_text);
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

        closeImg.setOnClickListener(view -> AdSuccessPopupWindow.this.dismiss());

        //确定签到
        commitTev.setOnClickListener(view -> {
            // Confirm sends the user straight to the calendar screen instead of calling back to
            // the caller, since this popup has no listener.
            context.startActivity(new Intent(context, CalendarActivity.class));
            AdSuccessPopupWindow.this.dismiss();
        });

    }
}
