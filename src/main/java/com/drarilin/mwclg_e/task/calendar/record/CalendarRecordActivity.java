/*
 * Shows the calendar records for the current driver code. onCreate binds views, creates the
 * presenter and adapter, and starts the first load. Both refresh layouts and the loading view's
 * reload listener repeat that same request. The presenter answers through requestSuccess or
 * reqeustFailed, which both end refreshing. On success, the list size decides whether the list
 * layout or the empty-data layout is shown.
 */
package com.drarilin.mwclg_e.task.calendar.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.CalendarRecordResq;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

import java.util.List;

public class CalendarRecordActivity extends BaseActivity implements ICalendarRecordContract.View {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_calendar_record;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.nodata_refresh_layout)
    DefaultRefreshLayout nodataRefreshLayout;

    private CalendarRecordAdapter mAdapter;
    private CalendarRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through CalendarRecordActivity_ViewBinding. They are null
        // before this call, so it must come before any use of the list or the refresh layouts.
        ButterKnife.bind(this);

        // The presenter keeps this activity as its view and receives the transformer from
        // getSchedulers.
        mPresenter = new CalendarRecordPresenter(this, getSchedulers());
        mAdapter = new CalendarRecordAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The list layout and the empty-data layout each get a pull-to-refresh delegate that
        // repeats the same request. onLoadMore does nothing because load-more is hidden below.
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.calendarRecordUrl(MyApplication.getDriverCode());
            }

            @Override
            public void onLoadMore() {

            }
        });

        nodataRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mLoadingView.startLoading();
                mPresenter.calendarRecordUrl(MyApplication.getDriverCode());
            }

            @Override
            public void onLoadMore() {

            }
        });

        mLoadingView.setOnReloadListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                mPresenter.calendarRecordUrl(MyApplication.getDriverCode());
            }
        });

        // Load-more is turned off on both layouts because the request takes only the driver code
        // and has no page argument.
        mRefreshLayout.showLoadMore(false);
        nodataRefreshLayout.showLoadMore(false);
        mLoadingView.startLoading();
        mPresenter.calendarRecordUrl(MyApplication.getDriverCode());
    }

    /**
     * 接口调用成功后的回调
     * @param list
     */
    @Override
    public void requestSuccess(List<CalendarRecordResq.recordItem> list) {
        mRefreshLayout.onEndRefreshing();
        nodataRefreshLayout.onEndRefreshing();
        mLoadingView.loadingSuccess();
        // A null list only ends loading and leaves whichever layout was visible. For example, size
        // 0 hides the list layout and shows the empty-data layout, while size 3 does the reverse
        // and fills the adapter.
        if (list != null) {
            if (list.size() > 0) {
                nodataRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);

                mAdapter.setAdapter(list);
            } else {
                mRefreshLayout.setVisibility(View.GONE);
                nodataRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 接口调用失败后的回调
     * @param throwable
     */
    @Override
    public void reqeustFailed(Throwable throwable) {
        mRefreshLayout.onEndRefreshing();
        nodataRefreshLayout.onEndRefreshing();
        // Failure leaves both layouts' visibility and the adapter's rows unchanged; the loading
        // view's reload listener is the retry path.
        mLoadingView.loadingFailed();
    }
}
