/*
 * Gives every RecyclerView item no left gap and a gap of space pixels on its right and bottom,
 * whatever its position; drawing falls through to the default decoration.
 */
package com.drarilin.mwclg_e.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FilterItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public FilterItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top is never set here, so it keeps whatever value outRect arrived with.
        outRect.left = 0;
        outRect.right = space;
        outRect.bottom = space;

        int column = parent.getChildLayoutPosition(view) % 3;


    }
}
