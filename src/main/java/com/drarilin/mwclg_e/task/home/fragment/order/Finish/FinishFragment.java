/*
 * Shows the finished tasks for the current driver inside a LoadingView, with pull-to-refresh on
 * both the list and the empty-state view. Views are bound in onCreateView and wired in
 * initFragment. onStart reads the driver code, makes a fresh TaskListPresenter and starts the
 * first load. Becoming visible, reload and either refresh gesture repeat the same request with the
 * same fixed arguments. Results come back through the ITaskListContract.View callbacks:
 * questFinishSuccess fills the list or shows the empty view, questFailed shows the failure state,
 * and the grab, wait and cancel callbacks do nothing here.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Finish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.ITaskListContract;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.TaskListPresenter;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderTaskAdapter;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class FinishFragment extends BaseFragment implements ITaskListContract.View {

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_data_view)
    DefaultRefreshLayout noDataView;

    public LoadingView mLoadingView;
    public TaskListPresenter mPresenter;
    public String driverCode;
    public OrderTaskAdapter mAdapter;

    @BindView(R.id.goto_supply_text)
    TextView gotoSupplyTev;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_finish);
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        return mLoadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onStart has made the presenter, the first load is left to onStart.
        if (isVisibleToUser && mPresenter != null) {
            mLoadingView.startLoading();
            mPresenter.getTaskListUrlGrab(driverCode, 15, null, null, 1, 9999, "1");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The driver code is reread on every start, so each later request uses the value read at
        // the last onStart.
        this.driverCode = MyApplication.getDriverCode();
        // A new presenter replaces the previous one on each start; until the first onStart the
        // field is null.
        mPresenter = new TaskListPresenter(this, getSchedulers());
        mLoadingView.startLoading();
        mPresenter.getTaskListUrlGrab(driverCode, 15, null, null, 1, 9999, "1");
    }

    public void initFragment() {
        LinearLayoutManager linearlayout = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        // The adapter is built once here and later refilled by questFinishSuccess through setData.
        mAdapter = new OrderTaskAdapter(getContext(), "finish");
        mRecyclerView.setLayoutManager(linearlayout);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));

        mLoadingView.setOnReloadListener(() -> {
            mLoadingView.startLoading();
            mPresenter.getTaskListUrlGrab(driverCode, 15, null, null, 1, 9999, "1");
        });
        // The list and the empty view each have their own refresh layout, so a reload can be
        // started from whichever of the two is shown.
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.getTaskListUrlGrab(driverCode, 15, null, null, 1, 9999, "1");
            }

            @Override
            public void onLoadMore() {
            }
        });
        noDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.getTaskListUrlGrab(driverCode, 15, null, null, 1, 9999, "1");
            }

            @Override
            public void onLoadMore() {
            }
        });
        // 不显示上拉加载更多
        mRefreshLayout.showLoadMore(false);
        noDataView.showLoadMore(false);

        gotoSupplyTev.setOnClickListener(view -> ((HomeActivity) getActivity()).gotoSupply());
    }

    @Override
    public void questGrabSuccess(TaskItemResq resq) {
    }

    @Override
    public void questWaitSuccess(TaskItemResq resq) {
    }

    /**
     * Both refresh layouts are ended because either may have started the request. A non-null list
     * with entries, say three items, hides the empty view and hands those three to the adapter. A
     * null or empty list hides the list and shows the empty view, and the adapter keeps whatever
     * data it had before.
     */
    @Override
    public void questFinishSuccess(TaskItemResq resq) {
        mLoadingView.loadingSuccess();
        mRefreshLayout.onEndRefreshing();
        noDataView.onEndRefreshing();
        if (resq.list != null && resq.list.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(resq.list);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void questCancleSuccess(TaskItemResq cancelResq) {

    }

    @Override
    public void questFailed(Throwable throwable) {
        // Only the loading view shows the failure; the list and the empty view keep their last
        // visibility.
        mLoadingView.loadingFailed();
        mRefreshLayout.onEndRefreshing();
        noDataView.onEndRefreshing();
    }
}
