/*
 * Supplies the header and footer views for RefreshSupplyLayout by inflating fixed layouts, and
 * ignores every pull-state change, so the header looks the same while idle, pulling, released or
 * refreshing.
 */
package com.drarilin.mwclg_e.view.refresh;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.drarilin.mwclg_e.R;

/**
 * 功能描述：下拉刷新和上拉加载更多的样式
 */
public class RefreshSupplyViewHolder extends BGARefreshViewHolder
{
    private TextView mTextView;
    public Context mContext;

    private LinearLayout mRootView;

    public RefreshSupplyViewHolder(Context context, boolean isLoadingMoreEnabled)
    {
        super(context, isLoadingMoreEnabled);
        this.mContext = context;
    }

    @Override
    public View getRefreshHeaderView()
    {
        // Inflated once on the first request and cached in the inherited field, so later calls
        // return the same view.
        if (mRefreshHeaderView == null)
        {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_supply_refresh_heaher, null);

        }
        return mRefreshHeaderView;
    }

    @Override
    public View getLoadMoreFooterView()
    {
        if (mLoadMoreFooterView == null)
        {
            mLoadMoreFooterView = View.inflate(mContext, R.layout.view_loadmore_footer,
                    null);
        }
        return mLoadMoreFooterView;
    }

    /**
     * With empty bodies, the state callbacks never change the header's content.
     */
    @Override
    public void changeToIdle()
    {

    }

    @Override
    public void changeToPullDown()
    {

    }

    @Override
    public void changeToReleaseRefresh()
    {

    }

    @Override
    public void changeToRefreshing()
    {

    }

    @Override
    public void onEndRefreshing()
    {

    }

    /**
     * The scale and moveYDistance values are ignored, so pulling farther does not resize or move
     * anything inside the header.
     */
    @Override
    public void handleScale(float scale, int moveYDistance)
    {


    }


}
