/*
 * Watches a RecyclerView that must use a LinearLayoutManager. When a fling starts settling, it
 * passes the last fully visible item position to the subclass's onLoadMore. Horizontal direction
 * is recorded from each scroll delta.
 */
package com.drarilin.mwclg_e.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class NowRecyclerScrollViewListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingToLeft = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The cast throws ClassCastException if the list uses a layout manager that is not a
        // LinearLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 惯性滑动时
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            int itemCount = manager.getItemCount();
            // -1 means no item is fully visible, so no callback is made.
            if (lastItemPosition != -1) {
                onLoadMore(lastItemPosition);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isSlidingToLeft = dx > 0;
    }

    /**
     * May be called once per fling, with the same position more than once.
     */
    public abstract void onLoadMore(int position);
}
