package com.drarilin.mwclg_e.util;

import android.support.v7.widget.OrientationHelper;

/**
 * Gap of space pixels between the bidding cards: to the right of each card in a horizontal list
 * (OrientationHelper.HORIZONTAL, 0), below it otherwise.
 */
public class BiddingItemDecoration extends SpaceItemDecoration {

    public BiddingItemDecoration(int space, int orientation) {
        super(orientation == OrientationHelper.HORIZONTAL ? space : 0,
                orientation == OrientationHelper.HORIZONTAL ? 0 : space);
    }
}
