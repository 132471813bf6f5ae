/*
 * A four-item top tab bar that marks the chosen item selected, shows its indicator, colours its
 * text, and reports changes to one listener. The constructor inflates view_toptab4 into itself,
 * binds the views, records which items are visible as the tab list, and selects the first of them.
 * Clicks on any item go through tabClick to setCheckedItem. setCheckedItem resets and updates
 * every item's selected state, indicator and colour, stores the new tag, then calls the listener.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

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

import java.util.ArrayList;
import java.util.List;

public class TopTabView extends LinearLayout {

    @BindView(R.id.tab1_text)
    TextView tab1Tev;
    @BindView(R.id.tab2_text)
    TextView tab2Tev;
    @BindView(R.id.tab3_text)
    TextView tab3Tev;
    @BindView(R.id.tab4_text)
    TextView tab4Tev;
    @BindView(R.id.tab1_view)
    View tab1View;
    @BindView(R.id.tab2_view)
    View tab2View;
    @BindView(R.id.tab3_view)
    View tab3View;
    @BindView(R.id.tab4_view)
    View tab4View;

    @BindView(R.id.tv_tab1_item)
    public RelativeLayout tabTv1;
    @BindView(R.id.tv_tab2_item)
    public RelativeLayout tabTv2;
    @BindView(R.id.tv_tab3_item)
    public RelativeLayout tabTv3;
    @BindView(R.id.tv_tab4_item)
    public RelativeLayout tabTv4;

    /**
     * Tag of the selected tab; null until the constructor makes the first selection.
     */
    private String mCurrentTag;

    private OnCheckedChangeListener mChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Tab tab);
    }

    /**
     * Visible tabs in display order, filled once by initTab.
     */
    private List<Tab> tabs = new ArrayList<>();

    public TopTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_toptab4, this);
        ButterKnife.bind(this);
        initTab();

        // At least one item must be visible in the layout, or this get throws. The listener is
        // still null here, so this initial selection is not reported.
        setCheckedItem(tabs.get(0));
    }

    private void initTab() {
        // Visibility is read once from the inflated layout; items shown or hidden later do not
        // change the list.
        if (tabTv1.getVisibility() == View.VISIBLE) {
            tabs.add(Tab.TAB1);
        }
        if (tabTv2.getVisibility() == View.VISIBLE) {
            tabs.add(Tab.TAB2);
        }
        if (tabTv3.getVisibility() == View.VISIBLE) {
            tabs.add(Tab.TAB3);
        }
        if (tabTv4.getVisibility() == View.VISIBLE) {
            tabs.add(Tab.TAB4);
        }
    }

    /**
     * Sets the labels of the first three items only; the fourth label is left unchanged.
     */
    public void setTabName(String name1, String name2, String name3) {
        tab1Tev.setText(name1);
        tab2Tev.setText(name2);
        tab3Tev.setText(name3);
    }

    public void setCheckedItem(Tab tab) {
        // Tags are compared by reference, so choosing the tab that is already current returns
        // without redrawing or notifying.
        if (tab.getTag() == mCurrentTag) {
            return;
        }
        // All items are cleared first so the branches below leave only the chosen one selected.
        tabTv1.setSelected(false);
        tabTv2.setSelected(false);
        tabTv3.setSelected(false);
        tabTv4.setSelected(false);
        if (tab == Tab.TAB1) {
            tabTv1.setSelected(true);
        } else if (tab == Tab.TAB2) {
            tabTv2.setSelected(true);
        } else if (tab == Tab.TAB3) {
            tabTv3.setSelected(true);
        } else if (tab == Tab.TAB4) {
            tabTv4.setSelected(true);
        }
        // Selection state drives the indicator and colour. INVISIBLE rather than GONE keeps each
        // indicator's space, so the row does not shift when the choice moves.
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
        if (tabTv4.isSelected()) {
            tab4View.setVisibility(VISIBLE);
            tab4Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color46B8F1)));
        } else {
            tab4View.setVisibility(INVISIBLE);
            tab4Tev.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.color394347)));
        }

        // The tag is stored before the listener runs, so a listener that calls setCheckedItem with
        // the same tab returns early.
        mCurrentTag = tab.getTag();
        if (mChangeListener != null) {
            mChangeListener.onCheckedChanged(tab);
        }
    }

    @OnClick({R.id.tv_tab1_item, R.id.tv_tab2_item, R.id.tv_tab3_item, R.id.tv_tab4_item})
    public void tabClick(View v) {
        // Any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_tab1_item:
                setCheckedItem(Tab.TAB1);
                break;
            case R.id.tv_tab2_item:
                setCheckedItem(Tab.TAB2);
                break;
            case R.id.tv_tab3_item:
                setCheckedItem(Tab.TAB3);
                break;
            case R.id.tv_tab4_item:
                setCheckedItem(Tab.TAB4);
                break;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mChangeListener = listener;
    }

    public List<Tab> getTabs() {
        return tabs;
    }
}
