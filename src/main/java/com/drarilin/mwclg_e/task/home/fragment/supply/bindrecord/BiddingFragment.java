/*
 * Shows the bids that are still open for the current driver as a list, using a presenter that
 * fetches the records and calls back into this view. onCreateView wraps the layout in a
 * LoadingView, binds the views and runs initFragment, which creates the presenter, sends the first
 * request and sets up reload, pull-to-refresh and the list. Each result ends refreshing on both
 * refresh layouts, then shows either the list layout with the data or the empty layout. Requests
 * repeat on reload, on refresh of either layout and whenever the page becomes visible after its
 * views exist.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

import java.util.List;

/**
 * 抢标中的fragment
 */
public class BiddingFragment extends BaseFragment implements IBiddingContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.notdata_view)
    DefaultRefreshLayout notDataView;
    @BindView(R.id.goto_supply_text)
    TextView gotoSupplyTev;

    public String mDriverCode;
    public LoadingView mLoadingView;
    public BiddingFragmentAdapter mAdapter;
    public BiddingRecordPresenter mPresenter;
    /**
     * False until onCreateView has finished. setUserVisibleHint can run before the views and the
     * presenter exist, and this flag keeps it from touching them then.
     */
    public boolean isUIVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The LoadingView inflates the fragment layout and is returned as the root, so the bound
        // views are looked up inside it.
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_record_bidding);
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        // Set only after initFragment, so a visibility change that arrives earlier cannot use a
        // null mPresenter.
        isUIVisible = true;
        return mLoadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //只有当立即显示 并且 ui已经创建完毕时才请求数据
        if (isUIVisible && isVisibleToUser) {
            //请求数据
            mPresenter.getBiddingRecord(mDriverCode, 21);
            mLoadingView.startLoading();
        }
    }

    public void initFragment() {
        mDriverCode = MyApplication.getDriverCode();
        mPresenter = new BiddingRecordPresenter(this, getSchedulers());
        //请求数据
        mPresenter.getBiddingRecord(mDriverCode, 21);
        mLoadingView.startLoading();
        mLoadingView.setOnReloadListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload asks again but does not call startLoading, unlike the other request
                // paths.
                mPresenter.getBiddingRecord(mDriverCode, 21);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new BiddingFragmentAdapter(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // Finishes the whole record activity, not just this page.
        gotoSupplyTev.setOnClickListener(view -> getActivity().finish());
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getBiddingRecord(mDriverCode, 21);
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The empty-state view is also a refresh layout, so the user can pull to refresh while no
        // records are shown. It sends the same request as the list layout.
        notDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getBiddingRecord(mDriverCode, 21);
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Load-more is turned off on both layouts, which matches the empty onLoadMore bodies.
        notDataView.showLoadMore(false);
        mRefreshLayout.showLoadMore(false);
    }

    @Override
    public void requestSuccess(List<BidRecordResq> list) {
        mLoadingView.loadingSuccess();
        mRefreshLayout.onEndRefreshing();
        notDataView.onEndRefreshing();
        // A null or empty list hides the list and shows the empty-state layout. The adapter is not
        // updated in that case, so old rows stay in it, hidden.
        if (list != null && list.size() > 0) {
            notDataView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            notDataView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void requestFailed(Throwable e) {
        // On failure the visibility of the two layouts stays as it was. Only the loading state and
        // the refresh spinners change.
        mLoadingView.loadingFailed();
        mRefreshLayout.onEndRefreshing();
        notDataView.onEndRefreshing();
    }

    @Override
    public void sendBidSuccess() {

    }

    @Override
    public void sendBidFailed(Throwable e) {

    }

    /**
     * Stops the rows' countdowns, so they do not keep running and holding the views once the
     * page is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (CountDownTimer timer : mAdapter.timerList) {
            timer.cancel();
        }
    }
}
