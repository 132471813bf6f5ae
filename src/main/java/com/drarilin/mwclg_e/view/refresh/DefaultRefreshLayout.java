/*
 * A pull-to-refresh layout that installs a DefaultRefreshViewHolder and registers itself as the
 * BGARefreshLayout delegate. It passes refresh and load-more gestures on to one listener set
 * through setOnLayoutDelegate, each gated by the showRefresh or showLoadMore flag. Callers report
 * completion through onEndRefreshing and onEndLoadingMore, which close the indicator 100 ms later.
 */
package com.drarilin.mwclg_e.view.refresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class DefaultRefreshLayout extends BGARefreshLayout implements BGARefreshLayout.BGARefreshLayoutDelegate
{

    public DefaultRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        DefaultRefreshViewHolder viewHolder = new DefaultRefreshViewHolder(context, true);
        setRefreshViewHolder(viewHolder);
        setDelegate(this);
    }


    /**
     * 是否能下拉刷新
     */
    private boolean showRefresh = true;
    /**
     * 是否能上拉加载
     */
    private boolean showLoadMore = true;

    private BGARefreshLayoutDelegate onLayoutDelegate;


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout)
    {
        // With no listener, or with refresh switched off, the header would keep spinning, so the
        // refresh is closed right away.
        if (onLayoutDelegate != null && showRefresh)
        {
            onLayoutDelegate.onRefresh();
        } else
        {
            onEndRefreshing();
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout)
    {
        if (onLayoutDelegate != null && showLoadMore)
        {
            onLayoutDelegate.onLoadMore();
            return true;
        } else
        {
            // Returning false tells BGARefreshLayout that no load began, so it does not enter the
            // loading-more state.
            return false;
        }
    }

    public void onEndRefreshing()
    {
        // Handler() binds to the calling thread's Looper, so call this from a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(() -> endRefreshing(), 100);
    }

    public void onEndLoadingMore()
    {
        new Handler().postDelayed(() -> endLoadingMore(), 100);
    }

    public void showRefresh(boolean showRefresh)
    {
        this.showRefresh = showRefresh;
    }

    public void showLoadMore(boolean showLoadMore)
    {
        this.showLoadMore = showLoadMore;
    }


    public void setOnLayoutDelegate(BGARefreshLayoutDelegate delegate)
    {
        this.onLayoutDelegate = delegate;
    }

    public interface BGARefreshLayoutDelegate
    {
        void onRefresh();

        void onLoadMore();
    }

}
