/*
 * Shows a waybill's status history as a vertical timeline. Each entry gives the status text, the
 * address, a date and time from createTime, and an optional photo thumbnail. The first entry is
 * drawn as the end of the timeline, with an end marker and dark text, and later entries use a
 * plain marker and grey text; the separator is hidden after the last entry. Tapping a thumbnail
 * opens a full-screen preview of every photo of that entry.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.TaskStatusResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.util.DateUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimerShaftAdapter extends RecyclerView.Adapter<TimerShaftAdapter.TimerShaftViewHolder> {

    public Context mContext;
    public List<TaskStatusResq> mList = new ArrayList<>();
    /**
     * PictureSelector style applied to the preview; set once in the constructor.
     */
    private int themeId;

    public TimerShaftAdapter(Context context) {
        mContext = context;
        themeId = R.style.picture_default_style;
    }

    /**
     * Copies the entries into the adapter's own list, so the caller may refill and pass the same
     * list again.
     */
    public void setData(List<TaskStatusResq> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimerShaftAdapter.TimerShaftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the layout's own parameters apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_timer_shaft, viewGroup, false);
        return new TimerShaftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimerShaftAdapter.TimerShaftViewHolder timerShaftViewHolder, int position) {
        TaskStatusResq taskStatusResq = mList.get(position);
        timerShaftViewHolder.statusNameTev.setText(taskStatusResq.statusDesc);
        timerShaftViewHolder.statusDescTev.setText(taskStatusResq.address);
        // longToString is declared to throw ParseException; if it does, the error is only logged
        // and the date views keep the text left by the holder's earlier row.
        try {
            timerShaftViewHolder.mmddTev.setText(DateUtil.longToString(taskStatusResq.createTime, "MM-dd"));
            timerShaftViewHolder.hhmmTev.setText(DateUtil.longToString(taskStatusResq.createTime, "HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both branches set every view they touch, so a recycled holder never keeps the other
        // style.
        if (position == 0) {
            timerShaftViewHolder.endTipImage.setVisibility(View.VISIBLE);
            timerShaftViewHolder.tipImage.setVisibility(View.GONE);
            timerShaftViewHolder.statusNameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
            timerShaftViewHolder.statusDescTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
            timerShaftViewHolder.mmddTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
            timerShaftViewHolder.hhmmTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
        } else {
            timerShaftViewHolder.endTipImage.setVisibility(View.GONE);
            timerShaftViewHolder.tipImage.setVisibility(View.VISIBLE);
            timerShaftViewHolder.statusNameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorA8B1B4)));
            timerShaftViewHolder.statusDescTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorA8B1B4)));
            timerShaftViewHolder.mmddTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorA8B1B4)));
            timerShaftViewHolder.hhmmTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorA8B1B4)));
        }
        // With three entries only position 2 hides the separator; with a single entry, position 0
        // shows the end marker and no separator.
        if (position == (mList.size() - 1)) {
            timerShaftViewHolder.separateView.setVisibility(View.GONE);
        } else {
            timerShaftViewHolder.separateView.setVisibility(View.VISIBLE);
        }
        // receiptUrl is a comma-separated list of paths relative to HttpUrl.getPhotoUrl(); for
        // example "a.jpg,b.jpg" gives two preview items and a thumbnail of a.jpg.
        if (taskStatusResq.receiptUrl != null) {
            List<LocalMedia> list = new ArrayList<>();
            String photo = taskStatusResq.receiptUrl;
            String[] photos = photo.split(",");
            List<String> lists = Arrays.asList(photos);
            list.clear();
            for (int i = 0; i < lists.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                // Each path gets the same prefix as the thumbnail, so both load from the same base
                // address.
                localMedia.setPath(HttpUrl.getPhotoUrl() + lists.get(i));
                list.add(localMedia);
            }
            // Only the first photo is loaded as a thumbnail, cropped to a circle.
            RequestOptions options = new RequestOptions()
                    .circleCrop();
            Glide.with(mContext)
                    .load(HttpUrl.getPhotoUrl() + photos[0])
                    .apply(options)
                    .into(timerShaftViewHolder.statusUrlImage);
            // The preview always opens on the first photo; the cast needs mContext to be an
            // Activity, so the adapter must be built with one.
            timerShaftViewHolder.statusUrlImage.setOnClickListener(view -> {
                PictureSelector.create((Activity) mContext)
                        .themeStyle(themeId)//主题样式设置 具体参考 values/styles
                        .openExternalPreview(0, list);
            });
        } else {
            // Clears any image and listener that a recycled holder kept from an earlier row with
            // photos.
            Glide.with(mContext).clear(timerShaftViewHolder.statusUrlImage);
            timerShaftViewHolder.statusUrlImage.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row views once per holder so binds reuse them.
     */
    class TimerShaftViewHolder extends RecyclerView.ViewHolder {

        public TextView statusNameTev, statusDescTev, mmddTev, hhmmTev;
        public ImageView statusUrlImage, tipImage, endTipImage;
        public View separateView;

        public TimerShaftViewHolder(@NonNull View itemView) {
            super(itemView);
            statusNameTev = itemView.findViewById(R.id.status_name_text);
            statusUrlImage = itemView.findViewById(R.id.status_url_image);
            statusDescTev = itemView.findViewById(R.id.status_desc_text);
            tipImage = itemView.findViewById(R.id.tip_image);
            endTipImage = itemView.findViewById(R.id.end_tip_image);
            mmddTev = itemView.findViewById(R.id.mm_dd_text);
            hhmmTev = itemView.findViewById(R.id.hh_mm_text);
            separateView = itemView.findViewById(R.id.separate_view);
        }
    }
}
