/*
 * Shows the order screen: a top tab strip kept in step with a ViewPager of four child pages, plus
 * a title button that opens the phone dialer with a hotline number. Picking a tab moves the pager
 * through onCheckedChanged, and swiping the pager checks the matching tab through onPageSelected.
 * An EventBus event can also switch the shown page. initFragment must run after ButterKnife has
 * bound the views, since it uses tabView, mViewPager and mTitle.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.event.ToExcuteFragmentEvent;
import com.drarilin.mwclg_e.task.home.Tab;
import com.drarilin.mwclg_e.task.home.fragment.order.Finish.FinishFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.GrabFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.Wait.WaitFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.cancle.CancleFragment;
import com.drarilin.mwclg_e.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单Fragment
 */
public class OrderFragment extends BaseFragment implements TopTabView.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Filled in by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.tab_view)
    TopTabView tabView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TitleView mTitle;

    /**
     * Tag of the last tab passed to onCheckedChanged.
     */
    private String currentTag;
    /**
     * OrderFragmentAdapter receives this same list object, not a copy.
     */
    public List<Fragment> mFragment = new ArrayList<>();
    public OrderFragmentAdapter orderFragmentAdapter;
    private List<Tab> tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, contentView);
        // Must follow bind, since initFragment reads the bound views.
        initFragment();
        return contentView;
    }

    public void initFragment() {
        // Runs from onCreateView, again when the view is recreated, and is paired with the
        // unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tabs = tabView.getTabs();

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        mTitle.setRightOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:400-000-0000"));
            startActivity(intent);
        });

        tabView.setOnCheckedChangeListener(this);
        // The order matters: list index equals pager position equals tab number minus one, and
        // onCheckedChanged and onPageSelected both assume this. There are four pages, so any
        // offscreen limit of 3 or more keeps all of them alive. A recreated view keeps the pages.
        if (mFragment.isEmpty()) {
            mFragment.add(new GrabFragment());
            mFragment.add(new WaitFragment());
            mFragment.add(new FinishFragment());
            mFragment.add(new CancleFragment());
        }

        // A new adapter is built on each call because the ViewPager is new each time the layout is
        // inflated; getChildFragmentManager ties the pages to this fragment's lifecycle.
        orderFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragment);
        mViewPager.setAdapter(orderFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        //ViewPager缓存4个预加载
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * Maps tab tags to pager positions, for example tag tab3 selects position 2, the
     * FinishFragment; an unknown tag leaves the page unchanged.
     */
    @Override
    public void onCheckedChanged(Tab tab) {
        currentTag = tab.getTag();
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
            case "tab4":
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reverse of onCheckedChanged: positions 0 to 3 check TAB1 to TAB4, so the strip follows a
     * swipe; other positions are ignored.
     */
    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                tabView.setCheckedItem(Tab.TAB1);
                break;
            case 1:
                tabView.setCheckedItem(Tab.TAB2);
                break;
            case 2:
                tabView.setCheckedItem(Tab.TAB3);
                break;
            case 3:
                tabView.setCheckedItem(Tab.TAB4);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With the default EventBus mode this runs on the posting thread. mTab 1 passes Tab.TAB2 and
     * mTab 2 passes Tab.TAB1 to onCheckedChanged, which picks the page from the tab's tag and also
     * sets currentTag; any other value does nothing.
     */
    @Subscribe
    public void handleReloadAbnormal(ToExcuteFragmentEvent event) {
        if (event.mTab == 1) {
            onCheckedChanged(Tab.TAB2);
        } else if (event.mTab == 2) {
            onCheckedChanged(Tab.TAB1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in initFragment, so events reach this fragment for the
        // whole life of the instance, not just of its view.
        EventBus.getDefault().unregister(this);
    }
}
