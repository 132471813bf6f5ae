/*
 * Shows one swipeable page per waybill in a ViewPager, each built from item_waybill with consignor
 * and receiver details, a position counter and a nested list of goods. setData stores the waybill
 * list and notifies the pager, and the pager then calls instantiateItem for each page it needs.
 * Phone numbers and street addresses are shown masked. The nested RecyclerAdapter shows only the
 * first goods entry until the expand label is tapped, which calls setRefresh to switch between one
 * entry and all of them.
 */
package com.drarilin.mwclg_e.task.home.fragment.supply;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.bean.resp.DetailSupplyResq;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DetailSupplyAdapter extends PagerAdapter {

    private Context mContext;
    private List<DetailSupplyResq.Waybill> mList;
    private RecyclerView recyclerView;

    public DetailSupplyAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for nothing before setData has been
        // called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view itself as its key, so identity between
        // view and key is enough to match them.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_waybill, null);
        TextView consignorText = v.findViewById(R.id.consignor_text);
        TextView consignorPhoneText = v.findViewById(R.id.consignor_phone_text);
        TextView pickDateText = v.findViewById(R.id.pick_date_text);
        TextView pickAddressText = v.findViewById(R.id.pick_address_text);
        TextView pickRemarkText = v.findViewById(R.id.pick_remark_text);

        TextView receiverText = v.findViewById(R.id.receiver_text);
        TextView receiverPhoneText = v.findViewById(R.id.receiver_phone_text);
        TextView receiverDateText = v.findViewById(R.id.receiver_date_text);
        TextView receiverAddressText = v.findViewById(R.id.receiver_address_text);
        TextView receiptRemarkText = v.findViewById(R.id.receipt_remarsk_text);

        TextView arrayText = v.findViewById(R.id.array_text);

        TextView expendText = v.findViewById(R.id.expend_text);
        RelativeLayout expendRl = v.findViewById(R.id.expend_rl);


        // The pager only asks for positions below getCount, so mList is non-null and the index is
        // in range here.
        DetailSupplyResq.Waybill waybill = mList.get(position);

        if (waybill.consignor != null) {
            consignorText.setText(waybill.consignor);
        }

        if (waybill.consignorPhone != null) {
            // With the regex "." every character except line terminators becomes an asterisk, so
            // only the number's length shows; "13800000000" becomes eleven asterisks.
            consignorPhoneText.setText(waybill.consignorPhone.replaceAll(".", "*"));
        }

        // longToString declares ParseException; if it is thrown, the stack trace is printed and
        // the field keeps its layout text.
        try {
            pickDateText.setText(DateUtil.longToString(waybill.pickDate, "yyyy/MM/dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The address is set only when all four parts are present; province, city and area appear
        // as given and only the street part is masked, one asterisk per character.
        if (waybill.pickProvince != null && waybill.pickCity != null && waybill.pickArea != null && waybill.pickAddress != null) {
            pickAddressText.setText(waybill.pickProvince + " " + waybill.pickCity + " " + waybill.pickArea + " " + waybill.pickAddress.replaceAll(".", "*"));
        }

        if (waybill.pickRemark != null) {
            pickRemarkText.setText(waybill.pickRemark);
        }


        if (waybill.receiver != null) {
            receiverText.setText(waybill.receiver);
        }


        if (waybill.receiverPhone != null) {
            receiverPhoneText.setText(waybill.receiverPhone.replaceAll(".", "*"));
        }


        try {
            receiverDateText.setText(DateUtil.longToString(waybill.receiptDate, "yyyy/MM/dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (waybill.receiptProvince != null && waybill.receiptCity != null && waybill.receiptArea != null && waybill.receiptAddress != null) {
            receiverAddressText.setText(waybill.receiptProvince + " " + waybill.receiptCity + " " + waybill.receiptArea + " " + waybill.receiptAddress.replaceAll(".", "*"));
        }

        if (waybill.receiptRemark != null) {
            receiptRemarkText.setText(waybill.receiptRemark);
        }

        // position + 1 is added as numbers before the string joins, so the first of three waybills
        // shows "1/3".
        arrayText.setText(position + 1 + "/" + mList.size());

        recyclerView = v.findViewById(R.id.recycler_view);
        // The goods list may be null; RecyclerAdapter.getItemCount turns that into zero rows.
        RecyclerAdapter adapter = new RecyclerAdapter(mList.get(position).waybillGoodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // With zero or one goods entries the collapsed list already shows everything, so the
        // expand bar is hidden.
        if (mList.get(position).waybillGoodsList == null || mList.get(position).waybillGoodsList.size() <= 1) {
            expendRl.setVisibility(View.GONE);
        } else {
            expendRl.setVisibility(View.VISIBLE);
        }

        // The current label text holds the state: "收起" means the list is expanded, so a tap
        // collapses it and restores the expand label, and any other text expands it.
        expendText.setOnClickListener(v1 -> {
            if(expendText.getText().equals("收起")){
                expendText.setText("展开货物明细");
                adapter.setRefresh(false);
            }else{
                expendText.setText("收起");
                adapter.setRefresh(true);
            }

        });

        container.addView(v);  // 将视图添加到ViewPager中
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    /**
     * Keeps the caller's list object itself and not a copy, so later changes to it affect the
     * pages.
     */
    public void setData(List<DetailSupplyResq.Waybill> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it reads the outer adapter's mContext for drawables and colours; each page
     * gets its own instance bound to that waybill's goods.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewitemHolder> {
        /**
         * The empty default is replaced in the constructor, which can set it to null.
         */
        public List<DetailSupplyResq.GoodsList> goodsList = new ArrayList<>();

        public RecyclerAdapter(List<DetailSupplyResq.GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public RecyclerAdapter.ViewitemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_category, parent, false);
            return new ViewitemHolder(view);
        }

        /**
         * Starts collapsed, so a new page shows at most one goods entry.
         */
        public boolean mExpand = false;

        /**
         * notifyDataSetChanged makes the RecyclerView ask getItemCount again, which is what
         * switches between one row and all rows.
         */
        public void setRefresh(boolean isExpand) {
            mExpand = isExpand;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerAdapter.ViewitemHolder holder, int position) {
            DetailSupplyResq.GoodsList goods = goodsList.get(position);

            // A null entry leaves the row's views as inflated.
            if (goods != null) {
                holder.cargoName.setText(goods.goodsName);
                holder.numberTev.setText("件数:" + goods.quantity + "件");
                holder.cargoTypeTev.setText("类别:" + goods.classCode);
                holder.volumeTev.setText("体积:" + goods.volume + "方");
                // Dividing by 1000.0 gives a decimal before the 吨 suffix, so a weight of 2500
                // shows as "重量:2.5吨".
                holder.weightTev.setText("重量:" + goods.weight / 1000.0 + "吨");

                // Only goodsType 2 and 1 set an icon and background; any other value leaves both
                // as in the layout.
                if (goods.goodsType == 2) {     //危险品
                    holder.goodsTypeImageView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dangerous));
                    holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.colorFFF1F1));
                } else if (goods.goodsType == 1) {  //普货
                    holder.goodsTypeImageView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_harmless));
                    holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.colorEDF8FC));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Expanded shows every entry; collapsed shows one row when there is at least one
            // entry, else none.
            if (mExpand) {
                Log.d("yuan", mExpand + "展开的");
                return goodsList == null ? 0 : goodsList.size();
            } else {
                Log.d("yuan", mExpand + "收起的");
                // 收起时只显示第一条货物
                return goodsList == null || goodsList.isEmpty() ? 0 : 1;
            }
        }

        public class ViewitemHolder extends RecyclerView.ViewHolder {
            public TextView cargoName;
            public TextView cargoTypeTev;
            public TextView numberTev;
            public TextView weightTev;
            public TextView volumeTev;
            public LinearLayout contentView;
            public ImageView goodsTypeImageView;

            public ViewitemHolder(View itemView) {
                super(itemView);
                cargoName = itemView.findViewById(R.id.cargo_name_text);
                cargoTypeTev = itemView.findViewById(R.id.cargotype_text);
                numberTev = itemView.findViewById(R.id.number_text);
                weightTev = itemView.findViewById(R.id.weight_text);
                volumeTev = itemView.findViewById(R.id.volume_text);
                goodsTypeImageView = itemView.findViewById(R.id.goodstype_image);
                contentView = itemView.findViewById(R.id.content_view);
            }
        }
    }
}
