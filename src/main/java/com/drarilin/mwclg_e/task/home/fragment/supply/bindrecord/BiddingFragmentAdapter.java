/*
 * Binds each bid record to a card that shows the route, goods, weight, vehicle and staff, the
 * price and a live countdown to the bidding deadline. onBindViewHolder fills the texts, replaces
 * the holder's previous timer with a new one that ticks each second, and sets a bid button that
 * opens DetailSupplyActivity for the record. setData swaps in a new list, cancels every running
 * timer and redraws all rows, and those rebinds start fresh timers. BiddingFragment shares
 * timerList and cancels its timers when its view is destroyed.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply.bindrecord;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.BidRecordResq;
import com.drarilin.mwclg_e.task.home.fragment.supply.DetailSupplyActivity;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.MoneyFormat;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each bind starts a CountDownTimer. The timer is kept in its holder, so that a rebind of the
 * holder stops it, and in timerList, so that setData and the fragment's onDestroyView can cancel it.
 */
public class BiddingFragmentAdapter extends RecyclerView.Adapter<BiddingFragmentAdapter.BiddingFragmentViewHolder> {

    /**
     * setData replaces this reference rather than copying into it. getItemCount and binding read
     * whichever list it holds.
     */
    public List<BidRecordResq> mList = new ArrayList<>();
    public Context mContext;
    public List<CountDownTimer> timerList = new ArrayList<>();

    public BiddingFragmentAdapter(Context context) {
        this.mContext = context;

    }

    public void setData(List<BidRecordResq> list) {
        this.mList.clear();
        // clear() empties the list held until now, and then the reference switches to the caller's
        // list object.
        this.mList = list;
        // Every timer is stopped before notifyDataSetChanged, because the rebinds that follow
        // start a new timer for each visible row.
        for (int i = 0; i < timerList.size(); i++) {
            timerList.get(i).cancel();
        }
        timerList.clear();
        notifyDataSetChanged();
    }

    @Override
    public BiddingFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BiddingFragmentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record_bidding, parent, false));
    }

    @Override
    public void onBindViewHolder(BiddingFragmentViewHolder holder, final int position) {
        BidRecordResq resq = mList.get(position);
        holder.startAddressTev.setText(resq.waybillDist.pickProvince + " " + resq.waybillDist.pickArea);
        holder.endAddressTev.setText(resq.waybillDist.receiptProvince + " " + resq.waybillDist.receiptArea);
        // When goodsTypes is null, this bind does not set the goods text.
        if (null != resq.waybillDist.goodsTypes) {
            if ("0类".equals(resq.waybillDist.goodsTypes)) {//如果种类是0类，改为普货
                holder.superCargoTev.setText("普货");
            } else {
                holder.superCargoTev.setText(resq.waybillDist.goodsTypes);
            }
        }
        // The gross weight string is divided by 1000 and shown in tonnes. For example, "2500"
        // gives 2.5 and the text 2.5吨.
        holder.weightLanTev.setText(Float.parseFloat(resq.waybillDist.totalGrossWeight) / 1000.0 + "吨");
        holder.vehiclePlateNoTev.setText(resq.vehicleNum);
        holder.driverNameTev.setText(resq.driverName);
        holder.escortNameTev.setText(resq.escortName);
        holder.referenceTev.setText("¥" + MoneyFormat.formatYuan(Float.valueOf(resq.price)));
        holder.vehicleTypeTev.setText(resq.waybillDist.vehicleRequire);
        holder.volumeTev.setText(resq.waybillDist.totalVolum + "方");
        try {
            // If formatting throws, the stack trace is printed and the date text is not set in
            // this bind.
            holder.mDateTev.setText(DateUtil.longToString(resq.waybillDist.biddingEndtime, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = DateUtil.dateToLong(new Date());//当前时间
        // The time left until the record's bidding end, used as the countdown length in
        // milliseconds.
        long timeSpan = resq.biddingEndTime - currentTime;
        // A recycled holder first stops the countdown of the record it showed before.
        if (holder.timer != null) {
            holder.timer.cancel();
            timerList.remove(holder.timer);
        }
        // Ticks every 1000 ms, and each tick rewrites the timer text from the time still left.
        CountDownTimer countDownTimer = new CountDownTimer(timeSpan, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String hour, minute, second;
                // Splits the time left into days, hours, minutes and seconds by repeated division
                // and subtraction. For example, 3,723,000 ms gives 0 days, 1 hour, 2 minutes and 3
                // seconds, shown as 01:02:03.
                long days = millisUntilFinished / (24 * 3600 * 1000);//天
                millisUntilFinished = millisUntilFinished - days * (24 * 3600 * 1000);
                long hours = millisUntilFinished / (60 * 60 * 1000);//时
                millisUntilFinished = millisUntilFinished - (hours * 3600 * 1000);
                long minutes = millisUntilFinished / 60000;//分
                millisUntilFinished = millisUntilFinished - (minutes * 60 * 1000);
                long seconds = millisUntilFinished / 1000;//秒
                // With a day or more left, only the whole days are shown: 90,000,000 ms shows 1天.
                // Below one day the text switches to the zero-padded hh:mm:ss form.
                if (days > 0) {
                    holder.timerTev.setText(days + "天");
                } else {
                    if (hours < 10) {
                        hour = "0" + hours;
                    } else {
                        hour = "" + hours;
                    }
                    if (minutes < 10) {
                        minute = "0" + minutes;
                    } else {
                        minute = "" + minutes;
                    }
                    if (seconds < 10) {
                        second = "0" + seconds;
                    } else {
                        second = "" + seconds;
                    }
                    holder.timerTev.setText(hour + ":" + minute + ":" + second);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
        timerList.add(countDownTimer);
        holder.timer = countDownTimer;
        holder.biddingTev.setOnClickListener(view -> {
            // The deadline is checked again with the clock at tap time. A row whose time has run
            // out shows a toast instead of opening the detail screen.
            if (resq.biddingEndTime - DateUtil.dateToLong(new Date()) <= 0) {
                ToastUtil.showToast(mContext, "竞价时间已经结束");
                return;
            }
            Intent intent = new Intent(mContext, DetailSupplyActivity.class);
            intent.putExtra("distCode", resq.distCode);
            // The detail screen receives the time left at the moment of the tap.
            intent.putExtra("timeSpan", resq.biddingEndTime - DateUtil.dateToLong(new Date()));
            intent.putExtra("distance", resq.distance);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class BiddingFragmentViewHolder extends RecyclerView.ViewHolder {
        public TextView startAddressTev;//出发地
        public TextView endAddressTev;//目的地
        public TextView superCargoTev;//货物种类
        public TextView weightLanTev;//重量
        public TextView mDateTev;//配送日期
        public TextView driverNameTev;//司机姓名
        public TextView escortNameTev;//押运员姓名
        public TextView vehiclePlateNoTev;//车牌号
        public TextView referenceTev;//竞价参考
        public TextView timerTev;//竞价倒计时
        public TextView vehicleTypeTev;//车辆类型
        public TextView volumeTev;//容积
        public TextView biddingTev;//竞价按钮
        public CountDownTimer timer;//本行的倒计时

        /**
         * Each text view is looked up once per holder, so a bind only sets texts.
         */
        public BiddingFragmentViewHolder(View itemView) {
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
            vehicleTypeTev = itemView.findViewById(R.id.vehicle_type_text);
            volumeTev = itemView.findViewById(R.id.volume_text);
            biddingTev = itemView.findViewById(R.id.bidding_text);
        }
    }
}
