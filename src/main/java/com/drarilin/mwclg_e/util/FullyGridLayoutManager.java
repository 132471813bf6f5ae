package com.drarilin.mwclg_e.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that measures all its rows, so a wrap_content RecyclerView inside a scrolling parent shows
 * every item. GridLayoutManager's own auto-measure already does this.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
