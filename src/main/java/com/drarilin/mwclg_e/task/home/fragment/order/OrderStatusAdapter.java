/*
 * Draws one card per waybill in the list the caller gives: a position-based label with the waybill
 * code, the pick and receipt addresses, and the current status label while the status is below 14.
 * It holds the caller's list reference, so the adapter and its caller use the same positions. A
 * listener can be set to report a chosen position back to OrderStatusActivity.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;

import java.util.ArrayList;
import java.util.List;

/*****
 * 运单详情Adapter
 */
public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.OrderStatusViewHolder> {

    public Context mContext;
    /**
     * The empty list is replaced by the constructor's argument, which is stored as given.
     */
    public List<TaskDetailResq.Waybill> mList = new ArrayList<>();
    public TaskItemResq resq = new TaskItemResq();
    public String departCode;
    public String mDistCode;
    public OrderStatusInterface mOrderStatusListenser;

    public OrderStatusAdapter(Context context, List<TaskDetailResq.Waybill> mList, String departCode, String distCode) {
        mContext = context;
        this.mList = mList;
        this.departCode = departCode;
        this.mDistCode = distCode;
    }


    @Override
    public OrderStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OrderStatusViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_status, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(OrderStatusViewHolder orderStatusViewHodler, int position) {
        TaskDetailResq.Waybill waybill = mList.get(position);

        // Numbers cards from 1: position 0 shows 运单1 followed by the waybill code.
        orderStatusViewHodler.distCodeTev.setText("运单" + (position + 1) + ": " + waybill.waybillCode);
        // String concatenation writes any null address part as the text null.
        orderStatusViewHodler.pickAddressTev.setText(waybill.pickProvince + " " + waybill.pickCity + " " + waybill.pickArea + " " + waybill.pickAddress);
        orderStatusViewHodler.receiverAddressTev.setText(waybill.receiptProvince + " " + waybill.receiptCity + " " + waybill.receiptArea + " " + waybill.receiptAddress);

        // Owner 0 matters only for status 3; every other code maps to one constant whatever the
        // owner.
        MonitorStatusEnum statusEnum = MonitorStatusEnum.getInstance(waybill.status, 0);
        // Status 9, for example, gives WB_START_DISCHARGE and shows 开始卸货, while 14, 15, 60 and the
        // exception codes hide the label. INVISIBLE keeps the label's space, so every card keeps
        // the same layout.
        if (waybill.status < 14) {
            orderStatusViewHodler.receiptTev.setVisibility(View.VISIBLE);
            orderStatusViewHodler.receiptTev.setText(statusEnum.getDesc());
        } else {
            orderStatusViewHodler.receiptTev.setVisibility(View.INVISIBLE);
        }
    }

    public void setOrderStatusListener(OrderStatusInterface listener) {
        mOrderStatusListenser = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class OrderStatusViewHolder extends RecyclerView.ViewHolder {
        public TextView pickAddressTev;
        public TextView receiverAddressTev;
        public TextView distCodeTev;
        public TextView receiptTev;

        public OrderStatusViewHolder(View itemView) {
            super(itemView);
            pickAddressTev = itemView.findViewById(R.id.pick_address_text);
            receiverAddressTev = itemView.findViewById(R.id.receipt_address_text);
            distCodeTev = itemView.findViewById(R.id.distcode_text);
            receiptTev = itemView.findViewById(R.id.receipt_text);
        }
    }

    /**
     * Implemented by OrderStatusActivity, which fetches the timeline of the waybill at the given
     * position.
     */
    public interface OrderStatusInterface {
        void orderstatus(int postion);
    }


}
