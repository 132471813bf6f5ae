/*
 * A pull-to-refresh layout that behaves like DefaultRefreshLayout but installs a
 * RefreshSupplyViewHolder, so its header and footer come from that holder's layouts. It registers
 * itself as the BGARefreshLayout delegate and passes refresh and load-more gestures on to one
 * listener, each gated by showRefresh or showLoadMore. Completion is reported through
 * onEndRefreshing and onEndLoadingMore, and each closes its indicator 100 ms later.
 */
package com.drarilin.mwclg_e.view.refresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class RefreshSupplyLayout extends BGARefreshLayout implements BGARefreshLayout.BGARefreshLayoutDelegate
{

    public RefreshSupplyLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        RefreshSupplyViewHolder viewHolder = new RefreshSupplyViewHolder(context, true);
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

    /**
     * Typed with DefaultRefreshLayout's listener interface, so one listener object can be given to
     * either layout.
     */
    private DefaultRefreshLayout.BGARefreshLayoutDelegate onLayoutDelegate;


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout)
    {
        if (onLayoutDelegate != null && showRefresh)
        {
            onLayoutDelegate.onRefresh();
        } else
        {
            // A refused refresh is ended here, because otherwise nothing would ever call
            // endRefreshing.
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
            // False tells BGARefreshLayout that no load began, so the footer is not left loading.
            return false;
        }
    }

    public void onEndRefreshing()
    {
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


    public void setOnLayoutDelegate(DefaultRefreshLayout.BGARefreshLayoutDelegate delegate)
    {
        this.onLayoutDelegate = delegate;
    }

    public interface BGARefreshLayoutDelegate
    {
        void onRefresh();

        void onLoadMore();
    }

}
