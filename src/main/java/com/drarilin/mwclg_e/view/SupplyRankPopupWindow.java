/*
 * Shows a filter popup below an anchor view, with two mutually exclusive choices for ranking
 * supplies: common and total. Tapping a row colors its label, checks its box, resets the other
 * row, reports "common" or "total" to CheckSupplyListener and dismisses. The check state lives in
 * the popup's views, so reusing the same instance shows the last choice when it opens again.
 * showAsDropDown adjusts the height before showing.
 */
package com.drarilin.mwclg_e.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;

/**
 * 货源排行筛选
 */

public class SupplyRankPopupWindow extends PopupWindow {
    private RelativeLayout supplyCommonView;
    private RelativeLayout supplyTotalView;
    private TextView supplyCommonTev;
    private TextView supplyTotalTev;
    private CheckBox supplyCommonCheck;
    private CheckBox supplyTotalCheck;
    // 定义上下文
    private Context mContext;
    private View mMenuView;
    private CheckSupplyListener mListener;


    public SupplyRankPopupWindow(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_supply_popupwindow, null);
        supplyCommonView = mMenuView.findViewById(R.id.common_supply_rl);
        supplyCommonTev = mMenuView.findViewById(R.id.supply_common_text);
        supplyCommonCheck = mMenuView.findViewById(R.id.supply_common_check);
        supplyTotalView = mMenuView.findViewById(R.id.total_supply_rl);
        supplyTotalTev = mMenuView.findViewById(R.id.total_supply_text);
        supplyTotalCheck = mMenuView.findViewById(R.id.total_supply_check);


        // Each row updates both labels and both boxes together, so exactly one stays highlighted.
        // The listener must be set before a tap, since it is called without a null check.
        supplyCommonView.setOnClickListener(view -> {
            supplyCommonTev.setTextColor(mContext.getResources().getColor(R.color.color46B8F1));
            supplyTotalTev.setTextColor(mContext.getResources().getColor(R.color.color6D7273));
            supplyCommonCheck.setChecked(true);
            supplyTotalCheck.setChecked(false);
            // The listener receives the literal "common", and the other row sends "total".
            mListener.checkItem("common");
            dismiss();
        });
        supplyTotalView.setOnClickListener(view ->{
            supplyTotalTev.setTextColor(mContext.getResources().getColor(R.color.color46B8F1));
            supplyCommonTev.setTextColor(mContext.getResources().getColor(R.color.color6D7273));
            supplyCommonCheck.setChecked(false);
            supplyTotalCheck.setChecked(true);
            mListener.checkItem("total");
            dismiss();
        });

        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    public void setCheckListener(CheckSupplyListener mListener) {
        this.mListener = mListener;
    }

    public interface CheckSupplyListener {
        void checkItem(String sortBy);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24, the height runs from the anchor's bottom edge on screen to the bottom of
        // the display. For example, with a 1920-pixel display and an anchor ending at y=300, the
        // popup is 1620 pixels tall. Below API 24, the MATCH_PARENT height from the constructor
        // stays.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // setHeight persists, so a later show keeps this value until the next call recomputes
            // it.
            setHeight(h);
        }

        super.showAsDropDown(anchor);
    }
}
