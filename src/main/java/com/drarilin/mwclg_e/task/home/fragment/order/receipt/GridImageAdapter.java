/*
 * Shows one grid cell per photo plus a trailing add cell, with the cell count computed in
 * getItemCount. onBindViewHolder treats the position equal to the list size as that add cell.
 * Photo cells load the image with Glide, and taps go to one of two listeners. The list is the
 * caller's own object, so changes show only after the caller notifies the adapter.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarilin.mwclg_e.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos, followed by an "add" cell while fewer than selectMax are picked. Tapping a
 * photo reports its position; tapping the add cell asks for more photos.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.GridViewHolder> {

    public Context mContext;
    /**
     * Replaced by setList with the caller's list, which is not copied.
     */
    public List<LocalMedia> mList = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Optional; while it is null, taps on photos do nothing.
     */
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mContext = context;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Keeps the caller's list itself; the caller calls notifyDataSetChanged afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.mList = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // This position exists only when getItemCount added the extra cell, so a full grid never
        // reaches this branch.
        if (position == mList.size()) {
            holder.addTev.setVisibility(View.VISIBLE);
            holder.imageImg.setVisibility(View.GONE);
            // The add listener comes from the constructor and is called without a null check.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            holder.addTev.setVisibility(View.GONE);
            holder.imageImg.setVisibility(View.VISIBLE);
            LocalMedia media = mList.get(position);
            // The compressed file is shown when there is one, as it is the one uploaded.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            Glide.with(mContext).load(path).apply(new RequestOptions().centerCrop()).into(holder.imageImg);
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // The position is read when the tap happens, so it stays correct if items
                    // moved after binding.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos with a maximum of 9 give 4 cells, and the cell at position 3 is the
        // add cell; 9 photos give 9 cells and no add cell.
        return mList.size() < selectMax ? mList.size() + 1 : mList.size();
    }

    /**
     * Both child views are looked up once per holder and reused on every bind.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageImg;
        public TextView addTev;

        public GridViewHolder(View view) {
            super(view);
            imageImg = view.findViewById(R.id.grid_image_img);
            addTev = view.findViewById(R.id.grid_add_text);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
