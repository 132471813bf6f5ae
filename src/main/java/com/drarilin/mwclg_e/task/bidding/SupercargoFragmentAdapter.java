/*
 * Shows escorts in a RecyclerView list and lets the user pick one. setData replaces the backing
 * list and rebinds every row; onBindViewHolder fills each card and styles it from the item's
 * availableFlag and the shared checked index. Tapping an available card stores its position in
 * checked, reports the escort code and a labelled name through CheckSupercargoListener, then
 * rebinds all rows so only the row at checked shows as selected. setCheckedID lets the owner
 * restore a selection, and setCheckedListener must be called before the first tap, since the click
 * handler calls mListener without a null check.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.EscortResq;
import com.drarilin.mwclg_e.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 押运员页面adapter
 */
public class SupercargoFragmentAdapter extends RecyclerView.Adapter<SupercargoFragmentAdapter.SupercargoViewHolder> {

    public Context mContext;
    public List<EscortResq> mList = new ArrayList<>();
    public CheckSupercargoListener mListener;
    /**
     * Position of the selected row, compared with each bound position; the start value 9999
     * matches no row in a shorter list, so nothing appears checked until a tap or setCheckedID.
     */
    public int checked = 9999;

    public SupercargoFragmentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown until setData runs again; a null argument makes addAll throw.
     */
    public void setData(List<EscortResq> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public SupercargoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_supercargo, parent, false);
        return new SupercargoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SupercargoViewHolder holder, final int position) {

        //设置content区域点击选中事件
        holder.content.setOnClickListener(view -> {
            // A tap on a card that is already checked skips the update and the callback, so the
            // listener fires once per new selection.
            if (mList.get(position) != null && !holder.status.isChecked()) {
                holder.status.setChecked(true);
                checked = position;
                // Concatenating with "" turns the code into a string, so a null code is sent as
                // "null"; the name gets a prefix, e.g. escortName "A" is sent as "押运员:A".
                mListener.checkItem(mList.get(position).escortCode + "", "押运员:" + mList.get(position).escortName);
            }
            // Runs even when nothing changed; rebinding every row clears the check on the
            // previously selected row, because onBindViewHolder checks only the row whose position
            // equals checked.
            notifyDataSetChanged();
        });

        // A null entry leaves the recycled card showing whatever it was last bound to, since none
        // of its views are updated.
        if (mList.get(position) != null) {
            EscortResq supercargo = mList.get(position);

            holder.nameTev.setText(supercargo.escortName);
            holder.companyTev.setText(supercargo.companyName);
            // longToString declares ParseException; if it throws, the stack trace is printed and
            // the end-date text keeps its previous value.
            try {
                holder.endDateTev.setText("资格证失效日期:" + DateUtil.longToString(supercargo.dgEnd, "yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.phoneTev.setText(supercargo.phone);
            // One-based index over the list size, e.g. position 2 in a list of 5 shows "3/5".
            holder.positionTev.setText((position + 1) + "/" + mList.size());

            // Sex 0 shows 女 and 1 shows 男; any other value leaves the text as it was.
            if (supercargo.sex == 0) {
                holder.sexTev.setText("女");
            } else if (supercargo.sex == 1) {
                holder.sexTev.setText("男");
            }

            // The checkbox is set from checked before styling, because the available branch below
            // reads isChecked to choose colours.
            if (position == checked) {
                holder.status.setChecked(true);
            } else {
                holder.status.setChecked(false);
            }

            //驾押员可用标志 1-可用,2-不可用
            if (supercargo.availableFlag == 1) {
                // Available rows show the checkbox and use the gradient card with white text when
                // checked, otherwise the white card with dark text; a flag other than 1 or 2
                // leaves the previous styling in place.
                holder.content.setClickable(true);
                holder.biddingStatusImg.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);

                if (holder.status.isChecked()) {
                    holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.gradient_bidding_card));
                    holder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.companyTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.phoneTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.sexTev.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_sex));
                } else {
                    holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner5_ffffff));
                    holder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.companyTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.phoneTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.sexTev.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_sex_uncheck));
                }

            } else if (supercargo.availableFlag == 2) {
                // This runs after setOnClickListener above, which makes the view clickable, so
                // unavailable cards end up ignoring taps.
                holder.content.setClickable(false);
                holder.biddingStatusImg.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);

                // grayFlag picks the status badge: 2 or 3 uses icon_bidding_failed2, 11 or 14 uses
                // failed8, 1 uses failed0, and any other value uses failed1.
                if (supercargo.grayFlag == 2 || supercargo.grayFlag == 3) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed2));
                } else if (supercargo.grayFlag == 11 || supercargo.grayFlag == 14) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed8));
                } else if (supercargo.grayFlag == 1) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed0));
                } else {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed1));
                }

                // Unavailable rows get the white card and grey text whatever checked holds.
                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner5_ffffff));
                holder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.companyTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.phoneTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.sexTev.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_sex_uncheck));
            }

        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the card's views, looked up once per inflated item so binding does no lookups.
     */
    class SupercargoViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout content;
        public TextView nameTev, sexTev, phoneTev, endDateTev, companyTev, positionTev;
        public CheckBox status;
        public ImageView portraitImg, biddingStatusImg;

        public SupercargoViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content_relative);
            nameTev = itemView.findViewById(R.id.name_text);
            sexTev = itemView.findViewById(R.id.sex_text);
            phoneTev = itemView.findViewById(R.id.phone_text);
            endDateTev = itemView.findViewById(R.id.end_date_text);
            companyTev = itemView.findViewById(R.id.company_text);
            status = itemView.findViewById(R.id.status_checkbox);
            positionTev = itemView.findViewById(R.id.position_text);
            portraitImg = itemView.findViewById(R.id.portrait_img);
            biddingStatusImg = itemView.findViewById(R.id.bidding_status_img);
        }
    }

    /**
     * 设置选中位置
     */
    public void setCheckedID(int position){
        // Only stores the index; the change shows after the next rebind, such as the one setData
        // triggers.
        checked = position;
    }

    public void setCheckedListener(CheckSupercargoListener listener) {
        mListener = listener;
    }

    /**
     * Receives the escort code as a string and the name already prefixed with "押运员:".
     */
    interface CheckSupercargoListener {
        void checkItem(String escortCode, String escortName);
    }

}
