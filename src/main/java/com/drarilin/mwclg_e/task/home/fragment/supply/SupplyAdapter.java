/*
 * Lists supply entries in a RecyclerView, the first row with its own layout, each showing route,
 * distance, goods, weight, vehicle, freight, pickup date and a live countdown to the end of
 * bidding. Binding a row starts a CountDownTimer that writes into that row's timer text, and every
 * timer is kept in timerList so setData and addData can cancel them all before the list is
 * rebound. Tapping a row checks mIsBidding, set by auditStatus. When bidding is not allowed, a
 * dialog offers DataManageActivity. Otherwise the row opens DetailSupplyActivity, asking for
 * confirmation first when the distance exceeds safeDistance.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.SupplyResq;
import com.drarilin.mwclg_e.task.data_management.DataManageActivity;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.MoneyFormat;
import com.drarilin.mwclg_e.util.SupplyDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SupplyAdapter extends RecyclerView.Adapter<SupplyAdapter.SupplyViewHolder> {

    public Context mContext;
    public List<SupplyResq.Supply> mList = new ArrayList<>();
    public CustomCommonDialog mDialog;
    public int mCompanyStatus;
    /**
     * Defaults to true, so rows open details until auditStatus(false) is called.
     */
    private boolean mIsBidding = true;
    SupplyDialog mSupplyDialog;
    /**
     * Holds the timer started for every bound row; the only cancellation of these timers is in
     * setData and addData.
     */
    public List<CountDownTimer> timerList = new ArrayList<>();

    public SupplyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the elements into the adapter's own list, so the caller's list is not kept.
     */
    public void setData(List<SupplyResq.Supply> list, int status) {
        mCompanyStatus = status;
        mList.clear();
        mList.addAll(list);
        // The running timers still point at the old rows, so they are stopped before
        // notifyDataSetChanged rebinds rows and starts new ones.
        for (int i = 0; i < timerList.size(); i++) {
            timerList.get(i).cancel();
        }
        timerList.clear();
        notifyDataSetChanged();
    }

    public void addData(List<SupplyResq.Supply> list) {
        // Appending still rebinds every shown row, and each rebind starts a new timer, so the
        // existing ones are cancelled first to avoid two timers writing the same text.
        for (int i = 0; i < timerList.size(); i++) {
            timerList.get(i).cancel();
        }
        timerList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void auditStatus(boolean isBidding) {
        mIsBidding = isBidding;
    }

    @Override
    public SupplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new SupplyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supply_first, null));
        }
        return new SupplyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supply, null));
    }

    public void timer(long time, TextView view) {

    }

    @Override
    public void onBindViewHolder(SupplyViewHolder holder, int position) {
        // The holder is marked non-recyclable, so a row whose timer is ticking is not reused for
        // another supply.
        holder.setIsRecyclable(false);
        SupplyResq.Supply supply = mList.get(position);

        //货主类型为9时隐藏资质图标
        if (supply.shipperType != null && supply.shipperType.equals(9)) {
            holder.qualityImg.setVisibility(View.GONE);
        } else {
            holder.qualityImg.setVisibility(View.VISIBLE);
        }


        if (supply.pickProvince != null && supply.pickArea != null) {
            holder.startAddressTev.setText("从 " + supply.pickProvince + " " + supply.pickArea);
        }

        if (supply.receiptProvince != null && supply.receiptArea != null) {
            holder.endAddressTev.setText("到 " + supply.receiptProvince + " " + supply.receiptArea);
        }

        //显示距离提货
        if (!TextUtils.isEmpty(supply.distance)) {
            // The distance is divided by 1000 and rounded half up to one decimal, so "1250" shows
            // as "约1.3公里提货".
            holder.distanceTev.setText("约" + new BigDecimal(Float.parseFloat(supply.distance) / 1000.0).setScale(1, BigDecimal.ROUND_HALF_UP)
                    .floatValue() + "公里提货");
        }

        if (supply.goodsTypes != null) {
            // The goods type "0类" is shown as 普货; any other value shows goodsTypesDesc.
            if ("0类".equals(supply.goodsTypes)) {
                holder.superCargoTev.setText("普货");
            } else {
                holder.superCargoTev.setText(supply.goodsTypesDesc);
            }
        }

        if (supply.totalGrossWeight != null && supply.totalVolum != null) {
            // The pattern "##0.000" always prints three decimals, so a gross weight of "1500"
            // gives "1.500吨".
            DecimalFormat df = new DecimalFormat("##0.000");
            holder.weightLanTev.setText(df.format(Float.parseFloat(supply.totalGrossWeight) / 1000.0) + "吨 " + supply.totalVolum + "方");
        }


        if (supply.vehicleRequire != null) {
            holder.vehicleRequireTev.setText("车型: " + supply.vehicleRequireDesc);
        }

        if (supply.distFreight != null) {
            holder.referenceTev.setText("¥" + MoneyFormat.formatYuan(Float.parseFloat(supply.distFreight)));
        }

        try {
            holder.mDateTev.setText("提货日期: " + DateUtil.longToString(supply.pickDate, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // This value is the countdown length and is also passed to the detail screen; it is fixed
        // when the row is bound, not when it is tapped.
        long timeSpan = supply.biddingEndtime - DateUtil.dateToLong(new Date());
        CountDownTimer timer = new CountDownTimer(timeSpan, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are split into whole days, hours, minutes and
                // seconds, each step subtracting what the previous one took; 3725000 ms gives 0
                // days, 1 hour, 2 minutes and 5 seconds.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                millisUntilFinished = millisUntilFinished - (day * 24 * 60 * 60 * 1000); //天后剩余时间
                long hour = millisUntilFinished / (60 * 60 * 1000);
                millisUntilFinished = millisUntilFinished - (hour * 60 * 60 * 1000);//时后剩余时间
                long minu = millisUntilFinished / (60 * 1000);
                millisUntilFinished = millisUntilFinished - (minu * 60 * 1000);//分后剩余时间
                long sec = millisUntilFinished / 1000;

                // Any whole day left shows only the day count, such as "1天"; below a day the text
                // is zero-padded "HH:mm:ss", so the example above shows "01:02:05".
                if (day > 0) {
                    holder.mTimerTev.setText(day + "天");
                } else {
                    String hourText = "", minuteText = "", secondText = "";
                    if (hour < 10)
                        hourText = "0" + hour;
                    else hourText = hour + "";

                    if (minu < 10)
                        minuteText = "0" + minu;
                    else minuteText = minu + "";

                    if (sec < 10)
                        secondText = "0" + sec;
                    else secondText = sec + "";

                    holder.mTimerTev.setText(hourText + ":" + minuteText + ":" + secondText);
                }
            }

            @Override
            public void onFinish() {
            }
        };

        timer.start();
        timerList.add(timer);

        holder.itemView.setOnClickListener(v -> {
            // Without bidding rights, the dialog's positive button opens DataManageActivity and no
            // detail screen is opened.
            if (!mIsBidding) { //根据审核状态 判断是否可以点进详情
                mSupplyDialog = new SupplyDialog(mContext)
                        .setTitle("提示")
                        .setMessage("想要参与竞价？")
                        .setNegativeButton("暂不完善", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSupplyDialog.dismiss();

                            }
                        })
                        .setPositiveButton("戳我完善资料", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mContext.startActivity(new Intent(mContext, DataManageActivity.class));
                                mSupplyDialog.dismiss();

                            }
                        });
                mSupplyDialog.show();
            } else {
                Intent intent = new Intent(mContext, DetailSupplyActivity.class);
                intent.putExtra("distCode", supply.distCode);
                intent.putExtra("timeSpan", timeSpan);
                intent.putExtra("distance", supply.distance);
                // If either distance is missing the tap does nothing, even though the intent is
                // already built.
                if (TextUtils.isEmpty(supply.safeDistance) || TextUtils.isEmpty(supply.distance)) {
                    return;
                }

                // Within safeDistance the detail screen opens at once; farther away, the user must
                // confirm in the dialog first.
                if (Float.parseFloat(supply.safeDistance) >= Float.parseFloat(supply.distance)) {
                    mContext.startActivity(intent);
                } else {
                    mDialog = new CustomCommonDialog(mContext)
                            .setTitle("提示")
                            .setMessage("您所在的位置距离提货点过远，是否确认竞价？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mDialog.cancel();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.startActivity(intent);
                                }
                            });
                    mDialog.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets view type 0, which onCreateViewHolder inflates from
        // item_supply_first; every other row uses item_supply.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class SupplyViewHolder extends RecyclerView.ViewHolder {

        public TextView startAddressTev;
        public TextView endAddressTev;
        public TextView superCargoTev;
        public TextView referenceTev;
        public TextView biddingTev;
        public TextView weightLanTev;
        public TextView mDateTev;
        public TextView mTimerTev;
        public TextView distanceTev;
        public TextView vehicleRequireTev;
        public ImageView qualityImg;

        public SupplyViewHolder(View itemView) {
            super(itemView);
            startAddressTev = itemView.findViewById(R.id.start_address_text);
            endAddressTev = itemView.findViewById(R.id.end_address_text);
            superCargoTev = itemView.findViewById(R.id.supercargo_text);
            referenceTev = itemView.findViewById(R.id.reference_text);
            biddingTev = itemView.findViewById(R.id.bidding_text);
            weightLanTev = itemView.findViewById(R.id.weight_lan_text);
            mDateTev = itemView.findViewById(R.id.date_text);
            distanceTev = itemView.findViewById(R.id.distance_text);
            mTimerTev = itemView.findViewById(R.id.timer_text);
            vehicleRequireTev = itemView.findViewById(R.id.vehicle_require_text);
            qualityImg = itemView.findViewById(R.id.quality_img);
            // Marked non-recyclable here as well as in onBindViewHolder.
            setIsRecyclable(false);
        }
    }
}
