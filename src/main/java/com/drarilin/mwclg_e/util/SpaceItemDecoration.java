package com.drarilin.mwclg_e.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Every item gets a gap of rightSpace pixels to its right and bottomSpace below. Horizontal lists
 * pass (30, 0), vertical lists (0, 30).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int rightSpace;
    private int bottomSpace;

    public SpaceItemDecoration(int rightSpace, int bottomSpace) {
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }
}
