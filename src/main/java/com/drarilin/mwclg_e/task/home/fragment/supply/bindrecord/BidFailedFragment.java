/*
 * Loads one driver's bidding records with the argument 26 and lists them, or shows an empty view
 * when none come back. onCreateView inflates the layout inside a LoadingView and binds the
 * annotated views. initFragment then builds the presenter, sends the first request and wires
 * reload, pull-to-refresh and the back action. The presenter answers through requestSuccess or
 * requestFailed, which end any running refresh and fill the adapter. The adapter runs in the mode
 * that hides the confirm button and countdown, and its timers are cancelled when the view is
 * destroyed.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class BidFailedFragment extends BaseFragment implements IBiddingContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    /**
     * The empty view is itself a refresh layout, so pulling on it can resend the request.
     */
    @BindView(R.id.notdata_view)
    DefaultRefreshLayout notDataView;
    @BindView(R.id.goto_supply_text)
    TextView gotoSupplyTev;

    /**
     * Built in initFragment; onDestroyView reads its timerList.
     */
    public BidFinishFragmentAdapter mAdapter;
    public LoadingView mLoadingView;

    public String mDriverCode;
    public BiddingRecordPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_record_bidfailed);
        // Binding must come before initFragment, which uses the bound views at once.
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        return mLoadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has made mPresenter; initFragment then sends
        // the request itself.
        if (isVisibleToUser && mPresenter != null) {
            // 切换到当前页面，执行获取数据操作
            mPresenter.getBiddingRecord(mDriverCode, 26);
            mLoadingView.startLoading();
        }
    }

    public void initFragment() {
        mDriverCode = MyApplication.getDriverCode();

        mPresenter = new BiddingRecordPresenter(this, getSchedulers());

        // First load; the visibility hint, reload and both refresh delegates repeat this same call
        // with 26.
        mPresenter.getBiddingRecord(mDriverCode, 26);
        mLoadingView.startLoading();
        mLoadingView.setOnReloadListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                mPresenter.getBiddingRecord(mDriverCode, 26);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        // false selects the mode that hides the confirm button and countdown area; no send
        // listener is set, and the hidden button is not clicked.
        mAdapter = new BidFinishFragmentAdapter(getContext(), false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // 取消Recyclerview的嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);

        gotoSupplyTev.setOnClickListener(v -> {
            // Closes the host activity, going back to the screen that opened it.
            getActivity().finish();
        });

        // Load-more is switched off below, so only onRefresh does anything.
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getBiddingRecord(mDriverCode, 26);
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {
            }

        });

        notDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getBiddingRecord(mDriverCode, 26);
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {
            }

        });
        notDataView.showLoadMore(false);
        mRefreshLayout.showLoadMore(false);
    }

    @Override
    public void requestSuccess(List<BidRecordResq> list) {
        mLoadingView.loadingSuccess();
        mRefreshLayout.onEndRefreshing();
        notDataView.onEndRefreshing();
        if (list != null && list.size() > 0) {
            notDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(list);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            notDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestFailed(Throwable t) {
        mRefreshLayout.onEndRefreshing();
        mLoadingView.loadingFailed();
        notDataView.onEndRefreshing();
    }

    @Override
    public void sendBidSuccess() {
    }

    @Override
    public void sendBidFailed(Throwable t) {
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
