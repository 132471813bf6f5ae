/*
 * Shows a paged list of cargo listings that a SupplyPresenter fetches, and lets the user re-sort,
 * filter and reload that list. Every reload goes through requestSupplyUrl, which resets
 * currentPage to 0; load-more goes through moreSupplyUrl, which sends whatever currentPage the
 * last successful response stored. The sort fields, source type and filter strings are plain
 * fields read on every request, so a change to any of them takes effect on the next request of any
 * kind. The presenter answers through the ISupplyContrat.View callbacks, which end the refresh
 * spinners, fill or extend the adapter, and update isBidding from the audit status.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.SupplyResq;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord.BiddingRecordActivity;
import com.drarilin.mwclg_e.util.FilterItemDecoration;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.SoftKeyboardUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.SupplyRankPopupWindow;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Besides the presenter's view contract, the fragment receives two other kinds of callbacks:
 * checkItem from the source-type popup and weightOnClick from the weight preset grid.
 */
public class SupplyFragment extends BaseFragment implements ISupplyContrat.View, SupplyRankPopupWindow.CheckSupplyListener, SupplyFilterWeightAdapter.FilterWeightOnClickListener {

    @BindView(R.id.title_ll)
    LinearLayout mTitle;
    @BindView(R.id.filter_ll)
    LinearLayout mFilterView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.not_way_view)
    DefaultRefreshLayout notWayView;
    @BindView(R.id.not_data_view)
    DefaultRefreshLayout notDataView;
    @BindView(R.id.supply_total_text)
    TextView supplyTotalTev;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerView;
    @BindView(R.id.filter_drawer_ll)
    View filterDrawerView;
    @BindView(R.id.source_type_text)
    TextView sourceTypeButton;
    @BindView(R.id.endtime_button)
    TextView endTimeButton;
    @BindView(R.id.distance_button)
    TextView distanceButton;
    @BindView(R.id.endtime_as)
    ImageView endTimeAs;
    @BindView(R.id.endtime_des)
    ImageView endTimeDes;
    @BindView(R.id.distance_as)
    ImageView distanceAs;
    @BindView(R.id.distance_des)
    ImageView distanceDes;
    @BindView(R.id.total_online_text)
    TextView totalOnlineTev;
    @BindView(R.id.bid_record_text)
    TextView bidRecordTev;
    @BindView(R.id.add_path_text)
    TextView addPathTev;
    @BindView(R.id.not_path_text)
    TextView notPathTev;
    @BindView(R.id.filter_supply_quality_group)
    RadioGroup filterSupplyQualityGroup;
    @BindView(R.id.filter_supply_nolimit_rb)
    RadioButton filterSupplyNolimitRb;
    @BindView(R.id.filter_supply_good_rb)
    RadioButton filterSupplyGoodRb;
    @BindView(R.id.filter_type_group)
    RadioGroup filterTypeGroup;
    @BindView(R.id.filter_type_nolimit_rb)
    RadioButton filterTypeNolimitRb;
    @BindView(R.id.filter_type_common_rb)
    RadioButton filterTypeCommonRb;
    @BindView(R.id.filter_type_dg_rb)
    RadioButton filterTypeDgRb;
    @BindView(R.id.vehicle_recycler_view)
    RecyclerView vehilceRecyclerView;
    @BindView(R.id.weight_recycler_view)
    RecyclerView weightRecyclerView;
    @BindView(R.id.min_weight_edit)
    EditText minWeightEdit;
    @BindView(R.id.max_weight_edit)
    EditText maxWeightEdit;
    @BindView(R.id.commit_text)
    TextView commitTev;
    @BindView(R.id.reset_text)
    TextView resetTev;


    //页面加载
    public LoadingView mLoadingView;

    /**
     * Built in initFrgment, which registers this fragment as the popup's listener, so a pick
     * arrives in checkItem.
     */
    private SupplyRankPopupWindow supplyRankPopupWindow;
    /**
     * Created in initFrgment before the first request and before countHandler's delayed message
     * can fire, both of which dereference it.
     */
    public SupplyPresenter mPresenter;

    public SupplyAdapter mAdapter;
    public String address;//查询地址名
    private SupplyFilterVehicleAdapter filterVehicleAdapter;
    private SupplyFilterWeightAdapter filterWeightAdapter;
    public String latitude; // 纬度
    public String longitude;// 经度
    public String driverCode;//司机唯一标识
    /**
     * Both sort fields start at 0, so every request sends 0 for each until one of the sort buttons
     * is tapped.
     */
    private int sortType; //顺序or倒序
    private int sortDesc; //距离or时间排序

    /**
     * Starts at the same value the no-limit radio button writes, so an untouched drawer and a
     * reset drawer send the same quality filter.
     */
    private String mFilterQuality = "不限";
    private String mFilterType = "不限";
    /**
     * Stays null until the filter commit button is tapped. After that it holds the selected
     * vehicle types joined with a trailing comma, or an empty string if none are selected.
     */
    private String mVehicleType;//车辆类型过滤
    /**
     * The fixed option labels for the three-column vehicle grid.
     */
    private List<String> vehicleList = Arrays.asList("不限", "栏车", "板车", "厢车", "集装箱", "槽罐车");
    private List<String> weightList = Arrays.asList("不限", "0-5", "5-10", "10-20", "20-30", "30以上");
    /**
     * Handed by reference to SupplyFilterVehicleAdapter and read only when the filter is
     * committed; this fragment never adds to it itself.
     */
    private List<String> vehicleSelectList = new ArrayList<>();
    /**
     * Same lifecycle as mVehicleType: null until the first commit, then either a typed range such
     * as "0-20" or comma-joined preset labels.
     */
    private String mWeight;//吨位过滤
    /**
     * Shared with SupplyFilterWeightAdapter. Typing a non-empty value in either weight box clears
     * it, so a typed range replaces any preset choice.
     */
    private List<String> weightSelectList = new ArrayList<>();

    /**
     * Set from the auditStatus in a list response, from auditSuccess, and from the stored
     * preference in onActivityResult. When it is false, reaching the bottom of the list shows a
     * toast.
     */
    private boolean isBidding;//是否审核通过,FALSE未审核，TRUE已经审核

    /**
     * checkItem sets this to 1 for "common" and 2 for "total"; it starts at 1.
     */
    private int sourceType = 1;//货源类型筛选

    /**
     * ButterKnife binds against the LoadingView that wraps the inflated layout. That binding must
     * happen before initFrgment, which uses the bound views right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingView = new LoadingView(getContext(), R.layout.fragment_supply);
        ButterKnife.bind(this, mLoadingView);
        initFrgment();
        return mLoadingView;
    }

    /**
     * Reloads from page 0 each time the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestSupplyUrl();
        }
    }

    /**
     * The root view has to be focusable and focused to receive key events. Back on ACTION_UP is
     * consumed only to close an open filter drawer; returning false otherwise lets the key reach
     * the activity as usual.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) { // 监听到返回按钮点击事件
                if (mDrawerView.isDrawerOpen(filterDrawerView)) {
                    mDrawerView.closeDrawers();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * The order of steps matters: the location and address are read from preferences, and the
     * presenter is built, before requestSupplyUrl runs at the end of the listener setup.
     */
    public void initFrgment() {
        supplyRankPopupWindow = new SupplyRankPopupWindow(getActivity());
        supplyRankPopupWindow.setCheckListener(this);

        longitude = SharedPreferencesUtil.getData("longitude", "");
        latitude = SharedPreferencesUtil.getData("latitude", "");
        address = SharedPreferencesUtil.getData("address", "");

        // Any result from this screen, with any result code, reloads the list through
        // onActivityResult.
        bidRecordTev.setOnClickListener(view -> {
            startActivityForResult(new Intent(getContext(), BiddingRecordActivity.class), 666);
        });
        driverCode = MyApplication.getDriverCode();
        mPresenter = new SupplyPresenter(this, getSchedulers());
        // Sends a single delayed message, so the online driver count and the supply count are
        // fetched once per view creation, about 500 ms later.
        countHandler.sendEmptyMessageDelayed(567, 500);
        // After a failed load, reloading restarts from page 0 rather than retrying the page that
        // failed.
        mLoadingView.setOnReloadListener(() -> {
            requestSupplyUrl();
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new SupplyAdapter(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                requestSupplyUrl();
            }

            @Override
            public void onLoadMore() {
                // Requests the page stored by the last successful response; currentPage is not
                // reset here.
                mLoadingView.startLoading();
                moreSupplyUrl();
            }
        });
        // Load-more stays hidden until a response reports that more pages remain.
        mRefreshLayout.showLoadMore(false);
        // The two empty-state layouts only support pull-to-refresh, and it restarts from page 0;
        // their load-more is empty and hidden.
        notWayView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                requestSupplyUrl();
            }

            @Override
            public void onLoadMore() {
            }
        });
        notWayView.showLoadMore(false);
        notDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                requestSupplyUrl();
            }

            @Override
            public void onLoadMore() {
            }
        });
        notDataView.showLoadMore(false);


        // Runs only after the adapter and the refresh delegates are in place, so the first
        // response has views to fill.
        requestSupplyUrl();
        // Both entry points open the same web page with request code 666, and coming back triggers
        // a reload.
        addPathTev.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            intent.putExtra("url", "comRute");
            startActivityForResult(intent, 666);
        });
        notPathTev.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), CommonWebActivity.class);
            intent.putExtra("url", "comRute");
            startActivityForResult(intent, 666);
        });
        sourceTypeButton.setOnClickListener(view -> {
            supplyRankPopupWindow.showAsDropDown(mTitle);
        });
        // sortType is shared by both sort buttons and flips on every tap. From the initial 0, the
        // first tap gives 1 (ascending) and the next gives 2. Switching over from distance sorted
        // ascending (1) gives end time descending (2). Only the tapped button's icons are lit; the
        // other pair is dimmed.
        endTimeButton.setOnClickListener(view -> {//1，按距离排序 2，按结束时间排序
            sortDesc = 2;
            endTimeButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            distanceButton.setTextColor(getActivity().getResources().getColor(R.color.colorE4EFF1));
            distanceAs.setBackgroundResource(R.mipmap.icon_sort_ascending_dark);
            distanceDes.setBackgroundResource(R.mipmap.icon_sort_descending_dark);
            if (sortType == 1) {//1，升序，2，降序
                sortType = 2;
                endTimeAs.setBackgroundResource(R.mipmap.icon_sort_ascending_dark);
                endTimeDes.setBackgroundResource(R.mipmap.icon_sort_descending_bright);
            } else {
                sortType = 1;
                endTimeAs.setBackgroundResource(R.mipmap.icon_sort_ascending_bright);
                endTimeDes.setBackgroundResource(R.mipmap.icon_sort_descending_dark);
            }
            requestSupplyUrl();
        });
        // Mirrors the end-time handler with sortDesc set to 1. It flips the same shared sortType,
        // so the direction carries over from the last sort used.
        distanceButton.setOnClickListener(view -> {
            sortDesc = 1;
            endTimeButton.setTextColor(getActivity().getResources().getColor(R.color.colorE4EFF1));
            distanceButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            endTimeAs.setBackgroundResource(R.mipmap.icon_sort_ascending_dark);
            endTimeDes.setBackgroundResource(R.mipmap.icon_sort_descending_dark);
            if (sortType == 1) {//1，升序，2，降序
                sortType = 2;
                distanceAs.setBackgroundResource(R.mipmap.icon_sort_ascending_dark);
                distanceDes.setBackgroundResource(R.mipmap.icon_sort_descending_bright);
            } else {
                sortType = 1;
                distanceAs.setBackgroundResource(R.mipmap.icon_sort_ascending_bright);
                distanceDes.setBackgroundResource(R.mipmap.icon_sort_descending_dark);
            }
            requestSupplyUrl();
        });

        // Locked closed so the drawer cannot be swiped open; it opens only from the filter button.
        mDrawerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Hides the home tab bar while the drawer is showing; onDrawerClosed restores it.
        mFilterView.setOnClickListener(view -> {
            ((HomeActivity) getActivity()).tabGone();
            mDrawerView.openDrawer(filterDrawerView);
            // Set, not added, so that opening the drawer again replaces the listener.
            mDrawerView.setDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    // Unlocking once the drawer is fully open lets the user swipe it shut.
                    mDrawerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }

                // Relocks the drawer so it cannot be swiped open again, and hides any keyboard
                // left over from the weight boxes.
                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    ((HomeActivity) getActivity()).tabVisiable();
                    mDrawerView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        });
        // Shows the audit toast when scrolling stops with the last item completely visible.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当前屏幕完全可见的最后一个条目的位置，即position
                int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // Example: with 10 items, the bottom is reached when position 9 is the last
                // completely visible one. With an empty list,
                // findLastCompletelyVisibleItemPosition returns NO_POSITION (-1), which equals 0 -
                // 1, so the check also passes.
                int totalItemCount = mLayoutManager.getItemCount();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        //滑动到底部
                        if (!isBidding) {
                            ToastUtil.showToast(getActivity(), "审核通过可看更多货源");
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx,水平滑动监听
                //dy,坚直滚动监听
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

        filterInit();
    }

    /**
     * All spinners are ended before the null check, so they stop even when the response body is
     * null.
     */
    @Override
    public void requestSuccess(SupplyResq supplyResq) {
        mRefreshLayout.onEndRefreshing();
        mRefreshLayout.onEndLoadingMore();
        mRefreshLayout.showRefresh(true);
        notWayView.onEndRefreshing();
        notDataView.onEndRefreshing();
        mLoadingView.loadingSuccess();
        if (supplyResq != null) {

            if (supplyResq.list != null && supplyResq.list.size() > 0) {
                notDataView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Page 0 replaces the list along with companyAuditStatus; any later page is
                // appended.
                if (currentPage == 0) {
                    mAdapter.setData(supplyResq.list, supplyResq.companyAuditStatus);
                } else {
                    mAdapter.addData(supplyResq.list);
                }
                // The response's currentPage becomes the page sent by the next load-more. Example:
                // page 0 is requested, the response has currentPage 1 and totalPage 3, so 1 < 3
                // shows load-more and the next call sends 1.
                currentPage = supplyResq.currentPage;
            } else {
                // An empty list leaves currentPage unchanged, hides the list and shows the
                // empty-data view, whichever page was requested.
                mRefreshLayout.setVisibility(View.GONE);
                notDataView.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getActivity(), "暂无运单数据");
            }

            if (currentPage < supplyResq.totalPage) {
                mRefreshLayout.showLoadMore(true);
            } else {
                mRefreshLayout.showLoadMore(false);
            }

            // A status other than 1 or 2 leaves isBidding as it was. The adapter is told the
            // current value in every case.
            if (supplyResq.auditStatus.equals(1)) {
                isBidding = true;
            } else if (supplyResq.auditStatus.equals(2)) {
                isBidding = false;
            }
            mAdapter.auditStatus(isBidding);
        }
    }

    /**
     * Ends every spinner and marks the load as failed. The reload listener set in initFrgment then
     * restarts from page 0.
     */
    @Override
    public void requestFailed(Throwable throwable) {
        mRefreshLayout.onEndRefreshing();
        mRefreshLayout.onEndLoadingMore();
        notWayView.onEndRefreshing();
        notDataView.onEndRefreshing();
        mLoadingView.loadingFailed();
    }

    /**
     * Stores 1 when approved and 0 for any other status. onActivityResult reads this value, so a
     * stored 0 makes the next return to this screen ask the server again.
     */
    @Override
    public void auditSuccess(DriverAuthResq driverAuthResq) {
        mRefreshLayout.onEndRefreshing();
        notWayView.onEndRefreshing();
        notDataView.onEndRefreshing();
        mLoadingView.loadingSuccess();
        if (driverAuthResq != null) {
            if (driverAuthResq.auditStatus == 1) {
                isBidding = true;
                SharedPreferencesUtil.put("auditStatus", 1);
            } else {
                isBidding = false;
                SharedPreferencesUtil.put("auditStatus", 0);
            }
        }
    }

    @Override
    public void auditFailed() {
        mRefreshLayout.onEndRefreshing();
        notWayView.onEndRefreshing();
        notDataView.onEndRefreshing();
        mLoadingView.loadingFailed();
    }

    /**
     * Counts of zero or below leave the previous text in place; the same holds in
     * supplyCountSuccess.
     */
    @Override
    public void driverCountSuccess(int total) {
        if (total > 0) {
            totalOnlineTev.setText(total + "人");
        }
    }

    @Override
    public void supplyCountSuccess(int total) {
        if (total > 0) {
            supplyTotalTev.setText("货源量:" + total);
        }
    }

    // Fetches the online driver count and the supply count.
    private Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 567 is handled, and initFrgment sends it once.
            switch (msg.what) {
                case 567:
                    mPresenter.driverCount();
                    mPresenter.supplyCount();
                    break;
            }
        }
    };

    /**
     * Always reloads first. A stored auditStatus of 0, which is also the default when the key is
     * missing, asks the server through checkAuditRequest, whose answer arrives in auditSuccess. A
     * stored 1 sets isBidding directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestSupplyUrl();
        int auditStatus = SharedPreferencesUtil.getData("auditStatus", 0);
        if (auditStatus == 0) {
            mPresenter.checkAuditRequest(driverCode);
        } else if (auditStatus == 1) {
            isBidding = true;
        }
    }

    /**
     * 0 marks a fresh first-page request, which requestSuccess treats as replace rather than
     * append. Otherwise it holds the page number the last response returned.
     */
    public int currentPage = 0;//当前页数
    /**
     * Every sort, filter, source-type and refresh path funnels through here. It resets paging so
     * that the response replaces the list.
     */
    public void requestSupplyUrl() {
        mLoadingView.startLoading();
        currentPage = 0;
        mPresenter.getSupplyDataRequest(longitude, latitude, driverCode, currentPage, sourceType,sortDesc, sortType, mFilterQuality, mFilterType, mVehicleType, mWeight,address);
    }

    /**
     * Unlike requestSupplyUrl, it does not call startLoading itself; its only caller, onLoadMore,
     * does that first.
     */
    public void moreSupplyUrl() {
        mPresenter.getSupplyDataRequest(longitude, latitude, driverCode, currentPage, sourceType,sortDesc, sortType, mFilterQuality, mFilterType, mVehicleType, mWeight,address);
    }

    /**
     * Any other source string leaves sourceType and the label unchanged but still reloads.
     */
    @Override
    public void checkItem(String source) {
        if ("common".equals(source)) {
            sourceType = 1;
            sourceTypeButton.setText("常用路线货源");
        } else if ("total".equals(source)) {
            sourceType = 2;
            sourceTypeButton.setText("全国货源");
        }
        requestSupplyUrl();
    }

    /**
     * The radio listeners update the filter fields at once, while the request is sent only when
     * commit is tapped or another reload happens.
     */
    public void filterInit() {
        filterSupplyQualityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.filter_supply_nolimit_rb) {
                    filterSupplyNolimitRb.setChecked(true);
                    filterSupplyNolimitRb.setTextColor(getActivity().getResources().getColor(R.color.color46B8F1));
                    filterSupplyGoodRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    mFilterQuality = "不限";
                } else if (checkedId == R.id.filter_supply_good_rb) {
                    filterSupplyGoodRb.setChecked(true);
                    filterSupplyGoodRb.setTextColor(getActivity().getResources().getColor(R.color.color46B8F1));
                    filterSupplyNolimitRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    mFilterQuality = "平台认证";
                }
            }
        });
        filterTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.filter_type_nolimit_rb) {
                    filterTypeNolimitRb.setChecked(true);
                    filterTypeNolimitRb.setTextColor(getActivity().getResources().getColor(R.color.color46B8F1));
                    filterTypeCommonRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    filterTypeDgRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    mFilterType = "不限";
                } else if (checkedId == R.id.filter_type_common_rb) {
                    filterTypeCommonRb.setChecked(true);
                    filterTypeCommonRb.setTextColor(getActivity().getResources().getColor(R.color.color46B8F1));
                    filterTypeNolimitRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    filterTypeDgRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    mFilterType = "普货";
                } else if (checkedId == R.id.filter_type_dg_rb) {
                    filterTypeDgRb.setChecked(true);
                    filterTypeDgRb.setTextColor(getActivity().getResources().getColor(R.color.color46B8F1));
                    filterTypeNolimitRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    filterTypeCommonRb.setTextColor(getActivity().getResources().getColor(R.color.color6D7273));
                    mFilterType = "危险品";
                }
            }
        });
        // Three-column grids with 30-unit item spacing; each adapter shares its selection list
        // with this fragment.
        filterVehicleAdapter = new SupplyFilterVehicleAdapter(getActivity(), vehicleSelectList);
        vehilceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        filterVehicleAdapter.setData(vehicleList);
        vehilceRecyclerView.setAdapter(filterVehicleAdapter);
        vehilceRecyclerView.addItemDecoration(new FilterItemDecoration(30));

        // Registering this fragment means that tapping a weight preset calls weightOnClick, which
        // empties both typed-range boxes.
        filterWeightAdapter = new SupplyFilterWeightAdapter(getActivity(), weightSelectList);
        filterWeightAdapter.setWeightOnClicListener(this);
        weightRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        filterWeightAdapter.setData(weightList);
        weightRecyclerView.setAdapter(filterWeightAdapter);
        weightRecyclerView.addItemDecoration(new FilterItemDecoration(30));

        minWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most one digit after the dot. Example: for "12.345", indexOf is 2 and 6
                // - 1 - 2 = 3 > 1, so the text is cut to subSequence(0, 4) = "12.3". The setText
                // calls re-enter this watcher, and it stops once the text passes every check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        minWeightEdit.setText(s);
                        minWeightEdit.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    minWeightEdit.setText(s);
                    minWeightEdit.setSelection(2);
                }
                // A leading 0 followed by anything other than a dot is cut back to "0". Example:
                // "05" becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        minWeightEdit.setText(s.subSequence(0, 1));
                        minWeightEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a range drops any preset weight choice. The adapter is told whether both
                // boxes are now empty.
                if (minWeightEdit.getText().length() > 0) {
                    weightSelectList.clear();
                }
                if (TextUtils.isEmpty(minWeightEdit.getText().toString()) && TextUtils.isEmpty(maxWeightEdit.getText().toString())) {
                    filterWeightAdapter.setWeight(true);
                } else {
                    filterWeightAdapter.setWeight(false);
                }
            }
        });
        maxWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same one-decimal, leading-dot and leading-zero rules as the minimum
                // box.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        maxWeightEdit.setText(s);
                        maxWeightEdit.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    maxWeightEdit.setText(s);
                    maxWeightEdit.setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        maxWeightEdit.setText(s.subSequence(0, 1));
                        maxWeightEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the minimum box: a non-empty maximum clears the preset selections,
                // and the empty check covers both boxes.
                if (maxWeightEdit.getText().length() > 0) {
                    weightSelectList.clear();
                }
                if (TextUtils.isEmpty(minWeightEdit.getText().toString()) && TextUtils.isEmpty(maxWeightEdit.getText().toString())) {
                    filterWeightAdapter.setWeight(true);
                } else {
                    filterWeightAdapter.setWeight(false);
                }
            }
        });

        commitTev.setOnClickListener(view -> {
            StringBuffer sb = new StringBuffer();
            // Example: selecting two vehicle types gives "栏车,板车,", with a trailing comma.
            // Selecting none gives an empty string.
            for (int i = 0; i < vehicleSelectList.size(); i++) {
                sb.append(vehicleSelectList.get(i) + ",");
            }
            mVehicleType = sb.toString();
            StringBuffer weightSb = new StringBuffer();
            // With no preset chosen, the typed range is sent with defaults for blank ends. A blank
            // minimum with max "20" gives "0-20"; both blank gives "0-99999". Chosen presets are
            // sent as, for example, "0-5,5-10,".
            if (weightSelectList.size() == 0) {
                String min = TextUtils.isEmpty(minWeightEdit.getText().toString()) ? "0" : minWeightEdit.getText().toString();
                String max = TextUtils.isEmpty(maxWeightEdit.getText().toString()) ? "99999" : maxWeightEdit.getText().toString();
                weightSb.append(min + "-" + max);
            } else {
                for (int j = 0; j < weightSelectList.size(); j++) {
                    weightSb.append(weightSelectList.get(j) + ",");
                }
            }
            mWeight = weightSb.toString();
            // Closes the drawer and reloads from page 0 with the new filters.
            mDrawerView.closeDrawers();
            requestSupplyUrl();
        });
        // Checking the no-limit radio buttons fires their listeners, which set the quality and
        // type filters back to "不限". mVehicleType and mWeight keep their last committed values,
        // and no request is sent until commit is tapped.
        resetTev.setOnClickListener(view -> {
            minWeightEdit.setText("");
            maxWeightEdit.setText("");
            filterVehicleAdapter.refreshData();
            filterWeightAdapter.refreshData();
            filterSupplyQualityGroup.check(R.id.filter_supply_nolimit_rb);
            filterTypeGroup.check(R.id.filter_type_nolimit_rb);
        });
    }

    /**
     * Setting empty text fires both watchers. Because the boxes are empty, they do not clear
     * weightSelectList, so the preset that was just tapped survives.
     */
    @Override
    public void weightOnClick() {
        minWeightEdit.setText("");
        maxWeightEdit.setText("");
    }
}
