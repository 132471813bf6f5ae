/*
 * Lists departure tasks, each with its own nested list of waybills, for one tab chosen by the flag
 * string given at construction ("finish", "cancle", "grab" and "wait" are the values tested).
 * Binding sets the status text and which buttons show from the flag, exStatus and departStatus.
 * The start button reports through the StartExecuteInterface set with setStartExecuteListener. The
 * report button and the row itself start AbnormalActivity and DetailTaskActivity with the
 * departure and distribution codes.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.task.home.fragment.order.abnormal.AbnormalActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderTaskAdapter extends RecyclerView.Adapter<OrderTaskAdapter.OrderTaskViewHolder> {

    public Context mContext;
    /**
     * Fixed for the adapter's life, so every row takes the same flag branch in onBindViewHolder.
     */
    public String mFlag;
    /**
     * Owned by the adapter; setData replaces its contents, never the reference.
     */
    public List<TaskItemResq.TaskDist> mList = new ArrayList<>();
    /**
     * Holds only the nested adapter from the most recent bind; each row's RecyclerView keeps its
     * own.
     */
    private OrderTrackAdapter mAdapter;
    private int departCode;
    /**
     * Must be set before a start button can be tapped on a status 2 or 13 row, since those click
     * handlers call it directly.
     */
    private StartExecuteInterface mStartExecuteListener;

    public OrderTaskAdapter(Context context, String flag) {
        mContext = context;
        mFlag = flag;
    }

    /**
     * Copies the given list, so later changes to it reach the adapter only through another setData
     * call; a null list fails at addAll.
     */
    public void setData(List<TaskItemResq.TaskDist> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderTaskAdapter.OrderTaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task, null);
        return new OrderTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderTaskAdapter.OrderTaskViewHolder orderTaskViewHolder, int position) {
        TaskItemResq.TaskDist taskDist = mList.get(position);
        // A null entry leaves the holder showing whatever it last bound.
        if (taskDist == null) {
            return;
        }
        orderTaskViewHolder.trackTev.setText("发车单号：" + taskDist.departCode);
        // reportTev and taskLinearLayout are only ever hidden in this file; because mFlag is
        // fixed, a recycled holder of this adapter never needs them shown again.
        if (mFlag.equals("finish")) {//已完成
            orderTaskViewHolder.startTev.setVisibility(View.GONE);
            orderTaskViewHolder.reportTev.setVisibility(View.GONE);
            orderTaskViewHolder.statusTev.setText("已完成");
        } else if (mFlag.equals("cancle")) {//已取消
            orderTaskViewHolder.statusTev.setText("已取消");
            orderTaskViewHolder.startTev.setVisibility(View.GONE);
            orderTaskViewHolder.taskLinearLayout.setVisibility(View.GONE);
        }
        // A non-null exStatus takes priority. Its description replaces the status text and the
        // start button is hidden, whatever departStatus is. The staff text shows only for status 3.
        orderTaskViewHolder.staffTev.setVisibility(View.GONE);
        if (taskDist.exStatus != null) {
            orderTaskViewHolder.statusTev.setText(taskDist.exStatusDesc);
            orderTaskViewHolder.startTev.setVisibility(View.GONE);
        } else {
            // For departStatus 3 this text is replaced below by one chosen from the flag, for
            // example "运输中" on the grab tab.
            orderTaskViewHolder.statusTev.setText(MonitorStatusEnum.getInstance(taskDist.departStatus, 0).getDesc());
            // Only departStatus 2 and 13 show the start button. On 2 the listener receives state
            // "3" and isTakePhoto true, and on 13 it receives state "15" and isTakePhoto false.
            // Other values hide it.
            if (taskDist.departStatus == 2) {
                orderTaskViewHolder.startTev.setVisibility(View.VISIBLE);
                orderTaskViewHolder.startTev.setText("开始执行");
                orderTaskViewHolder.startTev.setOnClickListener(view -> {
                    // position is the one captured at this bind and is passed as is; the empty
                    // string fills the exStatus parameter.
                    mStartExecuteListener.execute(taskDist.departCode, taskDist.distCode, "", "3", position, true);
                });
            } else if (taskDist.departStatus == 3) {
                // A flag not listed here keeps the text set above from MonitorStatusEnum.
                if (mFlag.equals("grab")) {
                    orderTaskViewHolder.statusTev.setText("运输中");
                } else if (mFlag.equals("wait")) {
                    orderTaskViewHolder.statusTev.setText("待执行");
                } else if (mFlag.equals("finish")) {
                    orderTaskViewHolder.statusTev.setText("已完成");
                    orderTaskViewHolder.reportTev.setVisibility(View.GONE);
                } else if (mFlag.equals("cancle")) {
                    orderTaskViewHolder.statusTev.setText("已取消");
                    orderTaskViewHolder.taskLinearLayout.setVisibility(View.GONE);
                }
                orderTaskViewHolder.staffTev.setVisibility(View.VISIBLE);
                orderTaskViewHolder.startTev.setVisibility(View.GONE);
            } else if (taskDist.departStatus == 13) {
                orderTaskViewHolder.startTev.setVisibility(View.VISIBLE);
                // The button reads "已完成" here, yet it calls the same start listener as on status
                // 2.
                orderTaskViewHolder.startTev.setText("已完成");
                orderTaskViewHolder.startTev.setOnClickListener(view -> {
                    mStartExecuteListener.execute(taskDist.departCode, taskDist.distCode, "", "15", position, false);
                });
            } else {
                orderTaskViewHolder.startTev.setVisibility(View.GONE);
            }
        }
        // A new layout manager and nested adapter are built on every bind, so the waybills shown
        // always belong to this row's taskDist.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mAdapter = new OrderTrackAdapter(mContext, mFlag, taskDist.waybillList, taskDist.departCode, taskDist.distCode);
        orderTaskViewHolder.recyclerView.setLayoutManager(layoutManager);
        orderTaskViewHolder.recyclerView.setAdapter(mAdapter);
        // Listeners are reassigned on each bind so a recycled holder opens the codes of its
        // current row.
        orderTaskViewHolder.reportTev.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AbnormalActivity.class);
            intent.putExtra("departCode", taskDist.departCode);
            intent.putExtra("distCode", taskDist.distCode);
            mContext.startActivity(intent);
        });
        orderTaskViewHolder.contentView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, DetailTaskActivity.class);
            intent.putExtra("departCode", taskDist.departCode);
            intent.putExtra("distCode", taskDist.distCode);
            // Unlike the report screen, the detail screen also receives the tab flag.
            intent.putExtra("mFlag", mFlag);
            mContext.startActivity(intent);
        });
    }

    /**
     * Replaces any earlier listener; one listener serves all rows.
     */
    public void setStartExecuteListener(StartExecuteInterface startExecuteListener) {
        mStartExecuteListener = startExecuteListener;
    }

    /**
     * Callback for the start button. The adapter only passes on the codes, state, position and
     * isTakePhoto flag; the caller decides what to do with them.
     */
    public interface StartExecuteInterface {
        void execute(String departCode, String distcode, String exStatus, String state, int position, boolean isTakePhoto);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the item_task views once per holder so later binds reuse them.
     */
    class OrderTaskViewHolder extends RecyclerView.ViewHolder {

        public TextView reportTev, trackTev, staffTev, statusTev;
        public RecyclerView recyclerView;
        public LinearLayout contentView, taskLinearLayout;
        public TextView startTev;

        public OrderTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            reportTev = itemView.findViewById(R.id.report_text);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            trackTev = itemView.findViewById(R.id.tracking_text);
            staffTev = itemView.findViewById(R.id.staff_text);
            statusTev = itemView.findViewById(R.id.status_text);
            startTev = itemView.findViewById(R.id.start_text);
            taskLinearLayout = itemView.findViewById(R.id.task_ll);
            contentView = itemView.findViewById(R.id.content_view);
        }
    }
}
