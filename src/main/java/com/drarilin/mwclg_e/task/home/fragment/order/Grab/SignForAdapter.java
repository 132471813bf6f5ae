/*
 * Shows the goods of a waybill response as cargo rows in a RecyclerView, in a collapsed mode with
 * at most one row or an expanded mode with every row. Callers switch modes through setRefresh,
 * which stores the flag and forces a full rebind. getItemCount reads that flag, so the row count
 * follows it. Each bound row shows name, quantity, class, volume and weight in tonnes, and picks
 * an icon and background colour from goodsType.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Grab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.WaybillResq;

import java.util.ArrayList;
import java.util.List;

public class SignForAdapter extends RecyclerView.Adapter<SignForAdapter.ViewitemHolder> {
    /**
     * The constructor always replaces this default with the caller's list reference, so a null
     * argument makes getItemCount throw.
     */
    public List<WaybillResq.GoodsList> goodsList= new ArrayList<>();
    public Context mContext;
    /**
     * Starts false, so a new adapter is collapsed until setRefresh(true) is called.
     */
    public boolean mExpand= false;
    public SignForAdapter(Context mContext,List<WaybillResq.GoodsList> goodsList) {
        this.goodsList= goodsList;
        this.mContext= mContext;
    }

    @Override
    public ViewitemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_category,parent,false);
        return new ViewitemHolder(view);
    }

    public void setRefresh(boolean expand){
        mExpand= expand;
        // A full data-set notification is needed because the item count itself changes between 1
        // and the list size.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewitemHolder holder, int position) {
        WaybillResq.GoodsList item= goodsList.get(position);
        // A null entry leaves whatever the reused holder showed for its previous row.
        if (item!= null){
            holder.cargoName.setText(item.goodsName);
            holder.numberTev.setText("件数:"+item.quantity);
            holder.cargoTypeTev.setText("类别:"+item.classCode);
            holder.volumeTev.setText("体积:"+item.volume+"方");
            // The cast applies before the division, so a weight of 2500 gives "2.5" rather than a
            // truncated 2.
            holder.weightTev.setText("重量:"+(double) item.weight / 1000+"吨");
            // Type 2 gets the dangerous icon and a tinted background, and type 1 the harmless
            // icon. Any other value sets neither, so the reused holder keeps its earlier icon and
            // colour.
            if (item.goodsType== 2){
                holder.goodsTypeImageView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dangerous));
                holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.colorFFF1F1));
            }else if (item.goodsType== 1){
                holder.goodsTypeImageView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_harmless));
                holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.colorEDF8FC));
            }
        }

    }

    @Override
    public int getItemCount() {
        // Expanded shows every entry, so three goods give three rows.
        if (mExpand){
            Log.d("tester",mExpand+"展开的");
            return goodsList.size();
        }else {
            Log.d("tester",mExpand+"收起的");
            // collapsed: show at most the first item
            return goodsList.isEmpty() ? 0 : 1;
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text and
     * backgrounds.
     */
    public class ViewitemHolder extends RecyclerView.ViewHolder{
        public TextView cargoName,numberTev,weightTev,volumeTev,cargoTypeTev;
        public ImageView goodsTypeImageView;
        public LinearLayout contentView;
        public ViewitemHolder(View itemView) {
            super(itemView);
            cargoName= itemView.findViewById(R.id.cargo_name_text);
            cargoTypeTev= itemView.findViewById(R.id.cargotype_text);
            numberTev= itemView.findViewById(R.id.number_text);
            weightTev= itemView.findViewById(R.id.weight_text);
            volumeTev= itemView.findViewById(R.id.volume_text);
            goodsTypeImageView= itemView.findViewById(R.id.goodstype_image);
            contentView= itemView.findViewById(R.id.content_view);
        }
    }


}
