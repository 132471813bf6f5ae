/*
 * Works like the vehicle filter list and also keeps the selection in the caller's list, but
 * setWeight only changes mOwn and keeps the current selection. While mOwn is true, a click rebinds
 * all rows, and the rebind restores the first-row default when the selection becomes empty. While
 * mOwn is false, a click only updates the list and calls the registered
 * FilterWeightOnClickListener. The rows then show the CheckBox's own toggled state until the next
 * rebind.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.drarilin.mwclg_e.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe  筛选 适配器
 *            适配器封装类
 */

public class SupplyFilterWeightAdapter extends RecyclerView.Adapter<SupplyFilterWeightAdapter.FilterWeightViewHolder>{

	private Context mContext;
	private List<String> mList = new ArrayList<>();
	private List<String> selectList = new ArrayList<>(); //选择的list
	private boolean mOwn = true; //为 true 且无选择时默认选中第一项，为 false 时点击交给监听器
    /**
     * Must be set through setWeightOnClicListener before any click while mOwn is false, because
     * the click handler calls it directly.
     */
    private FilterWeightOnClickListener mOnClickListener;

	public SupplyFilterWeightAdapter(Context context, List<String> list) {
		this.mContext = context;
		// The list is shared, not copied: clearing it in refreshData also empties the caller's
		// list.
		selectList = list;
	}

	public void setData(List<String> list) {
        mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
	}

	public void refreshData() {
	    selectList.clear();
	    notifyDataSetChanged();
    }

    public void setWeight(boolean own) {

	    mOwn = own;
	    notifyDataSetChanged();

    }


	@Override
	public FilterWeightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_supply, null);
		return new FilterWeightViewHolder(view);
	}


	@Override
	public void onBindViewHolder(FilterWeightViewHolder holder, int position) {
		final String data = mList.get(position);
		holder.checkChildCk.setText(data);
		holder.checkChildCk.setChecked(false);
		holder.checkChildCk.setTextColor(mContext.getResources().getColor(R.color.color6D7273));
        // When mOwn is false and nothing is selected, no row is checked and nothing is added.
        if(selectList.size() == 0  && mOwn) {//默认选择选择不限
            if(position == 0){
                holder.checkChildCk.setChecked(true);
                holder.checkChildCk.setTextColor(mContext.getResources().getColor(R.color.color46B8F1));
                selectList.add(data);
            }
        } else {
		for (int i = 0; i < selectList.size(); i++) {
			if(selectList.get(i).equals(data)) {
				holder.checkChildCk.setChecked(true);
				holder.checkChildCk.setTextColor(mContext.getResources().getColor(R.color.color46B8F1));
			}
		}
	}

		holder.checkChildCk.setOnClickListener(view -> {
				// The CheckBox has toggled already. Checking the first row clears every other
				// label, and checking another row removes the first row's label before adding its
				// own.
				if(holder.checkChildCk.isChecked()) {
					if(position == 0) {
						selectList.clear();
					} else {
						selectList.remove(mList.get(0));
					}
					selectList.add(data);
				} else {
					selectList.remove(data);
				}
                if(mOwn){
                    notifyDataSetChanged();
                }else{
                    // This path skips notifyDataSetChanged, so rows keep the state they were drawn
                    // with until something else rebinds them.
                    mOnClickListener.weightOnClick();
                }
		});

	}

    public void setWeightOnClicListener(FilterWeightOnClickListener listener){
        mOnClickListener = listener;
    }

    public interface FilterWeightOnClickListener{
        void weightOnClick();
    }

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class FilterWeightViewHolder extends RecyclerView.ViewHolder {

		private CheckBox checkChildCk;

		FilterWeightViewHolder(View view) {
			super(view);
			checkChildCk = view.findViewById(R.id.check_child_ck);
		}
	}
}
