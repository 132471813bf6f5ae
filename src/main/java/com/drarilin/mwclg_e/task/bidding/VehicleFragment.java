/*
 * Lists the driver's vehicles as horizontally snapping cards and passes the chosen one to the host
 * activity. onAttach reads the driver code, dangerous type and supply info from the hosting
 * BiddingActivity; onCreateView then binds the views and initFragment asks BiddingPresenter for
 * matching vehicles. vehicleRequestSuccess either fills VehicleFragmentAdapter or shows the empty
 * view and requests the driver's own info through MinePresenter, whose requestSuccess wires the
 * add link to a web page. Selections come back through checkItem as BiddingTags sent to addTags,
 * and BiddingEvent messages of type "vehicle" pass their code to the adapter's setDeleteID.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import com.drarilin.mwclg_e.bean.req.VehicleReq;
import com.drarilin.mwclg_e.bean.resp.DetailSupplyResq;
import com.drarilin.mwclg_e.bean.resp.DriverResq;
import com.drarilin.mwclg_e.bean.resp.EscortResq;
import com.drarilin.mwclg_e.bean.resp.MineResq;
import com.drarilin.mwclg_e.bean.resp.VehicleResq;
import com.drarilin.mwclg_e.event.BiddingEvent;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;
import com.drarilin.mwclg_e.task.home.fragment.mine.IMineContract;
import com.drarilin.mwclg_e.task.home.fragment.mine.MinePresenter;
import com.drarilin.mwclg_e.util.BiddingItemDecoration;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 常用车辆页面Fragment
 */
public class VehicleFragment extends BaseFragment implements VehicleFragmentAdapter.CheckVehicleListener, IBiddingContract.View, IMineContract.View {

    /**
     * Set in onAttach, which runs before onCreateView, so initFragment can read it without a null
     * check.
     */
    public DetailSupplyResq supplyInfo;
    public String mDangerousType;
    public String driverCode;
    public VehicleFragmentAdapter mAdapter;
    public BiddingPresenter mPresenter;
    public IBiddingInterface vehicleListener;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.notdata_view)
    LinearLayout notDataView;
    @BindView(R.id.notdata_tip_text)
    TextView notDataTipTev;
    @BindView(R.id.add_data_text)
    TextView addDataTev;
    private MinePresenter minePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bidding, container, false);
        // Binding must precede initFragment, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        initFragment();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life and unregistered in onDestroy, so handleBidding
        // receives events even while no view exists.
        EventBus.getDefault().register(this);
    }

    public void initFragment() {
        mPresenter = new BiddingPresenter(this, getSchedulers());
        minePresenter = new MinePresenter(this, getSchedulers());

        VehicleReq vehicleRequest = new VehicleReq();
        vehicleRequest.driverCode = driverCode;
        vehicleRequest.dangerousType = mDangerousType;
        vehicleRequest.totalWeight = supplyInfo.totalWeight;
        vehicleRequest.totalVolum = supplyInfo.totalVolum;
        vehicleRequest.vehicleRequire = supplyInfo.vehicleRequire;
        // The query uses the host's supply weight, volume, vehicle requirement and goods types;
        // the result arrives in vehicleRequestSuccess or vehicleRequestFailed.
        mPresenter.getVehicleInfoUrl(driverCode, mDangerousType, supplyInfo.totalWeight, supplyInfo.totalVolum, supplyInfo.vehicleRequire, supplyInfo.goodsTypes);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so the
        // snap helper is added only when none is set.
        if (mRecyclerView.getOnFlingListener() == null) {
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(mRecyclerView);
        }
        mAdapter = new VehicleFragmentAdapter(getActivity());
        mAdapter.setCheckedListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new BiddingItemDecoration(30, OrientationHelper.HORIZONTAL));
    }

    @Subscribe
    public void handleBidding(BiddingEvent event) {
        BiddingTags tag = event.biddingTags;
        // Events for other types are ignored here, so one event bus message can address several
        // fragments.
        if ("vehicle".equals(tag.type)) {
            mAdapter.setDeleteID(tag.code);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without IBiddingInterface fails fast; the casts below also require it to be a
        // BiddingActivity.
        if (context instanceof IBiddingInterface) {
            vehicleListener = (IBiddingInterface) context;
            driverCode = MyApplication.getDriverCode();
            mDangerousType = ((BiddingActivity) context).getDangerousType();
            supplyInfo = ((BiddingActivity) context).getSupplyInfo();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Left empty, as this fragment reacts only to vehicle results and the self-info reply.
     */
    @Override
    public void driverRequestSuccess(List<DriverResq> data) {

    }

    @Override
    public void supercargoRequestSuccess(List<EscortResq> data) {

    }

    @Override
    public void vehicleRequestSuccess(List<VehicleResq> data) {
        // An empty or null list swaps the recycler for the empty view with its own tip text.
        if (data != null && data.size() > 0) {
            notDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(data);
        } else {
            notDataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            notDataTipTev.setText("暂无常用车辆");
            // The self-info request is made only when no vehicles came back, so the add link is
            // wired only on the empty screen.
            minePresenter.getSelfInfoUrl(MyApplication.getDriverCode());
        }
    }

    @Override
    public void biddingSuccess() {

    }

    @Override
    public void requestFailed(Throwable error) {

    }

    @Override
    public void driverRequestFailed(Throwable error) {

    }

    @Override
    public void supercargoRequestFailed(Throwable error) {

    }

    @Override
    public void vehicleRequestFailed(Throwable error) {
        // Shows the error's message; the list keeps whatever it displayed before.
        ToastUtil.showToast(getContext(), error.getMessage());
    }

    @Override
    public void biddingFailed(Throwable error) {

    }

    @Override
    public void checkItem(String vehicleCode, String vehicleNo, String vehicleColor) {
        // Wraps the tapped vehicle as a "vehicle" tag carrying its code, number and colour for the
        // host activity.
        BiddingTags biddingTags = new BiddingTags();
        biddingTags.type = "vehicle";
        biddingTags.code = vehicleCode;
        biddingTags.name = vehicleNo;
        biddingTags.vehicleColor = vehicleColor;
        vehicleListener.addTags(biddingTags);
    }

    @Override
    public void requestSuccess(final MineResq data) {
        if (data != null) {
            // Without data the add link stays without a click handler.
            addDataTev.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                // carFreeCarrier 1 opens the "myCars" page, any other value opens "allcars".
                if (data.carFreeCarrier == 1) {
                    intent.putExtra("url", "myCars");
                } else {
                    intent.putExtra("url", "allcars");
                }
                // Started from the activity, so request code 666 is delivered to the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 666);
            });
        }
    }
}
