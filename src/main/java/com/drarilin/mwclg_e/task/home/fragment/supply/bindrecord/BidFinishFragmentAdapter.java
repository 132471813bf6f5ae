/*
 * Binds bidding records to list rows, each showing route, cargo, vehicle, people, price, dates and
 * a live countdown to the record's confirm time. The constructor flag decides whether the confirm
 * button and countdown area appear at all; each record's buttonState then picks a clickable
 * confirm or a plain confirmed label. setData replaces the list and cancels every running timer.
 * Each bind starts a new CountDownTimer, kept both in timerList and on the holder, so a rebind of
 * that row or the next setData can stop it. Confirm clicks go to the listener set through
 * setSendBiddingListener.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.MoneyFormat;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class BidFinishFragmentAdapter extends RecyclerView.Adapter<BidFinishFragmentAdapter.BidFinishFragmentViewHolder> {

    private Context mContext;
    public SendBiddingSuccessInterface mSendBiddingListener;
    /**
     * setData keeps the caller's list object itself, so after the call mList and the caller's list
     * are the same object.
     */
    public List<BidRecordResq> mList = new ArrayList<>();
    /**
     * true shows the confirm button and countdown area on every row; false hides both.
     */
    public boolean mResult;

    public BidFinishFragmentAdapter(Context context, boolean isSuccess) {
        mContext = context;
        mResult = isSuccess;
    }

    // 倒计时列表，刷新数据时统一关闭
    public List<CountDownTimer> timerList = new ArrayList<>();

    /**
     * Every timer is cancelled before notifyDataSetChanged, so countdowns of the old rows cannot
     * write into rows rebound for the new list. Holders still point at their cancelled timer; the
     * next bind cancels it again, and removing it from the already cleared timerList does nothing.
     */
    public void setData(List<BidRecordResq> list) {
        mList.clear();
        mList = list;

        for (int i = 0; i < timerList.size(); i++) {
            timerList.get(i).cancel();
        }
        timerList.clear();

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BidFinishFragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BidFinishFragmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record_biddingfinish, parent, false));
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull BidFinishFragmentViewHolder holder, int position) {
        // -- 数据绑定
        BidRecordResq record = mList.get(position);
        //出发城市
        holder.startAddressTev.setText(record.waybillDist.pickProvince + " " + record.waybillDist.pickArea);
        // 目的城市
        holder.endAddressTev.setText(record.waybillDist.receiptProvince + " " + record.waybillDist.receiptArea);
        // -- 货物类型
        if (record.waybillDist.goodsTypes != null) {
            // When goodsTypes is null the label is left as it was, so a reused row keeps its
            // earlier text; weight, price, vehicle type and volume are handled the same way.
            holder.superCargoTev.setText(record.waybillDist.goodsTypes);
        }
        // -- 总重量
        if (record.waybillDist.totalGrossWeight != null) {
            // The weight string is parsed and divided by 1000, so "2500" shows as 2.5 followed by
            // the unit text; a non-numeric string throws NumberFormatException.
            holder.weightLanTev.setText(Float.parseFloat(record.waybillDist.totalGrossWeight) / 1000.0 + "吨");
        }
        // -- 车牌
        if (record.vehicleNum != null) {
            // Plate and driver name are blanked on null, so a reused row never shows another
            // record's values here.
            holder.vehiclePlateNoTev.setText(record.vehicleNum);
        } else {
            holder.vehiclePlateNoTev.setText("");
        }
        if (record.driverName != null) {
            holder.driverNameTev.setText(record.driverName);
        } else {
            holder.driverNameTev.setText("");
        }
        // No null check: TextView shows a null text as empty.
        holder.escortNameTev.setText(record.escortName);
        if (record.price != null) {
            // The price string becomes a Float before formatting; non-numeric text throws
            // NumberFormatException.
            holder.referenceTev.setText(MoneyFormat.formatYuan(Float.valueOf(record.price)));
        }
        // -- 车辆类型
        if (record.waybillDist.vehicleRequire != null) {
            holder.vehicleTypeTev.setText(record.waybillDist.vehicleRequire);
        }
        // -- 体积
        if (record.waybillDist.totalVolum != null) {
            holder.volumeTev.setText(record.waybillDist.totalVolum + "方");
        }

        // -- 中标时显示确认按钮和倒计时，未中标时隐藏
        if (mResult) {
            // 中标状态
            holder.tipImage.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bidsuccess));
            holder.biddingTev.setVisibility(View.VISIBLE);
            holder.timerView.setVisibility(View.VISIBLE);
        } else {
            // 未中标状态.
            holder.tipImage.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_bidfailed));
            holder.biddingTev.setVisibility(View.GONE);
            holder.timerView.setVisibility(View.GONE);
        }
        // Both labels show the bidding end time as year-month-day; if the conversion throws
        // ParseException the trace is printed and the labels keep their previous text.
        try {
            holder.mDateTev.setText(DateUtil.longToString(record.waybillDist.biddingEndtime, "yyyy-MM-dd"));
            holder.cutOfDateTev.setText(DateUtil.longToString(record.waybillDist.biddingEndtime, "yyyy-MM-dd"));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        holder.biddingTev.setOnClickListener(v -> {
            // record is captured per bind, so a click reports whichever record is bound to this
            // row now. mSendBiddingListener must be set before a visible button is clicked; the
            // hide mode keeps the button GONE.
            mSendBiddingListener.send(record.id, record.distCode);
        });
        // true offers a clickable confirm with the countdown text visible; false shows a
        // non-clickable confirmed label with no background and hides the countdown text. A timer
        // is still started below in both cases.
        if (record.buttonState) {
            holder.biddingTev.setText("确认");
            holder.biddingTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorWhite)));
            holder.biddingTev.setBackgroundResource(R.drawable.shape_corner5_46b8e1);
            holder.biddingTev.setClickable(true);

            holder.timerTev.setVisibility(View.VISIBLE);
        } else {
            holder.biddingTev.setText("已确认");
            holder.biddingTev.setTextColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black)));
            holder.biddingTev.setBackground(null);
            holder.biddingTev.setClickable(false);

            holder.timerTev.setVisibility(View.GONE);
        }

        // 倒计时
        long endTime = record.waybillDist.biddingConfirmTime;
        long nowTime = DateUtil.dateToLong(new Date());
        // Confirm time minus now, handed to CountDownTimer as milliseconds; at zero or less no
        // onTick runs and onFinish is called straight away.
        long timerSpan = endTime - nowTime;
        Log.v("timerSpan", timerSpan + "");
        // 复用的行先停掉上一条记录的倒计时
        if (holder.timer != null) {
            holder.timer.cancel();
            timerList.remove(holder.timer);
        }
        // 定时器开启
        CountDownTimer timer = new CountDownTimer(timerSpan, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;

                if (day > 0) {
                    holder.timerTev.setText(day + "天");
                } else {
                    String h = hour < 10 ? ("0" + hour) : (hour + "");
                    String m = minute < 10 ? ("0" + minute) : (minute + "");
                    String s = second < 10 ? ("0" + second) : (second + "");
                    holder.timerTev.setText(h + ":" + m + ":" + s);
                }
            }

            @Override
            public void onFinish() {
            }

        };
        timer.start();
        // Recorded so the next setData, or the next bind of this holder, can cancel it.
        timerList.add(timer);
        holder.timer = timer;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * timer holds the countdown started at this row's last bind, so the next bind can cancel it
     * before starting another.
     */
    class BidFinishFragmentViewHolder extends RecyclerView.ViewHolder {
        public TextView startAddressTev;
        public TextView endAddressTev;
        public TextView superCargoTev;
        public TextView weightLanTev;
        public TextView mDateTev;
        public TextView driverNameTev;
        public TextView escortNameTev;
        public TextView vehiclePlateNoTev;
        public TextView referenceTev;
        public TextView timerTev;
        public TextView cutOfDateTev;
        public TextView vehicleTypeTev;
        public ImageView tipImage;
        public TextView volumeTev;
        public TextView biddingTev;
        public LinearLayout timerView;
        public CountDownTimer timer;

        public BidFinishFragmentViewHolder(@NonNull View itemView) {
            super(itemView);
            startAddressTev = itemView.findViewById(R.id.start_address_text);
            endAddressTev = itemView.findViewById(R.id.end_address_text);
            superCargoTev = itemView.findViewById(R.id.supercargo_text);
            weightLanTev = itemView.findViewById(R.id.weight_lan_text);
            mDateTev = itemView.findViewById(R.id.receipt_date_text);
            driverNameTev = itemView.findViewById(R.id.driver_name_text);
            escortNameTev = itemView.findViewById(R.id.escort_name_text);
            vehiclePlateNoTev = itemView.findViewById(R.id.vehicle_plateno_text);
            referenceTev = itemView.findViewById(R.id.reference_text);
            timerTev = itemView.findViewById(R.id.timer_text);
            cutOfDateTev = itemView.findViewById(R.id.cut_of_date_text);
            vehicleTypeTev = itemView.findViewById(R.id.vehicle_type_text);
            tipImage = itemView.findViewById(R.id.tip_image);
            volumeTev = itemView.findViewById(R.id.volume_text);
            biddingTev = itemView.findViewById(R.id.bidding_text);
            timerView = itemView.findViewById(R.id.timer_view);
        }
    }

    public void setSendBiddingListener(SendBiddingSuccessInterface sendBiddingListener) {
        mSendBiddingListener = sendBiddingListener;
    }

    /**
     * Called with the clicked record's id and distCode; BidWinFragment implements it.
     */
    public interface SendBiddingSuccessInterface {
        //  确认投标信息
        void send(int id, String distCode);
    }
}
