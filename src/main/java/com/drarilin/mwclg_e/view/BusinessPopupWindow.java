/*
 * Shows a bottom sheet that asks which kind of business account to manage, over a darker backdrop
 * (0xb0) than the full-screen popups use. The constructor inflates the layout and wires three
 * texts: the company choice and the nocar choice each call the matching BusinessListener method
 * and then dismiss, and cancel only dismisses. The width fills the screen, and the height wraps
 * the content.
 */
package com.drarilin.mwclg_e.view;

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
 * 商家管理选择类型弹窗
 */

public class BusinessPopupWindow extends PopupWindow {
    private TextView hasCompanyTev;//有公司
    private TextView noCarTev;//个体司机
    private TextView mCancel;//取消

    private View mMenuView;
    private BusinessListener mBusinessListener;

    public BusinessPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_business_popupwindow, null);

        hasCompanyTev = mMenuView.findViewById(R.id.have_company_text);
        noCarTev = mMenuView.findViewById(R.id.no_car_text);
        mCancel = mMenuView.findViewById(R.id.cancel);

        hasCompanyTev.setOnClickListener(view -> {
            // There is no null check here, so setBusinessListenter must be called before the
            // window is shown, or tapping a choice throws a NullPointerException.
            mBusinessListener.hasCompany();
            BusinessPopupWindow.this.dismiss();
        });
        noCarTev.setOnClickListener(view -> {
            mBusinessListener.nocar();
            BusinessPopupWindow.this.dismiss();
        });
        mCancel.setOnClickListener(view -> BusinessPopupWindow.this.dismiss());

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

    }

    public void setBusinessListenter(BusinessListener listenter) {
        mBusinessListener = listenter;
    }


    /**
     * Each method is called once per tap, just before the popup dismisses itself.
     */
    public interface BusinessListener {
        //有公司
        void hasCompany();

        //无公司
        void nocar();
    }
}
