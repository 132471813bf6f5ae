/*
 * Loads a task list for the stored driver code, shows it in an OrderTaskAdapter in "cancle" mode,
 * and swaps to an empty view when nothing comes back. A load starts when the view is created, each
 * time the tab becomes visible, on the LoadingView retry, and on pull-to-refresh of either the
 * list or the empty view. Every path calls startLoading and then the presenter's
 * getTaskListUrlGrab with the same fixed arguments, so a change to those arguments must be made in
 * all five places. The presenter answers through questCancleSuccess or questFailed, and both stop
 * the spinner and both refresh indicators.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.cancle;

import android.os.Bundle;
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
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.ITaskListContract;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.TaskListPresenter;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderTaskAdapter;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

public class CancleFragment extends BaseFragment implements ITaskListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    @BindView(R.id.no_data_view)
    DefaultRefreshLayout noDataView;

    @BindView(R.id.goto_supply_text)
    TextView gotoSupplyTev;

    /**
     * Created in initFragment. setUserVisibleHint relies on it being set whenever mLoadingView is
     * set, which holds because onCreateView calls initFragment right after creating mLoadingView.
     */
    public TaskListPresenter mPresenter;

    public LoadingView mLoadingView;
    public OrderTaskAdapter mAdapter;

    /**
     * Read once in initFragment, so a driver code stored later is only picked up when the view is
     * created again.
     */
    public String driverCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The LoadingView inflates the fragment layout and becomes the fragment's root view, so
        // the spinner and the retry state wrap the whole screen.
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_cancle);
        // Binds against mLoadingView rather than the activity, so the ids are looked up inside
        // this fragment's layout. This must run before initFragment, which puts listeners on the
        // bound views.
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        return mLoadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the tab becomes visible once the view exists. Calls with false do
        // nothing.
        if (isVisibleToUser && mLoadingView != null) {
            mLoadingView.startLoading();
            mPresenter.getTaskListUrlGrab(driverCode, null, null, 40, 1, 9999, "1");
        }
    }

    public void initFragment() {
        driverCode = MyApplication.getDriverCode();
        mPresenter = new TaskListPresenter(this, getSchedulers());
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new OrderTaskAdapter(getContext(), "cancle");
        mRecyclerView.setLayoutManager(layoutManger);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // The retry action reruns the same request as the first load.
        mLoadingView.setOnReloadListener(() -> {
            mLoadingView.startLoading();
            mPresenter.getTaskListUrlGrab(driverCode, null, null, 40, 1, 9999, "1");
        });
        // Both refresh layouts get the same handler because questCancleSuccess shows only one of
        // them at a time, and the user can pull whichever one is visible.
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.getTaskListUrlGrab(driverCode, null, null, 40, 1, 9999, "1");
            }

            @Override
            public void onLoadMore() {

            }
        });
        noDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.getTaskListUrlGrab(driverCode, null, null, 40, 1, 9999, "1");
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Load-more is turned off on both layouts, matching the empty onLoadMore handlers, so each
        // request returns the whole list at once.
        noDataView.showLoadMore(false);
        mRefreshLayout.showLoadMore(false);
        // The cast assumes the host is HomeActivity; any other host throws ClassCastException on
        // click.
        gotoSupplyTev.setOnClickListener(v -> {
            ((HomeActivity) getActivity()).gotoSupply();
        });
        mLoadingView.startLoading();
        mPresenter.getTaskListUrlGrab(driverCode, null, null, 40, 1, 9999, "1");
    }

    @Override
    public void questCancleSuccess(TaskItemResq taskItemResq) {
        // Ends refreshing on both layouts because either one may have started the request.
        mLoadingView.loadingSuccess();
        mRefreshLayout.onEndRefreshing();
        noDataView.onEndRefreshing();
        // A null list and an empty list are treated alike: the recycler is hidden and the empty
        // view is shown. The adapter keeps its previous data, but it is not visible.
        if (taskItemResq.list == null || taskItemResq.list.size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(taskItemResq.list);
        }
    }

    /**
     * Left empty because this fragment only renders the list that arrives through
     * questCancleSuccess.
     */
    @Override
    public void questFinishSuccess(TaskItemResq taskItemResq) {

    }

    @Override
    public void questFailed(Throwable e) {
        // A failure keeps the current visibility and adapter data, and the LoadingView offers its
        // retry.
        mLoadingView.loadingFailed();
        mRefreshLayout.onEndRefreshing();
        noDataView.onEndRefreshing();
    }

    @Override
    public void questWaitSuccess(TaskItemResq taskItemResq) {

    }

    @Override
    public void questGrabSuccess(TaskItemResq taskItemResq) {

    }
}
