/*
 * Event wrapping a BiddingTags; the constructor replaces the field's default instance with the
 * argument.
 */
package com.drarilin.mwclg_e.event;

import com.drarilin.mwclg_e.bean.req.BiddingTags;

/**
 * 投标 订阅传递对象
 */

public class BiddingEvent {
    public BiddingTags biddingTags = new BiddingTags();
    public BiddingEvent(BiddingTags mBiddingTags){
        this.biddingTags = mBiddingTags;
    }
}
