/*
 * A three-tab header that tracks which tab is selected. The constructor inflates the tab layout,
 * binds its views, collects the visible tab containers into tabs, and selects the first one.
 * setCheckedItem, reached by a tap through tabClick or called directly, marks one container
 * selected. It shows that tab's indicator and selected text color, hides the other indicators,
 * stores the tab's tag, and notifies the listener.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.task.home.Tab;
import com.drarilin.mwclg_e.task.home.fragment.order.TopTabView;

import java.util.ArrayList;
import java.util.List;

public class BiddingTopTabView extends LinearLayout {


    @BindView(R.id.tv_tab1_item)
    public RelativeLayout tabTv1;
    @BindView(R.id.tv_tab2_item)
    public RelativeLayout tabTv2;
    @BindView(R.id.tv_tab3_item)
    public RelativeLayout tabTv3;

    @BindView(R.id.tab1_text)
    TextView tab1Tev;

    @BindView(R.id.tab2_text)
    TextView tab2Tev;

    @BindView(R.id.tab3_text)
    TextView tab3Tev;

    @BindView(R.id.tab1_view)
    View tab1View;

    @BindView(R.id.tab2_view)
    View tab2View;

    @BindView(R.id.tab3_view)
    View tab3View;

    /**
     * Tag of the currently selected tab. It is null until the first selection and is updated only
     * by setCheckedItem.
     */
    private String mCurrentTag;

    /**
     * Typed as TopTabView's listener interface, which is the type setOnCheckedChangeListener
     * accepts.
     */
    private TopTabView.OnCheckedChangeListener mChangeListener;
    /**
     * Visible tabs in the order TAB1, TAB2, TAB3, filled once by initTab from the layout's initial
     * visibility.
     */
    private List<Tab> tabs = new ArrayList<>();

    public BiddingTopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_toptab, this);
        // Binding has to come before initTab, because initTab reads the bound containers'
        // visibility.
        ButterKnife.bind(this);
        initTab();
        // Selects the first visible tab. No listener can be set yet, so this first selection
        // notifies no one. If all three containers are hidden, tabs stays empty and this call
        // fails.
        setCheckedItem(tabs.get(0));
    }

    private void initTab() {
        // Visibility is read only here, so tabs hidden or shown later are not reflected in the
        // list.
        if (tabTv1.getVisibility() == View.VISIBLE) {
            tabs.add(Tab.TAB1);
        }
        if (tabTv2.getVisibility() == View.VISIBLE) {
            tabs.add(Tab.TAB2);
        }
        if (tabTv3.getVisibility() == View.VISIBLE) {
            tabs.add(Tab.TAB3);
        }
    }


    public void setTabName(String tab1, String tab2, String tab3) {
        tab1Tev.setText(tab1);
        tab2Tev.setText(tab2);
        tab3Tev.setText(tab3);
    }

    public void setCheckedItem(Tab item) {
        // Reselecting the tab recorded by the previous selection does nothing, so the listener is
        // not fired twice for the same tab.
        if (item.getTag() == mCurrentTag) {
            return;
        }
        // All three are cleared first, so exactly one container ends up selected when item is one
        // of the three tabs.
        tabTv1.setSelected(false);
        tabTv2.setSelected(false);
        tabTv3.setSelected(false);
        if (item == Tab.TAB1) {
            tabTv1.setSelected(true);
        } else if (item == Tab.TAB2) {
            tabTv2.setSelected(true);
        } else if (item == Tab.TAB3) {
            tabTv3.setSelected(true);
        }
        // Each indicator and text color follows its container's selected state. Unselected
        // indicators become INVISIBLE rather than GONE, so they keep their space and the row does
        // not shift.
        if (tabTv1.isSelected()) {
            tab1View.setVisibility(VISIBLE);
            tab1Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color46B8F1)));
        } else {
            tab1View.setVisibility(INVISIBLE);
            tab1Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color394347)));
        }
        if (tabTv2.isSelected()) {
            tab2View.setVisibility(VISIBLE);
            tab2Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color46B8F1)));
        } else {
            tab2View.setVisibility(INVISIBLE);
            tab2Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color394347)));
        }
        if (tabTv3.isSelected()) {
            tab3View.setVisibility(VISIBLE);
            tab3Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color46B8F1)));
        } else {
            tab3View.setVisibility(INVISIBLE);
            tab3Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color394347)));
        }
        // The tag is stored after the views change and before the listener runs. A listener that
        // calls setCheckedItem with the same tab therefore returns at once.
        mCurrentTag = item.getTag();
        if (mChangeListener != null) {
            mChangeListener.onCheckedChanged(item);
        }
    }

    @OnClick({R.id.tv_tab1_item, R.id.tv_tab2_item, R.id.tv_tab3_item})
    public void tabClick(View view) {
        // Maps the clicked container's id to its Tab; any other id is ignored.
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

    public interface OnCheckedChangeListener {

        void onCheckedChanged(Tab item);
    }

    public void setOnCheckedChangeListener(TopTabView.OnCheckedChangeListener chageListener) {
        this.mChangeListener = chageListener;
    }

    public List<Tab> getTabs() {
        return tabs;
    }
}
