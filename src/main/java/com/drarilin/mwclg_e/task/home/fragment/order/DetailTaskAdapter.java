/*
 * Binds one row per waybill of a task, showing pickup and delivery details, a nested goods list
 * that can be collapsed, a status label and one action button. setData replaces the rows together
 * with departStatus and flag, and both of these decide whether the button is shown.
 * onBindViewHolder works out each row's button text and next status code from waybill.status and
 * paperReturn. It then attaches click listeners that start OrderStatusActivity, SignForActivity,
 * ReceiptActivity or the dialer, or that post a ReloadDetailEvent. The inner RecyclerAdapter shows
 * only the first goods item until the row's expand label calls setRefresh(true); the constructor's
 * two codes go into every intent and event.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.event.ReloadDetailEvent;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.SignForActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.ReceiptActivity;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailTaskAdapter extends RecyclerView.Adapter<DetailTaskAdapter.DetailTaskViewHolder> {
    /**
     * The adapter owns this list: setData clears and refills it, so later structural changes to
     * the caller's list do not show here. The whole list is also handed to OrderStatusActivity.
     */
    public List<TaskDetailResq.Waybill> mList = new ArrayList<>();
    public DetatilTaskInterface mDetailTaskListener;
    public Context mContext;
    /**
     * Used only as the enclosing instance for creating TaskItemResq.Waybill objects (resq.new
     * Waybill()) that are put into ReceiptActivity intents.
     */
    public TaskItemResq resq = new TaskItemResq();
    /**
     * Holds the goods adapter created most recently in onBindViewHolder, so it belongs to
     * whichever row with goods was bound last. The expand toggle falls back to it only when its
     * own row's RecyclerView has no adapter.
     */
    public RecyclerAdapter mAdapter;
    private boolean mCancle;
    /**
     * Compared with "finish" and "cancle" at the end of every bind, so setData must be called
     * before the first bind because equals is called on this value.
     */
    private String mFlag;
    /**
     * When this is 2, the action button on every row is hidden (GONE).
     */
    public int mDepartStatus;

    /**
     * Replaces all rows and the row-wide settings, then redraws everything, so the new
     * departStatus and flag apply in the same pass. The list must not be null, because addAll
     * throws on null.
     */
    public void setData(List<TaskDetailResq.Waybill> list, int departStatus, boolean cancle, String flag) {
        mFlag = flag;
        mCancle = cancle;
        mDepartStatus = departStatus;
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Both codes stay fixed for the adapter's life and are copied into every intent and
     * ReloadDetailEvent built on click.
     */
    public DetailTaskAdapter(Context context, String departCode, String distCode) {
        mContext = context;
        this.departCode = departCode;
        this.mDistCode = distCode;

    }

    @Override
    public DetailTaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new DetailTaskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_task, parent, false));
    }

    /**
     * Set while binding a row; each row's action button keeps its own copy for ReceiptActivity.
     */
    public String waybillStatus;
    public String departCode;
    public String mDistCode;

    @Override
    public void onBindViewHolder(final DetailTaskViewHolder holder, int position) {
        // A null entry skips all binding and listener setup, and only the flag check at the end
        // still runs for it.
        if (mList.get(position) != null) {
            final TaskDetailResq.Waybill waybill = mList.get(position);
//            运单号
            holder.waybillCodeTev.setText("运单: " + waybill.waybillCode);
//            提货信息
//            托运人姓名
            holder.consignorTev.setText(waybill.consignor);
//                托运人电话
            holder.consignorPhoneTev.setText(waybill.consignorPhone);
//                /提货时间
            try {
                // pickDate is formatted by DateUtil.longToString as year/month/day. On
                // ParseException the stack trace is printed and the text view is left unchanged.
                holder.pickDateTev.setText(DateUtil.longToString(waybill.pickDate, "yyyy/MM/dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
//                提货地址
            holder.pickAddressTev.setText(waybill.pickProvince + " " + waybill.pickCity + " " + waybill.pickArea + " " + waybill.pickAddress);
//                提货备注
            holder.pickRemarkTev.setText(waybill.pickRemark);

//            收货信息
            if (mDepartStatus == 2) {
                holder.receiptTev.setVisibility(View.GONE);

            } else {
                holder.receiptTev.setVisibility(View.VISIBLE);
            }
//                接收人姓名
            holder.receiverTev.setText(waybill.receiver);
//                接收人电话
            holder.receiverPhoneTev.setText(waybill.receiverPhone);
//                收货日期
            try {
                // Uses the same format and the same failure handling as the pickup date.
                holder.receiverDateTev.setText(DateUtil.longToString(waybill.receiptDate, "yyyy/MM/dd"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
//                收货地址
            holder.receiverAddressTev.setText(waybill.receiptProvince + " " + waybill.receiptCity + " " + waybill.receiptArea + " " + waybill.receiptAddress);
//                收货备注
            holder.receiverRemarskTev.setText(waybill.receiptRemark);
//            货物明细
            if (mList.get(position).waybillGoodsList != null) {
                if (mList.get(position).waybillGoodsList.size() > 0) {
                    // Shows the goods list (the first item until expanded); GONE below hides it.
                    holder.expendView.setVisibility(View.VISIBLE);
                    // Each row with goods gets a new adapter, which starts collapsed (mExpand
                    // false) and so shows only the first goods item.
                    mAdapter = new RecyclerAdapter(mList.get(position).waybillGoodsList);
                    holder.mRecyclerView.setAdapter(mAdapter);
                } else {
                    holder.expendView.setVisibility(View.GONE);
                }
            } else {
                holder.expendView.setVisibility(View.GONE);
            }
//            转到运单状态
            holder.gotoOrderStatusLl.setOnClickListener(view -> {
                // Sends the whole mList, not just this row, together with both codes. mList is an
                // ArrayList, so the Serializable cast holds.
                Intent intent = new Intent(mContext, OrderStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DistList", (Serializable) mList);
                bundle.putString("distCode", mDistCode);
                bundle.putString("departCode", departCode);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
//               收起/展开货物明细
            holder.expendTev.setOnClickListener(view -> {
                // 使用本行自己的货物列表适配器
                RecyclerAdapter goodsAdapter = (RecyclerAdapter) holder.mRecyclerView.getAdapter();
                // getAdapter returns null only if this holder's RecyclerView was never given an
                // adapter. In that case the adapter built last by any row is toggled.
                if (goodsAdapter == null) {
                    goodsAdapter = mAdapter;
                }
                // The label doubles as the state. If it reads the collapse text, the list
                // collapses and the label switches to the expand text. Any other text, including
                // the layout's initial one, expands the list.
                if (holder.expendTev.getText().equals("收起")) {
                    holder.expendTev.setText("展开货物明细");
                    goodsAdapter.setRefresh(false);
                } else {
                    holder.expendTev.setText("收起");
                    goodsAdapter.setRefresh(true);
                }
            });
//                运单状态中文枚举
            MonitorStatusEnum orderStatus = MonitorStatusEnum.getInstance(waybill.status, 0);
            // Shows the enum's description for the raw status first. Statuses 6 and 11 overwrite
            // it with fixed labels below.
            holder.orderStatusTev.setText(orderStatus.getDesc());
            //              结束装车
            if (waybill.status == 6) {
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_END_LOAD.getNext().getCode());
                holder.orderStatusTev.setText("结束装车");
                // paperReturn selects the button text. Any other value leaves the text unchanged.
                if (waybill.paperReturn == 2) {
                    holder.receiptTev.setText("填写提货码");
                } else if (waybill.paperReturn == 1) {
                    holder.receiptTev.setText("上传提货单");
                }
                //        签收
            } else if (waybill.status == 11) {
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_RECEIVED.getNext().getCode());
                holder.orderStatusTev.setText("已签收");
                if (waybill.paperReturn == 2) {
                    holder.receiptTev.setText("填写签收码");
                } else if (waybill.paperReturn == 1) {
                    holder.receiptTev.setText("上传回单");
                }
                //        到达提货点
            } else if (waybill.status <= 4) {
                holder.receiptTev.setText(MonitorStatusEnum.WB_ARRIVE_TAKE_POINT.getNext().getDesc());
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_ARRIVE_TAKE_POINT.getNext().getCode());
            } else if (waybill.status <= 5) {
                //         开始装车
                holder.receiptTev.setText(MonitorStatusEnum.WB_START_LOAD.getNext().getDesc());
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_START_LOAD.getNext().getCode());
            } else if (waybill.status <= 8) {
                //         到达卸货点
                holder.receiptTev.setText(MonitorStatusEnum.WB_ARRIVE_DISCHARGE_POINT.getNext().getDesc());
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_ARRIVE_DISCHARGE_POINT.getNext().getCode());
            } else if (waybill.status <= 9) {
                //         开始卸车
                holder.receiptTev.setText(MonitorStatusEnum.WB_START_DISCHARGE.getNext().getDesc());
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_START_DISCHARGE.getNext().getCode());
            } else if (waybill.status <= 10) {
//           结束卸车
                holder.receiptTev.setText(MonitorStatusEnum.WB_END_DISCHARGE.getNext().getDesc());
                waybillStatus = String.valueOf(MonitorStatusEnum.WB_END_DISCHARGE.getNext().getCode());
            } else {
                // INVISIBLE, unlike GONE, keeps the button's space in the row layout.
                holder.receiptTev.setVisibility(View.INVISIBLE);
            }

            // The value is captured now because the field is overwritten by the next row's bind
            // before any click can happen.
            final String nextStatus = waybillStatus;
            holder.receiptTev.setOnClickListener(view -> {
                // The click reads waybill.status at click time, from the same object that was
                // bound here. Cases 6 and 11 split on paperReturn, and case 10 only posts an
                // event.
                int docStatus = waybill.status;
                String tempStatus = String.valueOf(MonitorStatusEnum.getInstance(docStatus, 0).getNext().getCode());
                switch (docStatus) {
                    case 6:
                        /**
                         * 如果paperReturn=2，那么跳转签收回单，
                         * 如果paperReturn=1，那么跳转上传回单页面
                         */
                        if (waybill.paperReturn == 2) {
                            // Gives SignForActivity the full detail waybill, the code "7" as type,
                            // and exStatus.
                            Intent intent = new Intent(mContext, SignForActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("receiptInfoDetail", waybill);
                            intent.putExtra("distCode", mDistCode);
                            intent.putExtra("type", "7");
                            intent.putExtra("exStatus", waybill.exStatus);
                            intent.putExtra("departCode", departCode);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (waybill.paperReturn == 1) {
                            // Copies only location fields, the status and the codes into a
                            // TaskItemResq.Waybill put under receiptInfo. The next status travels
                            // separately as waybillStatus.
                            Intent intent = new Intent(mContext, ReceiptActivity.class);
                            Bundle bundle = new Bundle();
                            TaskItemResq.Waybill waybillDetail = resq.new Waybill();
                            waybillDetail.distCode = waybill.distCode;
                            waybillDetail.pickProvince = waybill.pickProvince;
                            waybillDetail.pickCity = waybill.pickCity;
                            waybillDetail.pickArea = waybill.pickArea;
                            waybillDetail.receiptProvince = waybill.receiptProvince;
                            waybillDetail.receiptCity = waybill.receiptCity;
                            waybillDetail.receiptArea = waybill.receiptArea;
                            waybillDetail.status = waybill.status;
                            waybillDetail.waybillCode = waybill.waybillCode;
                            bundle.putSerializable("receiptInfo", waybillDetail);
                            intent.putExtra("departCode", departCode);
                            intent.putExtra("distCode", mDistCode);
                            intent.putExtra("waybillCode", waybill.waybillCode);
                            intent.putExtra("waybillStatus", nextStatus);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                        break;
                    case 10:
//                        结束卸货
                        EventBus.getDefault().post(new ReloadDetailEvent(departCode, mDistCode, waybill.waybillCode, String.valueOf(MonitorStatusEnum.getInstance(waybill.status, 0).getNext().getCode())));
                        break;
                    //                         签收
                    case 11:
                        // Same split as status 6, except that SignForActivity gets type "14" and
                        // no exStatus.
                        if (waybill.paperReturn == 2) {
                            Intent intent = new Intent(mContext, SignForActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("receiptInfoDetail", waybill);
                            intent.putExtra("distCode", mDistCode);
                            intent.putExtra("type", "14");
                            intent.putExtra("departCode", departCode);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (waybill.paperReturn == 1) {
                            Intent intent = new Intent(mContext, ReceiptActivity.class);
                            Bundle bundle = new Bundle();
                            TaskItemResq.Waybill waybillDetail = resq.new Waybill();
                            waybillDetail.distCode = waybill.distCode;
                            waybillDetail.pickProvince = waybill.pickProvince;
                            waybillDetail.pickCity = waybill.pickCity;
                            waybillDetail.pickArea = waybill.pickArea;
                            waybillDetail.receiptProvince = waybill.receiptProvince;
                            waybillDetail.receiptCity = waybill.receiptCity;
                            waybillDetail.receiptArea = waybill.receiptArea;
                            waybillDetail.status = waybill.status;
                            waybillDetail.waybillCode = waybill.waybillCode;
                            bundle.putSerializable("receiptInfo", waybillDetail);
                            intent.putExtra("departCode", departCode);
                            intent.putExtra("distCode", mDistCode);
                            intent.putExtra("waybillCode", waybill.waybillCode);
                            intent.putExtra("waybillStatus", nextStatus);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                        break;
                    // Every other status, including 0–5, 7–9 and 12 or more, opens ReceiptActivity
                    // with the status stored for this row.
                    default:
                        Intent intent = new Intent(mContext, ReceiptActivity.class);
                        Bundle bundle = new Bundle();
                        TaskItemResq.Waybill waybillDetail = resq.new Waybill();
                        waybillDetail.distCode = waybill.distCode;
                        waybillDetail.pickProvince = waybill.pickProvince;
                        waybillDetail.pickCity = waybill.pickCity;
                        waybillDetail.pickArea = waybill.pickArea;
                        waybillDetail.receiptProvince = waybill.receiptProvince;
                        waybillDetail.receiptCity = waybill.receiptCity;
                        waybillDetail.receiptArea = waybill.receiptArea;
                        waybillDetail.status = waybill.status;
                        waybillDetail.waybillCode = waybill.waybillCode;
                        bundle.putSerializable("receiptInfo", waybillDetail);
                        intent.putExtra("departCode", departCode);
                        intent.putExtra("distCode", mDistCode);
                        intent.putExtra("waybillCode", waybill.waybillCode);
                        intent.putExtra("waybillStatus", nextStatus);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        break;
                }
            });


            holder.pickPhoneImg.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);  //打开拨号界面

                // ACTION_DIAL only fills the number into the dialer. A null phone becomes the text
                // "tel:null" through string concatenation.
                intent.setData(Uri.parse("tel:" + waybill.consignorPhone));
                mContext.startActivity(intent);
            });
            holder.receiptPhoneImg.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);  //打开拨号界面
                intent.setData(Uri.parse("tel:" + waybill.receiverPhone));
                mContext.startActivity(intent);
            });

        }
//                已完成或已取消时隐藏操作按钮
        if (mFlag.equals("finish") || mFlag.equals("cancle")) {
            // This runs after all status branches, and also for null rows, so finished or
            // cancelled lists never show the action button.
            holder.receiptTev.setVisibility(View.GONE);
        }

    }


    /**
     * The class is inner (non-static) so its constructor can read the outer mContext for the
     * nested list's layout manager.
     */
    class DetailTaskViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerView;
        public LinearLayout gotoOrderStatusLl;                //转到运单状态
        public TextView consignorTev;                        //托运人姓名
        public TextView consignorPhoneTev;                 //托运人电话
        public TextView pickDateTev;                        //提货日期
        public TextView pickAddressTev;                      //提货地址
        public TextView pickRemarkTev;                     //提货备注
        public TextView receiverTev;                         //接收人
        public TextView receiverPhoneTev;                     //接收人电话
        public TextView receiverDateTev;                     //接收日期
        public TextView receiverAddressTev;                  //接收地点
        public TextView receiverRemarskTev;                  //接收人备注
        public TextView expendTev;
        public TextView orderStatusTev;                      //订单状态
        public TextView waybillCodeTev;
        public RelativeLayout expendView;
        public TextView receiptTev;
        public ImageView pickPhoneImg;
        public ImageView receiptPhoneImg;

        public DetailTaskViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            gotoOrderStatusLl = itemView.findViewById(R.id.goto_order_status_ll);
            consignorTev = itemView.findViewById(R.id.pick_name_text);
            consignorPhoneTev = itemView.findViewById(R.id.pick_phone_text);
            pickDateTev = itemView.findViewById(R.id.pick_date_text);
            pickAddressTev = itemView.findViewById(R.id.pick_address_text);
            pickRemarkTev = itemView.findViewById(R.id.pick_remark_text);
            receiverTev = itemView.findViewById(R.id.receipt_name_text);
            receiverPhoneTev = itemView.findViewById(R.id.receipt_phone_text);
            receiverDateTev = itemView.findViewById(R.id.receipt_date_text);
            receiverAddressTev = itemView.findViewById(R.id.receipt_address_text);
            receiverRemarskTev = itemView.findViewById(R.id.receipt_remarsk_text);
            expendTev = itemView.findViewById(R.id.expend_text);
            orderStatusTev = itemView.findViewById(R.id.order_status_text);
            waybillCodeTev = itemView.findViewById(R.id.waybillcode_text);
            expendView = itemView.findViewById(R.id.expend_view);
            receiptTev = itemView.findViewById(R.id.receipt_text);
            pickPhoneImg = itemView.findViewById(R.id.pick_phone_img);
            receiptPhoneImg = itemView.findViewById(R.id.receipt_phone_img);


            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            // Added once per holder rather than on each bind, because every addItemDecoration call
            // adds another decoration and spacing would grow as holders are reused.
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0,30));

        }
    }

    public void setDetailTaskListener(DetatilTaskInterface detailTaskListener) {
        mDetailTaskListener = detailTaskListener;
    }

    public interface DetatilTaskInterface {
        void detailTask();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Non-static so that it can read the outer mContext for drawables and colours. One instance is
     * created per bound row, and mExpand decides whether all goods or only the first item is
     * shown.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewitemHolder> {
        public List<TaskDetailResq.GoodsList> goodsList = new ArrayList<>();

        public boolean mExpand = false;

        public RecyclerAdapter(List<TaskDetailResq.GoodsList> list) {
            super();
            // Keeps the caller's list itself, not a copy, so it shows the same goods objects that
            // the row's waybill holds.
            goodsList = list;
        }

        @Override
        public ViewitemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View otherView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargo_category, parent, false);
            return new ViewitemHolder(otherView);
        }

        /**
         * Called from the outer row's toggle. notifyDataSetChanged is needed because the item
         * count changes with the flag.
         */
        public void setRefresh(boolean expand) {
            this.mExpand = expand;
            notifyDataSetChanged();
        }


        @Override

        public int getItemCount() {
            // When collapsed it always reports 1, so the list needs at least one item, which the
            // outer adapter ensures by attaching only when size > 0. Example: 4 goods show 4 rows
            // expanded and 1 row collapsed.
            if (mExpand) {
                Log.d("DetailTaskAdapter", mExpand + "展开的");
                return goodsList.size();
            } else {
                Log.d("DetailTaskAdapter", mExpand + "收起的");
                return 1;
            }

        }

        @Override
        public void onBindViewHolder(ViewitemHolder holder, int position) {
            if (goodsList.get(position) != null) {
                TaskDetailResq.GoodsList item = goodsList.get(position);
                holder.cargoName.setText(item.goodsName);
                holder.numberTev.setText("件数:" + item.quantity + "件");
                holder.cargoTypeTev.setText("类别:" + item.classCode);
                holder.volumeTev.setText("体积:" + item.volume + "方");
                double weight = item.weight;
                // The weight is divided by 1000 before the ton suffix is added; for example, 2500
                // shows as 2.5.
                holder.weightTev.setText("重量:" + weight / 1000 + "吨");
//                可燃易燃爆炸有毒物品
                if (item.goodsType == 2) {
                    // goodsType 2 gets the dangerous icon and its background colour, and 1 gets
                    // the harmless icon and its colour. Any other value changes neither, so a
                    // reused holder keeps what it had.
                    holder.goodsTypeImageView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dangerous));
                    holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.colorFFF1F1));
                } else if (item.goodsType == 1) {
                    holder.goodsTypeImageView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_harmless));
                    holder.contentView.setBackgroundColor(mContext.getResources().getColor(R.color.colorEDF8FC));
                }


            }
        }

        public class ViewitemHolder extends RecyclerView.ViewHolder {
            public TextView cargoName;
            public TextView cargoTypeTev;
            public TextView numberTev;
            public TextView weightTev;
            public TextView volumeTev;
            public ImageView goodsTypeImageView;
            public LinearLayout contentView;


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
