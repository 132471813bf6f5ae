/*
 * Lets bidding fragments add a selection tag to, or remove one from, their host by index.
 */
package com.drarilin.mwclg_e.task.bidding;

import com.drarilin.mwclg_e.bean.req.BiddingTags;

public interface IBiddingInterface {
    void addTags(BiddingTags tags);

    void delTags(int position);
}
