/*
 * Shows the chosen bidding tags as a list of names, each with a delete icon. setData swaps in a
 * new list and redraws every row. Tapping a row's delete icon hands that tag and its bound
 * position to the DeleteTagsListener, which decides what to remove and must then supply updated
 * data.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.req.BiddingTags;

import java.util.ArrayList;
import java.util.List;

public class BiddingTagsAdapter extends RecyclerView.Adapter<BiddingTagsAdapter.BiddingViewHolder> {


    public Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setData. setData stores the caller's list
     * itself, so later changes to that list show up after a notify.
     */
    public List<BiddingTags> mList = new ArrayList<>();
    public DeleteTagsListener deleteTagsListener;


    public BiddingTagsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<BiddingTags> data) {
        this.mList = data;
        // Full refresh: every row is rebound, because no item-level change is reported.
        notifyDataSetChanged();
    }


    @Override
    public BiddingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BiddingViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_tags, null));
    }

    @Override
    public void onBindViewHolder(BiddingViewHolder holder, int position) {
        BiddingTags biddingTags = mList.get(position);
        holder.tagsNameTev.setText(biddingTags.name);
        // The listener receives the tag and the position captured at bind time. It has to be set
        // before the first tap.
        holder.deleteTagsImg.setOnClickListener(v -> {
            deleteTagsListener.delete(biddingTags,position);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class BiddingViewHolder extends RecyclerView.ViewHolder {
        public TextView tagsNameTev;
        public ImageView deleteTagsImg;

        public BiddingViewHolder(View view) {
            super(view);
            tagsNameTev = view.findViewById(R.id.tags_name_text);
            deleteTagsImg = view.findViewById(R.id.delete_tags_img);
        }
    }

    /**
     * 删除tag监听器
     */
    interface DeleteTagsListener {
        //删除tag
        void delete(BiddingTags biddingTags,int position);
    }

    public void setDeleteTagsListener(DeleteTagsListener deleteTagsListener) {
        this.deleteTagsListener = deleteTagsListener;
    }
}
