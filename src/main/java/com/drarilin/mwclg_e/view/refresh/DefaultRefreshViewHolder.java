/*
 * Supplies the pull-to-refresh header and load-more footer by taking the library's normal style as
 * is.
 */
package com.drarilin.mwclg_e.view.refresh;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

/**
 * 功能描述：默认的下拉刷新和上拉加载更多的样式，即 BGA 的普通样式（箭头和状态文字）
 */
public class DefaultRefreshViewHolder extends BGANormalRefreshViewHolder
{
    /**
     * DefaultRefreshLayout always passes true for isLoadingMoreEnabled.
     */
    public DefaultRefreshViewHolder(Context context, boolean isLoadingMoreEnabled)
    {
        // Passes the flag straight through; nothing is added on top of the parent.
        super(context, isLoadingMoreEnabled);
    }
}
