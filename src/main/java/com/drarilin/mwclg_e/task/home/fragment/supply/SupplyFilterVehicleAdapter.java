/*
 * Shows checkable labels in a RecyclerView and keeps the checked labels in a list that the caller
 * passed in, so the caller reads the selection from its own list. setData replaces the labels, and
 * refreshData and setWeight clear the selection; each of these rebinds every row. Binding checks
 * the rows whose label is in the selection. When the selection is empty and mOwn is true, binding
 * checks the first row and adds it to the selection. A click on the first row clears all other
 * choices, and a click on any other row drops the first row's label.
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

public class SupplyFilterVehicleAdapter extends RecyclerView.Adapter<SupplyFilterVehicleAdapter.FilterVehicleViewHolder>{

	private Context mContext;
	private List<String> mList = new ArrayList<>();
	private List<String> selectList = new ArrayList<>(); //选择的list
	private boolean mOwn = true; //为 true 且无选择时默认选中第一项

	public SupplyFilterVehicleAdapter(Context context,List<String> list) {
		this.mContext = context;
		// The caller's list is kept by reference, so every add, remove and clear below also
		// changes that list.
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
		selectList.clear();
		mOwn = own;
		notifyDataSetChanged();
	}


	@Override
	public FilterVehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_supply, null);
		return new FilterVehicleViewHolder(view);
	}


	@Override
	public void onBindViewHolder(FilterVehicleViewHolder holder, int position) {
		final String data = mList.get(position);
		holder.checkChildCk.setText(data);
		holder.checkChildCk.setChecked(false);
		holder.checkChildCk.setTextColor(mContext.getResources().getColor(R.color.color6D7273));
		// The first row is added at most once, because after it is added the selection is no
		// longer empty on later binds.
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
				if(holder.checkChildCk.isChecked()) {
					// isChecked already gives the new state here, because CheckBox toggles itself
					// before it calls the click listener.
					if(position == 0) {
						selectList.clear();
					} else {
						// Example: with labels [X, A, B] and selection [X], tapping A gives [A].
						// Unchecking A again empties the selection, and the rebind reselects X
						// while mOwn is true.
						selectList.remove(mList.get(0));
					}
					selectList.add(data);
				} else {
					selectList.remove(data);
				}
				notifyDataSetChanged();
		});

	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class FilterVehicleViewHolder extends RecyclerView.ViewHolder {

		private CheckBox checkChildCk;

		FilterVehicleViewHolder(View view) {
			super(view);
			checkChildCk = view.findViewById(R.id.check_child_ck);
		}
	}
}
