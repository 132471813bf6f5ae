/*
 * Binds a list of DriverResq records into driver cards and tracks which single card is selected.
 * setData replaces the adapter's list and refreshes it. onBindViewHolder fills each card and picks
 * its styling from availableFlag and from whether its position equals the shared checked index. A
 * tap on an unchecked, clickable card stores its position in checked, reports the driver through
 * CheckDriverListener, and refreshes all rows so the earlier selection is cleared. setCheckedID
 * lets the owner move or reset that index from outside.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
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
import com.drarilin.mwclg_e.bean.resp.DriverResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DriverFragmentAdapter extends RecyclerView.Adapter<DriverFragmentAdapter.DriverFragmentViewHolder> {

    /**
     * The adapter's own list; setData empties it and copies the given items in, so later changes
     * to the caller's list do not reach it.
     */
    public List<DriverResq> mList = new ArrayList<>();
    public Context mContext;
    /**
     * Index of the selected row, compared against each bound position. It starts at 9999, which
     * matches no position in a list of fewer than 10000 items, so no card is checked until a tap
     * or setCheckedID.
     */
    public int checked = 9999;
    /**
     * Receives the tapped driver's ptnCode, a display name with a "driver:" prefix, and
     * qualifCertUploadFlag turned into a String.
     */
    interface CheckDriverListener {
        void checkItem(String ptnCode, String ptnName, String flag);
    }

    /**
     * Called on every accepted tap without a null check, so setCheckedListener must run before the
     * first click can happen.
     */
    public CheckDriverListener mListener;

    public DriverFragmentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears before adding, so rows from an earlier call never remain, then rebinds everything
     * against the new list.
     */
    public void setData(List<DriverResq> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DriverFragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_driver, parent, false);
        return new DriverFragmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverFragmentViewHolder driverFragmentViewHolder, int position) {
        // The listener is attached before the availableFlag checks below, so a later
        // setClickable(false) overrides the clickable state this call turns on. Taps on an already
        // checked card skip the callback, which keeps repeat taps from reporting the same driver
        // twice.
        driverFragmentViewHolder.content.setOnClickListener(v -> {
            if (mList.get(position) != null && !driverFragmentViewHolder.status.isChecked()) {
                driverFragmentViewHolder.status.setChecked(true);
                checked = position;
                mListener.checkItem(mList.get(position).ptnCode, "司机:" + mList.get(position).ptnName, mList.get(position).qualifCertUploadFlag + "");
            }
            // Rebinding all rows lets the position == checked test below uncheck and restyle
            // whichever card was selected before.
            notifyDataSetChanged();
        });
        if (mList.get(position) != null) {
            DriverResq driverResq = mList.get(position);

            // The "myself" badge shows only when the driver code equals the row's partner code.
            // INVISIBLE keeps its space in the layout.
            if (driverResq.driverCode.equals(driverResq.ptnCode)) {
                driverFragmentViewHolder.myselfImage.setVisibility(View.VISIBLE);
            } else {
                driverFragmentViewHolder.myselfImage.setVisibility(View.INVISIBLE);
            }

            driverFragmentViewHolder.nameTev.setText(driverResq.ptnName);
            driverFragmentViewHolder.companyTev.setText(driverResq.companyName);
            driverFragmentViewHolder.phoneTev.setText(driverResq.ptnPhone);
            // A ParseException from either date conversion is only printed, and any date updates
            // after it are skipped for this row.
            try {
                driverFragmentViewHolder.startDateTev.setText("驾驶证失效日期：" + DateUtil.longToString(driverResq.validToDate, "yyyy-MM-dd"));
                // The qualification-certificate expiry line appears only for a positive dgEnd. A
                // zero or negative value hides it with GONE.
                if (driverResq.dgEnd > 0) {
                    driverFragmentViewHolder.endDateTev.setText("资格证失效日期：" + DateUtil.longToString(driverResq.dgEnd, "yyyy-MM-dd"));
                    driverFragmentViewHolder.endDateTev.setVisibility(View.VISIBLE);
                } else {
                    driverFragmentViewHolder.endDateTev.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Shows a one-based counter, e.g. position 0 in a list of 3 reads "1/3".
            driverFragmentViewHolder.positionTev.setText((position + 1) + "/" + mList.size());
            // The photo URL is the base from HttpUrl.getPhotoUrl() with picUrl appended, and
            // circleCrop makes the image round.
            RequestOptions options = new RequestOptions().circleCrop();
            Glide.with(mContext)
                    .load(HttpUrl.getPhotoUrl() + driverResq.picUrl)
                    .apply(options)
                    .into(driverFragmentViewHolder.driverUrlImg);
            // Only 0 and 1 set the sex label ("female" or "male"). Any other value leaves the
            // label's current text.
            if (driverResq.sex == 0) {
                driverFragmentViewHolder.sexTev.setText("女");
            } else if (driverResq.sex == 1) {
                driverFragmentViewHolder.sexTev.setText("男");
            }
            // Sets the checkbox on every bind, because recycled holders may still show the state
            // of a row bound earlier.
            if (position == checked) {
                driverFragmentViewHolder.status.setChecked(true);
            } else {
                driverFragmentViewHolder.status.setChecked(false);
            }
            // availableFlag 1 marks a selectable card: no mask or status badge, a visible
            // checkbox, and colours chosen from the checkbox state set just above.
            if (driverResq.availableFlag == 1) {
                driverFragmentViewHolder.content.setClickable(true);
                driverFragmentViewHolder.biddingStatusImg.setVisibility(View.GONE);
                driverFragmentViewHolder.maskImg.setVisibility(View.INVISIBLE);
                driverFragmentViewHolder.status.setVisibility(View.VISIBLE);
                if (driverFragmentViewHolder.status.isChecked()) {
                    driverFragmentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.gradient_bidding_card));
                    driverFragmentViewHolder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    driverFragmentViewHolder.companyTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    driverFragmentViewHolder.phoneTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    driverFragmentViewHolder.startDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    driverFragmentViewHolder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
                    driverFragmentViewHolder.myselfImage.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_myself));
                    driverFragmentViewHolder.sexTev.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_sex));
                }else {
                    driverFragmentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner5_ffffff));
                    driverFragmentViewHolder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    driverFragmentViewHolder.companyTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    driverFragmentViewHolder.phoneTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    driverFragmentViewHolder.startDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    driverFragmentViewHolder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.color394347)));
                    driverFragmentViewHolder.myselfImage.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_myself_uncheck));
                    driverFragmentViewHolder.sexTev.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_sex_uncheck));
                }
            } else if (driverResq.availableFlag == 2) {
                // availableFlag 2 marks an unavailable card: mask and status badge shown, checkbox
                // hidden, and grey text. grayFlag picks the badge image: 2 or 3 give one image, 1
                // gives another, and any other value gives a third.
                driverFragmentViewHolder.biddingStatusImg.setVisibility(View.VISIBLE);
                driverFragmentViewHolder.maskImg.setVisibility(View.VISIBLE);
                driverFragmentViewHolder.status.setVisibility(View.GONE);
                if (driverResq.grayFlag == 2 || driverResq.grayFlag == 3) {
                    driverFragmentViewHolder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed2));
                } else if (driverResq.grayFlag == 1) {
                    driverFragmentViewHolder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed0));
                } else {
                    driverFragmentViewHolder.biddingStatusImg.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_bidding_failed1));

                }
                // Clearing clickable after the listener was set means taps on this card do not
                // fire the selection callback.
                driverFragmentViewHolder.content.setClickable(false);
                driverFragmentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner5_ffffff));
                driverFragmentViewHolder.nameTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                driverFragmentViewHolder.companyTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                driverFragmentViewHolder.phoneTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                driverFragmentViewHolder.startDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                driverFragmentViewHolder.endDateTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCACED0)));
                driverFragmentViewHolder.myselfImage.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_myself_uncheck));
                driverFragmentViewHolder.sexTev.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mine_sex_uncheck));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the card's child views once per inflated item, so binding does not repeat the
     * findViewById lookups.
     */
    class DriverFragmentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout content;
        public TextView nameTev;
        public TextView sexTev;
        public TextView companyTev;
        public TextView phoneTev;
        public TextView startDateTev;
        public TextView endDateTev;
        public TextView positionTev;
        public ImageView myselfImage;
        public CheckBox status;
        public ImageView driverUrlImg;
        public ImageView biddingStatusImg;
        public ImageView maskImg;


        public DriverFragmentViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content_relative);
            nameTev = itemView.findViewById(R.id.name_text);
            sexTev = itemView.findViewById(R.id.sex_text);
            companyTev = itemView.findViewById(R.id.company_text);
            phoneTev = itemView.findViewById(R.id.phone_text);
            startDateTev = itemView.findViewById(R.id.start_date_text);
            endDateTev = itemView.findViewById(R.id.end_date_text);
            positionTev = itemView.findViewById(R.id.position_text);
            myselfImage = itemView.findViewById(R.id.myself_img);
            status = itemView.findViewById(R.id.status_checkbox);
            driverUrlImg = itemView.findViewById(R.id.driver_url_img);
            biddingStatusImg = itemView.findViewById(R.id.bidding_status_img);
            maskImg = itemView.findViewById(R.id.mask_img);
        }
    }

    /**
     * Only stores the index. Cards change on their next bind, so callers pair this with a notify
     * call to see the change at once.
     */
    public void setCheckedID(int position) {
        checked = position;
    }


    /**
     * Sets the single receiver of tap callbacks, replacing any earlier one.
     */
    public void setCheckedListener(CheckDriverListener listener) {
        mListener = listener;
    }
}
