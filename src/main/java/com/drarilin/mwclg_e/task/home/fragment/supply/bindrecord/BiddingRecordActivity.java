/*
 * Hosts three record pages (bidding in progress, won and not won) in a ViewPager under a tab bar,
 * and keeps the checked tab and the shown page in step in both directions. init builds the
 * fragment list in tab order, hands it to an OrderFragmentAdapter and names the tabs. Checking a
 * tab moves the pager according to the tab's tag, and selecting a page checks the matching tab.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.task.bidding.BiddingTopTabView;
import com.drarilin.mwclg_e.task.home.Tab;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragmentAdapter;
import com.drarilin.mwclg_e.task.home.fragment.order.TopTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 补单/竞价记录页面
 */
public class BiddingRecordActivity extends BaseActivity implements TopTabView.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_view)
    BiddingTopTabView mTabView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String currentTag;
    private List<Tab> tabs;
    public OrderFragmentAdapter biddingFragmentAdapter;
    public List<Fragment> mFragment = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        tabs = mTabView.getTabs();
        mTabView.setOnCheckedChangeListener(this);
        // The order of these adds fixes page indexes 0 to 2, and both onCheckedChanged and
        // onPageSelected rely on those indexes.
        mFragment.add(new BiddingFragment());
        mFragment.add(new BidWinFragment());
        mFragment.add(new BidFailedFragment());
        biddingFragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), mFragment);
        mViewPager.setAdapter(biddingFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        // With only three pages, a limit of 3 keeps every fragment in the pager once it is
        // created.
        mViewPager.setOffscreenPageLimit(3);
        mTabView.setTabName("竞标中", "已中标", "未中标");
    }

    @Override
    public void onCheckedChanged(Tab tab) {
        currentTag = tab.getTag();
        // Tags tab1 to tab3 map to pages 0 to 2. Any other tag leaves the page unchanged.
        switch (currentTag) {
            case "tab1":
                mViewPager.setCurrentItem(0);
                break;
            case "tab2":
                mViewPager.setCurrentItem(1);
                break;
            case "tab3":
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_biddingrecord;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onCheckedChanged, so a swipe also updates the checked tab. Positions outside 0
        // to 2 change nothing.
        switch (position) {
            case 0:
                mTabView.setCheckedItem(Tab.TAB1);
                break;
            case 1:
                mTabView.setCheckedItem(Tab.TAB2);
                break;
            case 2:
                mTabView.setCheckedItem(Tab.TAB3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
