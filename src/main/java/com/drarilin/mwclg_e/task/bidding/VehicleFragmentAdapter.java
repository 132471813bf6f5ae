/*
 * Shows the vehicles a driver can pick for bidding as cards in a RecyclerView, and reports the
 * single chosen vehicle to a listener. setData replaces the whole list and redraws.
 * onBindViewHolder fills each card and styles it by availableFlag: available cards can be
 * selected, and unavailable cards are greyed out with a status icon. checkedList holds the
 * selected vehicleCode values; a click adds to it and setDeleteID removes from it. Each change
 * calls notifyDataSetChanged so every card's highlight is worked out again. setCheckedListener
 * must be called before the first card click can reach the listener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.VehicleResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class VehicleFragmentAdapter extends RecyclerView.Adapter<VehicleFragmentAdapter.VehicleFragmentViewHolder>{
    /**
     * Backing list, owned by the adapter; setData copies the caller's items into it rather than
     * keeping the caller's list.
     */
    public List<VehicleResq> mList;
    public Context mContext;
    //选中条目的id
    public List<String> checkedList;
    /**
     * Receives the code, plate number and plate colour of a newly selected vehicle; it stays null
     * until setCheckedListener is called.
     */
    public CheckVehicleListener mListener;

    public VehicleFragmentAdapter(Context context){
        mList = new ArrayList<>();
        checkedList = new ArrayList<>();
        mContext = context;
        checkedList.clear();
    }
    /**
     * Clears and refills the list, so an empty input list leaves the adapter showing no cards.
     */
    public void setData(List<VehicleResq> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public VehicleFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleFragmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fragment_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(VehicleFragmentViewHolder holder, final int position) {
        // The click is handled only when the row has a non-null entry, its checkbox is unchecked
        // and checkedList is empty. At most one vehicle code is therefore ever selected, and
        // another can be picked only after setDeleteID removes the current one.
        holder.content.setOnClickListener(v -> {
            if (mList.get(position) != null && !holder.status.isChecked()){
                if (checkedList.size()<1) {
                    checkedList.add(mList.get(position).vehicleCode);
                    // mListener is dereferenced here without a null check, so setCheckedListener
                    // has to be called before any available card is clicked.
                    mListener.checkItem(mList.get(position).vehicleCode,mList.get(position).vtlPlateNo,mList.get(position).vtlPlateColor);
                    // Rebinding every row lets the newly checked card switch to the highlighted
                    // style in the loop further down.
                    notifyDataSetChanged();
                }
            }
        });
        // A null entry skips all of the filling below, so the holder's views are left as they are.
        if (mList.get(position)!=null) {
            VehicleResq resq = mList.get(position);
            if (resq.vtlPlateNo != null) {
                holder.nameTev.setText(resq.vtlPlateNo);
            }
            if (resq.vtlOutTypeDesc != null) {
                holder.typeTev.setText(resq.vtlOutTypeDesc);
            }
            if (resq.vtlContainWeight != null) {
                // The stored value is divided by 1000 and shown in tonnes; for example "4500"
                // becomes 4500/1000.0 = 4.5, shown as 4.5 followed by the tonne unit.
                holder.weightTev.setText("核定载质量:" +  Float.parseFloat(resq.vtlContainWeight)/1000.0 + "吨");
            }
            if (resq.dgtOperationTypeDesc != null) {
                holder.rangeTev.setText("经营范围:" + resq.dgtOperationTypeDesc);
            }
            // If longToString throws ParseException, the stack trace is printed and the date text
            // is left unchanged.
            try {
                holder.endDateTev.setText("强制报废日期:" + DateUtil.longToString(resq.vtlScrapDate, "yyyy-MM-dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            RequestOptions options = new RequestOptions()
                    .circleCrop();
            // The image URL is the base from HttpUrl.getPhotoUrl() joined directly to
            // headstockUrl, loaded by Glide with a circular crop.
            Glide.with(mContext).load(HttpUrl.getPhotoUrl()+resq.headstockUrl).apply(options).into(holder.vehicleUrlImage);
            // The counter is 1-based: position 0 in a five-item list shows "1/5".
            holder.positionTev.setText((position + 1) + "/" + mList.size());
            if (resq.availableFlag==1) {
                //可竞拍
                holder.content.setClickable(true);
                holder.biddingStatusImg.setVisibility(View.GONE);
                // The checkbox is reset first, so a recycled holder does not keep a previous row's
                // tick; the loop then sets it again only when this row's code is in checkedList.
                holder.status.setChecked(false);
                holder.status.setVisibility(View.VISIBLE);
                for (int i = 0;i<checkedList.size();i++){
                    if (checkedList.get(i).equals(mList.get(position).vehicleCode)){
                        holder.status.setChecked(true);
                    }
                }
                // The checkbox state just worked out decides the style: a gradient background with
                // white text when selected, a plain white card with dark text otherwise.
                if (holder.status.isChecked()) {
                    holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.gradient_bidding_card));
                    holder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.typeTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.weightTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    holder.rangeTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                } else {
                    holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner5_ffffff));
                    holder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.typeTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.weightTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    holder.rangeTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                }
            } else if (resq.availableFlag==2) {
                //不可竞拍
                holder.biddingStatusImg.setVisibility(View.VISIBLE);
                // Unavailable cards hide the checkbox and show a status icon picked from grayFlag;
                // each listed grayFlag value has its own icon, and other values set none.
                holder.status.setVisibility(View.GONE);
                if (resq.grayFlag==2||resq.grayFlag==3) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed2));
                } else if (resq.grayFlag==4) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed4));
                } else if (resq.grayFlag==5) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed5));
                } else if (resq.grayFlag==6) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed6));
                } else if (resq.grayFlag==7) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed7));
                } else if (resq.grayFlag==1) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed0));
                }else if (resq.grayFlag==14) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed8));
                }else if (resq.grayFlag==16) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed16));
                }else if (resq.grayFlag==17) {
                    holder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed17));
                }
                // Turning off clickability here, together with the hidden checkbox and grey text,
                // keeps these cards out of selection.
                holder.content.setClickable(false);
                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner5_ffffff));
                holder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.typeTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.weightTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                holder.rangeTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
            }

        }


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * List.remove(Object) drops the first equal code, and does nothing if the code is absent. Once
     * the list is empty, a card click can select a vehicle again.
     */
    public void setDeleteID(String id){
        checkedList.remove(id);
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's child views once per inflated item, so binding does not repeat
     * findViewById.
     */
    class VehicleFragmentViewHolder extends RecyclerView.ViewHolder {
        public CheckBox status;
        public TextView nameTev;
        public TextView typeTev;
        public TextView weightTev;
        public TextView endDateTev;
        public TextView rangeTev;
        public RelativeLayout content;
        public TextView positionTev;
        public ImageView vehicleUrlImage;
        public ImageView biddingStatusImg;
        public VehicleFragmentViewHolder(View view){
            super(view);
            content = view.findViewById(R.id.content_relative);
            nameTev = view.findViewById(R.id.name_text);
            typeTev = view.findViewById(R.id.type_text);
            weightTev = view.findViewById(R.id.weight_text);
            rangeTev = view.findViewById(R.id.range_text);
            endDateTev = view.findViewById(R.id.end_date_text);
            status = view.findViewById(R.id.status_checkbox);
            positionTev = view.findViewById(R.id.position_text);
            vehicleUrlImage = view.findViewById(R.id.vehicle_url_image);
            biddingStatusImg = view.findViewById(R.id.bidding_status_img);
        }
    }
    /**
     * 设置点击监听
     */
    public void setCheckedListener(CheckVehicleListener mListener) {
        this.mListener = mListener;
    }
    /**
     * Called with the selected vehicle's vehicleCode, vtlPlateNo and vtlPlateColor, in that order.
     */
    interface CheckVehicleListener {
        void checkItem(String code, String no, String color);
    }
}
