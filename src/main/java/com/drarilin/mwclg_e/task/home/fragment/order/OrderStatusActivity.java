/*
 * Shows the waybills of one driver task as a horizontal, snapping row of cards and, beneath it,
 * the status timeline of the card in view. The waybill list and codes arrive in the starting
 * Intent. Each time the shown card changes, or the screen starts again, the waybill code goes to
 * OrderStatusPresenter, which answers through requestSuccess or requestFailed. Buttons open the
 * abnormal-report screen and the phone dialer.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.bean.resp.TaskStatusResq;
import com.drarilin.mwclg_e.task.home.fragment.order.abnormal.AbnormalActivity;
import com.drarilin.mwclg_e.util.NowRecyclerScrollViewListener;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;

import java.util.List;

public class OrderStatusActivity extends BaseActivity implements IOrderStatusContarct.View, OrderStatusAdapter.OrderStatusInterface {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.timer_shaft_recycler)
    RecyclerView timerShaftRecycler;
    @BindView(R.id.tracking_text)
    TextView trackingTev;
    @BindView(R.id.staff_text)
    TextView staffTev;
    @BindView(R.id.report_text)
    TextView reportTev;

    /**
     * Same list object the adapter indexes, so a card position is also an index into this list.
     */
    public List<TaskDetailResq.Waybill> distList;
    public String departCode;
    public String mDistCode;
    public OrderStatusPresenter mPresenter;
    public OrderStatusAdapter mAdapter;
    public TimerShaftAdapter timerAdapter;
    /**
     * Index of the card whose timeline a scroll last requested; -1 until the first scroll reports
     * a position.
     */
    public int itemPosition = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from AbnormalActivity or the dialer, so the
        // timeline of the card shown (the first before any scroll) is fetched again. distList
        // must hold at least one waybill.
        TaskDetailResq.Waybill waybill = distList.get(itemPosition < 0 ? 0 : itemPosition);
        mLoadingView.startLoading();
        mPresenter.getWaybillStatusUrl(waybill.waybillCode);
    }

    public void init() {
        // Unchecked cast of the Serializable extra; the caller must put a List of Waybill under
        // DistList, or the later get calls fail.
        distList = (List<TaskDetailResq.Waybill>) getIntent().getSerializableExtra("DistList");
        departCode = getIntent().getStringExtra("departCode");
        mDistCode = getIntent().getStringExtra("distCode");
        // The presenter gets this activity as its view, and its results come back through
        // requestSuccess and requestFailed.
        mPresenter = new OrderStatusPresenter(this, getSchedulers());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // LinearSnapHelper settles each fling with one card aligned, so the row rests on a single
        // waybill.
        linearSnapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter = new OrderStatusAdapter(this, distList, departCode, mDistCode);
        mAdapter.setOrderStatusListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30, 0));
        mRecyclerView.addOnScrollListener(new NowRecyclerScrollViewListener() {
            @Override
            public void onLoadMore(int itemPostion) {
                if (itemPosition != itemPostion) {
                    itemPosition = itemPostion;
                    TaskDetailResq.Waybill waybill = distList.get(itemPosition);
                    mLoadingView.startLoading();
                    mPresenter.getWaybillStatusUrl(waybill.waybillCode);
                }
            }
        });
        LinearLayoutManager timerlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        timerlayoutManager.setSmoothScrollbarEnabled(true);
        timerlayoutManager.setAutoMeasureEnabled(true);
        timerAdapter = new TimerShaftAdapter(this);
        timerShaftRecycler.setLayoutManager(timerlayoutManager);
        timerShaftRecycler.hasFixedSize();
        timerShaftRecycler.setNestedScrollingEnabled(false);
        timerShaftRecycler.setAdapter(timerAdapter);
        // Set once, since departCode comes from the Intent and is not reassigned.
        trackingTev.setText("发车单号: " + departCode);

        // Passes the same departCode and distCode on to AbnormalActivity; on return, onStart
        // fetches the timeline again.
        reportTev.setOnClickListener(view -> {
            Intent intent = new Intent(this, AbnormalActivity.class);
            intent.putExtra("departCode", departCode);
            intent.putExtra("distCode", mDistCode);
            startActivity(intent);
        });
        staffTev.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:400-000-0000"));
            startActivity(intent);
        });
    }

    @Override
    public void requestSuccess(List<TaskStatusResq> mList) {
        mLoadingView.loadingSuccess();
        timerAdapter.setData(mList);
    }

    @Override
    public void requestFailed(Throwable throwable) {
        mLoadingView.loadingFailed();
    }

    @Override
    public void orderstatus(int postion) {
        TaskDetailResq.Waybill waybill = distList.get(postion);
        mLoadingView.startLoading();
        mPresenter.getWaybillStatusUrl(waybill.waybillCode);
    }
}
