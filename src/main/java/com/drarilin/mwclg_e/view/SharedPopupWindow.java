/*
 * Shows a bottom sheet with three share targets and a cancel text, over a half-transparent
 * backdrop. Each target tap calls the matching PopupWindowListener method and leaves the popup
 * open. Only cancel dismisses it, so closing the popup after a share choice is up to the listener.
 * The target views are public fields, so callers can restyle or hide them after construction.
 */
package com.drarilin.mwclg_e.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;

public class SharedPopupWindow extends PopupWindow {

    public LinearLayout weixin ;
    public LinearLayout friend ;
    public LinearLayout qq ;
    public TextView cancelTev ;
    private View mMenuView;

    /**
     * This field is public and can also be set through setListener. It must be set before any
     * target is tapped, because the handlers call it without a check.
     */
    public PopupWindowListener mPopupwindowlistener;
    public SharedPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_shared_popupwindow, null);
        weixin = mMenuView.findViewById(R.id.share_weixin_view);
        friend = mMenuView.findViewById(R.id.share_friend_view);
        qq = mMenuView.findViewById(R.id.share_qq_view);
        cancelTev = mMenuView.findViewById(R.id.cancel_text) ;

        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Unlike cancel, the share taps do not dismiss, so the popup stays visible while the share
        // runs unless the listener closes it.
        weixin.setOnClickListener(view -> {
            mPopupwindowlistener.sharedWeixin();
        });
        friend.setOnClickListener(view -> {
            mPopupwindowlistener.sharedFriend();
        });
        qq.setOnClickListener(view -> {
            mPopupwindowlistener.sharedQQ();
        });
        cancelTev.setOnClickListener(view -> {
            SharedPopupWindow.this.dismiss();

        });

    }

    public void setListener(PopupWindowListener listener) {
        this.mPopupwindowlistener = listener;
    }

    public interface PopupWindowListener {

        void sharedWeixin();

        void sharedFriend();

        void sharedQQ();
    }
}
