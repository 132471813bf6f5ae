/*
 * Lists the waybills of one departure inside a task row, showing each waybill's number and its
 * pickup and receipt areas. On the "grab" tab each row also shows the waybill status and an action
 * button whose label and next-status code come from the waybill's status and paperReturn; other
 * tabs hide both. Tapping the action starts SignForActivity directly, posts a ReloadAbnormalEvent,
 * or posts an UploadPhotoEvent carrying a prepared ReceiptActivity intent for a subscriber to
 * start. The next-status code computed while binding is kept per position in a map and read back
 * on tap.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.event.ReloadAbnormalEvent;
import com.drarilin.mwclg_e.event.UploadPhotoEvent;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.SignForActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.ReceiptActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderTrackAdapter extends RecyclerView.Adapter<OrderTrackAdapter.OrderTrackViewHolder> {

    public Context mContext;
    public String mFlag;
    /**
     * Replaced in the constructor by the caller's list, which is used directly rather than copied.
     */
    public List<TaskItemResq.Waybill> mList = new ArrayList<>();
    /**
     * waybillStatus holds the next-status code worked out by the latest bind; map keeps a copy of
     * it per position.
     */
    public String mDepartCode, mDistCode, waybillStatus;
    /**
     * Keys are adapter positions, values the waybillStatus string stored by the last bind of that
     * position.
     */
    private Map<Integer, String> map = new HashMap<>();

    /**
     * The departure and distribution codes belong to the parent row and are reused for every
     * waybill in the list.
     */
    public OrderTrackAdapter(Context context, String flag, List<TaskItemResq.Waybill> list, String departCode, String distcode) {
        mContext = context;
        mFlag = flag;
        mList = list;
        mDepartCode = departCode;
        mDistCode = distcode;
        map.clear();
    }

    @NonNull
    @Override
    public OrderTrackViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_track, null);
        return new OrderTrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderTrackViewHolder orderTrackViewHolder, int position) {
        TaskItemResq.Waybill waybill = mList.get(position);
        // Waybills are numbered from 1, so position 0 shows "运单1: " followed by its code.
        orderTrackViewHolder.distCodeTev.setText("运单" + (position + 1) + ": " + waybill.waybillCode);
        orderTrackViewHolder.startAddressTev.setText(waybill.pickProvince + " " + waybill.pickCity + " " + waybill.pickArea);
        orderTrackViewHolder.endAddressTev.setText(waybill.receiptProvince + " " + waybill.receiptCity + " " + waybill.receiptArea);
        // Opens the same detail screen as the parent row, with the codes from the constructor
        // rather than any from the waybill.
        orderTrackViewHolder.contentView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, DetailTaskActivity.class);
            intent.putExtra("departCode", mDepartCode);
            intent.putExtra("distCode", mDistCode);
            intent.putExtra("mFlag", mFlag);
            mContext.startActivity(intent);
        });
        if (mFlag.equals("grab")) {
            orderTrackViewHolder.uploadTev.setVisibility(View.VISIBLE);
            orderTrackViewHolder.receiptTev.setVisibility(View.VISIBLE);
            // This description is overwritten below when status is 6 or 11.
            MonitorStatusEnum statusEnum = MonitorStatusEnum.getInstance(waybill.status, 0);
            orderTrackViewHolder.receiptTev.setText(statusEnum.getDesc());
            // For status 6 and 11 the label depends on paperReturn: 2 asks for a code to be
            // entered, 1 for a document upload, and any other value leaves statusDescTev with
            // whatever it last showed.
            if (waybill.status == 6) {
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_END_LOAD.getNext().getCode());
                orderTrackViewHolder.receiptTev.setText("结束装车");
                if (waybill.paperReturn == 2) {
                    orderTrackViewHolder.statusDescTev.setText("填写提货码");
                } else if (waybill.paperReturn == 1) {
                    orderTrackViewHolder.statusDescTev.setText("上传提货单");
                }
            } else if (waybill.status == 11) {
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_RECEIVED.getNext().getCode());
                orderTrackViewHolder.receiptTev.setText("已签收");
                if (waybill.paperReturn == 2) {
                    orderTrackViewHolder.statusDescTev.setText("填写签收码");
                } else if (waybill.paperReturn == 1) {
                    orderTrackViewHolder.statusDescTev.setText("上传回单");
                }
            } else {
                // Ranges are tried in order and 6 was handled above, so they cover up to 4, then
                // 5, then 7 to 8, then 9, then 10. For example status 7 fails "<= 4" and "<= 5"
                // and takes its label and code from WB_ARRIVE_DISCHARGE_POINT.getNext().
                if (waybill.status <= 4) {
                    orderTrackViewHolder.statusDescTev.setText(MonitorStatusEnum.WB_ARRIVE_TAKE_POINT.getNext().getDesc());
                    waybillStatus = String.valueOf(MonitorStatusEnum.WB_ARRIVE_TAKE_POINT.getNext().getCode());
                } else if (waybill.status <= 5) {
                    orderTrackViewHolder.statusDescTev.setText(MonitorStatusEnum.WB_START_LOAD.getNext().getDesc());
                    waybillStatus = String.valueOf(MonitorStatusEnum.WB_START_LOAD.getNext().getCode());
                } else if (waybill.status <= 8) {
                    orderTrackViewHolder.statusDescTev.setText(MonitorStatusEnum.WB_ARRIVE_DISCHARGE_POINT.getNext().getDesc());
                    waybillStatus = String.valueOf(MonitorStatusEnum.WB_ARRIVE_DISCHARGE_POINT.getNext().getCode());
                } else if (waybill.status <= 9) {
                    orderTrackViewHolder.statusDescTev.setText(MonitorStatusEnum.WB_START_DISCHARGE.getNext().getDesc());
                    waybillStatus = String.valueOf(MonitorStatusEnum.WB_START_DISCHARGE.getNext().getCode());
                } else if (waybill.status <= 10) {
                    orderTrackViewHolder.statusDescTev.setText(MonitorStatusEnum.WB_END_DISCHARGE.getNext().getDesc());
                    waybillStatus = String.valueOf(MonitorStatusEnum.WB_END_DISCHARGE.getNext().getCode());
                } else {
                    // Statuses above 10 other than 11 hide the button but keep its space, and set
                    // no label or code.
                    orderTrackViewHolder.uploadTev.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Outside the grab tab neither the status nor the button shows, though the click
            // listener below is still attached.
            orderTrackViewHolder.uploadTev.setVisibility(View.GONE);
            orderTrackViewHolder.receiptTev.setVisibility(View.GONE);
        }
        // Store the status computed by this bind for this position. The click handler below reads it
        // back.
        map.put(position, waybillStatus);
        // The handler reads waybill.status at tap time, not the value seen at bind, and takes the
        // code stored in map for this position.
        orderTrackViewHolder.uploadTev.setOnClickListener(view -> {
            Log.v("waybill", waybill.status + "");
            int status = waybill.status;
            switch (status) {
                case 6:
                    // paperReturn 2 opens SignForActivity with type "7" and the waybill serialized
                    // as "receiptInfo"; any paperReturn other than 1 or 2 makes the tap do
                    // nothing.
                    if (waybill.paperReturn == 2) {
                        //填写提货码
                        Intent intent = new Intent(mContext, SignForActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("receiptInfo", waybill);
                        intent.putExtra("distCode", mDistCode);
                        intent.putExtra("type", "7");
                        intent.putExtra("exStatus", waybill.exStatus);
                        intent.putExtra("departCode", mDepartCode);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (waybill.paperReturn == 1) {
                        Intent intent = new Intent(mContext, ReceiptActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("receiptInfo", waybill);
                        intent.putExtra("departCode", mDepartCode);
                        intent.putExtra("distCode", mDistCode);
                        intent.putExtra("waybillCode", waybill.waybillCode);
                        intent.putExtra("waybillStatus", map.get(position));
                        intent.putExtras(bundle);
                        // The intent is not started here; it is posted so a subscriber of
                        // UploadPhotoEvent can start it.
                        EventBus.getDefault().post(new UploadPhotoEvent(intent));
                    }
                    break;
                case 11:
                    // Same as status 6 but with type "14" and no exStatus extra.
                    if (waybill.paperReturn == 2) {
                        //填写签收码
                        Intent intent = new Intent(mContext, SignForActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("receiptInfo", waybill);
                        intent.putExtra("distCode", mDistCode);
                        intent.putExtra("type", "14");
                        intent.putExtra("departCode", mDepartCode);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (waybill.paperReturn == 1) {
                        Intent intent = new Intent(mContext, ReceiptActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("receiptInfo", waybill);
                        intent.putExtra("departCode", mDepartCode);
                        intent.putExtra("distCode", mDistCode);
                        intent.putExtra("waybillCode", waybill.waybillCode);
                        intent.putExtra("waybillStatus", map.get(position));
                        intent.putExtras(bundle);
                        EventBus.getDefault().post(new UploadPhotoEvent(intent));
                    }
                    break;
                //异常上报
                case 10:
                    // Instead of an intent, this event carries the departure, distribution and
                    // waybill codes plus the code that follows the waybill's current status.
                    EventBus.getDefault().post(new ReloadAbnormalEvent(mDepartCode, mDistCode, waybill.waybillCode, String.valueOf(MonitorStatusEnum.getInstance(waybill.status, 0).getNext().getCode())));
                    break;
                default:
                    // Every other status, including those above 10, posts a ReceiptActivity intent
                    // with the code stored for this position.
                    Intent intent = new Intent(mContext, ReceiptActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("receiptInfo", waybill);
                    intent.putExtra("departCode", mDepartCode);
                    intent.putExtra("distCode", mDistCode);
                    intent.putExtra("waybillCode", waybill.waybillCode);
                    intent.putExtra("waybillStatus", map.get(position));
                    intent.putExtras(bundle);
                    EventBus.getDefault().post(new UploadPhotoEvent(intent));
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the row views once per holder; uploadTev is a LinearLayout used as the action button.
     */
    class OrderTrackViewHolder extends RecyclerView.ViewHolder {

        public TextView receiptTev, distCodeTev, endAddressTev, startAddressTev, statusDescTev;
        public LinearLayout uploadTev;
        public RelativeLayout contentView;

        public OrderTrackViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content_rl);
            receiptTev = itemView.findViewById(R.id.receipt_text);
            uploadTev = itemView.findViewById(R.id.upload_text);
            distCodeTev = itemView.findViewById(R.id.distcode_text);
            startAddressTev = itemView.findViewById(R.id.start_address_text);
            endAddressTev = itemView.findViewById(R.id.end_address_text);
            statusDescTev = itemView.findViewById(R.id.status_desc_text);
        }
    }
}
