/*
 * Shows a three-item tab bar inflated from view_tab. Exactly one item is marked selected and drawn
 * with its checked icon and blue text, while the others get normal icons and grey text. Clicks
 * reach tabClick through the listeners that ButterKnife.bind installs, and tabClick maps the
 * clicked view id to a Tab and calls setCheckedItem. setCheckedItem is the single path that
 * changes selection: it ignores a repeat of the current tag, redraws all three items, records the
 * new tag and notifies the listener. The constructor records the visible tabs and selects the
 * first before any listener can be set, so that first selection reaches no callback.
 */
package com.drarilin.mwclg_e.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.task.home.Tab;

import java.util.ArrayList;
import java.util.List;

public class TabView extends LinearLayout {

    @BindView(R.id.tv_tab1_item)
    public LinearLayout tabTv1;
    @BindView(R.id.tv_tab2_item)
    public LinearLayout tabTv2;
    @BindView(R.id.tv_tab3_item)
    public LinearLayout tabTv3;

    @BindView(R.id.tab1_img)
    ImageView tab1Img;
    @BindView(R.id.tab2_img)
    ImageView tab2Img;
    @BindView(R.id.tab3_img)
    ImageView tab3Img;
    @BindView(R.id.tab1_text)
    TextView tab1Tev;
    @BindView(R.id.tab2_text)
    TextView tab2Tev;
    @BindView(R.id.tab3_text)
    TextView tab3Tev;
    /**
     * Tag of the selected Tab. It is null until the constructor's first setCheckedItem call and is
     * used to ignore reselecting the same tab.
     */
    private String mCurrentTag;
    /**
     * Tabs whose item views were VISIBLE in the inflated layout, in the order TAB1, TAB2, TAB3.
     * initTab fills it once during construction.
     */
    private List<Tab> tabs = new ArrayList<>();

    @OnClick({R.id.tv_tab1_item, R.id.tv_tab2_item, R.id.tv_tab3_item})
    public void tabClick(View view) {
        // Ids other than the three item ids fall through to default and change nothing.
        switch (view.getId()) {
            case R.id.tv_tab1_item:
                setCheckedItem(Tab.TAB1);
                break;
            case R.id.tv_tab2_item:
                setCheckedItem(Tab.TAB2);
                break;
            case R.id.tv_tab3_item:
                setCheckedItem(Tab.TAB3);
                break;
            default:
                break;
        }
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bind, and bind before initTab, because initTab reads the
        // visibility of the bound item views.
        View.inflate(context, R.layout.view_tab, this);
        ButterKnife.bind(this);
        initTab();
        // If no item is visible, tabs is empty and get(0) throws IndexOutOfBoundsException.
        setCheckedItem(tabs.get(0));
    }

    private void initTab() {
        if (tabTv1.getVisibility() == VISIBLE) {
            tabs.add(Tab.TAB1);
        }
        if (tabTv2.getVisibility() == VISIBLE) {
            tabs.add(Tab.TAB2);
        }
        if (tabTv3.getVisibility() == VISIBLE) {
            tabs.add(Tab.TAB3);
        }
    }

    public void setCheckedItem(Tab tab) {
        // Tags are compared by reference with ==. When they match, the method returns before any
        // redraw or callback, so the listener fires only on a change of tag.
        if (tab.getTag() == mCurrentTag) {
            return;
        }
        // All three items are cleared first so that only the item matching tab is left selected.
        tabTv1.setSelected(false);
        tabTv2.setSelected(false);
        tabTv3.setSelected(false);
        if (tab == Tab.TAB1) {
            tabTv1.setSelected(true);
        } else if (tab == Tab.TAB2) {
            tabTv2.setSelected(true);
        } else if (tab == Tab.TAB3) {
            tabTv3.setSelected(true);
        }
        // Each item's icon and text colour follow its own selected state, so every call redraws
        // all three. For example, switching from TAB1 to TAB2 gives item 1 icon_supply_normal with
        // colorA5AEB3 text and item 2 icon_order_checked with color46B8F1 text.
        if (tabTv1.isSelected()) {
            tab1Img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_supply_checked));
            tab1Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color46B8F1)));
        } else {
            tab1Img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_supply_normal));
            tab1Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorA5AEB3)));
        }
        if (tabTv2.isSelected()) {
            tab2Img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_order_checked));
            tab2Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color46B8F1)));
        } else {
            tab2Img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_order_normal));
            tab2Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorA5AEB3)));
        }
        if (tabTv3.isSelected()) {
            tab3Img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_checked));
            tab3Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color46B8F1)));
        } else {
            tab3Img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_narmal));
            tab3Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorA5AEB3)));
        }
        // The tag is stored before the callback, so a listener that calls setCheckedItem again
        // with the same tab hits the early return.
        mCurrentTag = tab.getTag();
        if (mChangeListener != null) {
            mChangeListener.onCheckedChanged(tab);
        }
    }

    private OnCheckedChangeListener mChangeListener;

    /**
     * Only one listener is kept: a later call replaces it, and null removes it.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mChangeListener = listener;

    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Tab tab);
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter this view's list.
     */
    public List<Tab> getTabs() {
        return tabs;
    }

}
