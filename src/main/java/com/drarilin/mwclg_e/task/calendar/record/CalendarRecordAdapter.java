/*
 * Shows calendar records in a RecyclerView, one row per item with its depart code and its creation
 * time formatted as a date. setAdapter replaces the held list in one step and redraws every row.
 * Rows are inflated from item_calendar_record, and each holder looks up its two text views once.
 */
package com.drarilin.mwclg_e.task.calendar.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.CalendarRecordResq;
import com.drarilin.mwclg_e.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CalendarRecordAdapter extends RecyclerView.Adapter<CalendarRecordAdapter.CalendarViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter: setAdapter copies items into it, so later changes to the caller's list
     * do not change the rows.
     */
    private List<CalendarRecordResq.recordItem> mList = new ArrayList<>();

    public CalendarRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The old items are cleared before addAll, so a null list throws NullPointerException and
     * leaves the adapter empty.
     */
    public void setAdapter(List<CalendarRecordResq.recordItem> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_calendar_record, viewGroup, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder viewHolder, int position) {
        CalendarRecordResq.recordItem item = mList.get(position);
        viewHolder.departCodeTev.setText("发车单号: " + item.departCode);
        try {
            // If formatting throws ParseException, the stack trace is printed and the time view
            // keeps its previous text.
            viewHolder.timeTev.setText(DateUtil.longToString(item.createTime, "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {

        private TextView departCodeTev;
        private TextView timeTev;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            departCodeTev = itemView.findViewById(R.id.departcode_text);
            timeTev = itemView.findViewById(R.id.time_text);
        }
    }
}
