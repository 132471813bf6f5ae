/*
 * Shows the escort options for a bid as a horizontally scrolling, snapping list and passes the
 * user's choice to the host activity. onAttach takes the district code and dangerous-goods type
 * from the host BiddingActivity and the driver code from MyApplication. The Fragment lifecycle
 * then runs onCreateView, whose initFragment uses those values to build the presenter and request
 * escorts. The presenter's reply decides whether the list, an empty-list prompt or a no-escort
 * notice is shown. A tap on an escort becomes a "supercargo" BiddingTags sent to the host, and a
 * matching BiddingEvent on EventBus clears the adapter's selection.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.req.BiddingTags;
import com.drarilin.mwclg_e.bean.resp.DriverResq;
import com.drarilin.mwclg_e.bean.resp.EscortResq;
import com.drarilin.mwclg_e.bean.resp.VehicleResq;
import com.drarilin.mwclg_e.event.BiddingEvent;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.util.BiddingItemDecoration;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupercargoFragment extends BaseFragment implements SupercargoFragmentAdapter.CheckSupercargoListener, IBiddingContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.notdata_view)
    LinearLayout notDataView;
    @BindView(R.id.not_escort_view)
    LinearLayout notEscortView;
    @BindView(R.id.notdata_tip_text)
    TextView notDataTipTev;
    @BindView(R.id.add_data_text)
    TextView addDataTev;

    /**
     * The host activity, set in onAttach, which receives the tags for chosen escorts.
     */
    public IBiddingInterface supercargoListener;

    public String mDangerousType;
    public String mDistCode;
    public BiddingPresenter mPresenter;
    public String driverCode;

    private SupercargoFragmentAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bidding, container, false);
        ButterKnife.bind(this, view);
        initFragment();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Sends the escort request before the adapter exists. The adapter is created later in this
     * same method, before the reply arrives through supercargoRequestSuccess, which hands the list
     * to it.
     */
    public void initFragment() {
        mPresenter = new BiddingPresenter(this, getSchedulers());
        mPresenter.getSupercargoInfoUrl(driverCode, mDangerousType);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener is
        // already set, so a snap helper is attached only when none is present.
        if (mRecyclerView.getOnFlingListener() == null) {
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerView);
        }

        mAdapter = new SupercargoFragmentAdapter(getContext());
        mAdapter.setCheckedListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new BiddingItemDecoration(30,0));

    }

    /**
     * Reacts only to events whose tag type is "supercargo", the same type checkItem sends. Setting
     * 9999 clears the selection, and the explicit notify redraws the cards unchecked.
     */
    @Subscribe
    public void handleBidding(BiddingEvent event) {
        if ("supercargo".equals(event.biddingTags.type)) {
            mAdapter.setCheckedID(9999);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The host must implement IBiddingInterface, or a RuntimeException is thrown, and must also be
     * a BiddingActivity for the cast that follows. Lifecycle order guarantees these fields are
     * filled before onCreateView calls initFragment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof IBiddingInterface) {
            supercargoListener = (IBiddingInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        BiddingActivity activity = (BiddingActivity) context;
        mDistCode = activity.getDistCode();
        mDangerousType = activity.getDangerousType();
        driverCode = MyApplication.getDriverCode();
    }

    /**
     * Unregisters from EventBus to match the register call in onCreate, so no events are delivered
     * to this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter callback for a tapped escort: wraps code and name in a "supercargo" tag and passes
     * it to the host.
     */
    @Override
    public void checkItem(String code, String name) {
        BiddingTags biddingTags = new BiddingTags();
        biddingTags.type = "supercargo";
        biddingTags.code = code;
        biddingTags.name = name;
        supercargoListener.addTags(biddingTags);
    }

    /**
     * A dangerous-goods type without "2" shows only the no-escort notice, whatever the list holds.
     * Otherwise a non-empty list fills the adapter, and a null or empty list shows the "no common
     * escorts" prompt.
     */
    @Override
    public void supercargoRequestSuccess(List<EscortResq> escortResqList) {
        if (!mDangerousType.contains("2")) {
            mRecyclerView.setVisibility(View.GONE);
            notDataView.setVisibility(View.GONE);
            notEscortView.setVisibility(View.VISIBLE);
        } else {
            notEscortView.setVisibility(View.GONE);
            if (escortResqList != null && escortResqList.size() > 0) {
                notDataView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setData(escortResqList);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                notDataView.setVisibility(View.VISIBLE);
                notDataTipTev.setText("暂无常用押运员");
                // The add button opens CommonWebActivity with the "allEscorts" url extra. It is
                // started through the activity with request code 66, so the result goes to the
                // activity's onActivityResult, not to this fragment.
                addDataTev.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                    intent.putExtra("url", "allEscorts");
                    getActivity().startActivityForResult(intent, 66);
                });
            }
        }
    }

    /**
     * This fragment only asks the presenter for escorts, so the driver, vehicle and bidding
     * callbacks have nothing to handle.
     */
    @Override
    public void driverRequestSuccess(List<DriverResq> driverResqList) {

    }

    @Override
    public void vehicleRequestSuccess(List<VehicleResq> vehicleResqList) {

    }

    @Override
    public void driverRequestFailed(Throwable throwable) {

    }

    @Override
    public void vehicleRequestFailed(Throwable throwable) {

    }

    /**
     * Shows the failure message as a toast and leaves the current views unchanged.
     */
    @Override
    public void supercargoRequestFailed(Throwable throwable) {
        ToastUtil.showToast(getContext() , throwable.getMessage());
    }

    @Override
    public void biddingSuccess() {

    }

    @Override
    public void biddingFailed(Throwable throwable) {

    }
}
