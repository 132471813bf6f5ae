/*
 * Puts an itemSpace gap on the right and bottom of every RecyclerView item; left and top stay
 * zero.
 */
package com.drarilin.mwclg_e.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpace;
    /**
     * Must not be zero, because getItemOffsets takes the layout position modulo this value.
     */
    private int itemNum;

    public GridItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes all four sides first, so only the sides assigned below
        // get a gap.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = itemSpace;

        if(parent.getChildLayoutPosition(view)%itemNum == 0){
            outRect.right = itemSpace;
        }else{
            outRect.right = itemSpace;
        }
    }
}
