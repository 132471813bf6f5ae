/*
 * Shows the driver list on the bidding screen and reports the chosen driver to the activity as a
 * tag. On attach it reads the province/city code and dangerous-goods type from BiddingActivity and
 * the driver code from MyApplication. On view creation it asks the presenter for matching drivers
 * and sets up a horizontal, snapping list. A picked driver goes to the activity through
 * IBiddingInterface.addTags. A BiddingEvent whose tag type is "driver" resets the adapter's
 * checked id. Of the view contract callbacks, only the driver ones do any work here.
 */
package com.drarilin.mwclg_e.task.bidding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.drarilin.mwclg_e.util.BiddingItemDecoration;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DriverFragment extends BaseFragment implements DriverFragmentAdapter.CheckDriverListener, IBiddingContract.View {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The host activity, assigned in onAttach and used by checkItem to pass picks upward.
     */
    public IBiddingInterface driverListener;
    public BiddingPresenter mPresenter;
    /**
     * 危险品类型-危化品/非危化品
     */
    public String mDangerousType;
    /**
     * 省市编码
     */
    public String mDistCode;
    public DriverFragmentAdapter mAdapter;

    /**
     * Current driver's code from MyApplication, sent as the first parameter of the driver request.
     */
    public String driverCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_bidding, container, false);
        ButterKnife.bind(this, mView);
        // onCreateView runs after onAttach and onCreate, so driverCode and mDangerousType are
        // already set when initFragment starts the request.
        initFragment();
        return mView;
    }

    public void initFragment() {
        // A new presenter is made each time the view is created. This fragment is its view, so
        // driver results come back to driverRequestSuccess.
        mPresenter = new BiddingPresenter(this, getSchedulers());
        mPresenter.getDriverInfoUrl(driverCode, mDangerousType);
        Log.d("yuan1", "initFragment: " + mDangerousType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false);
        //设置左右滑动
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // LinearSnapHelper ends each horizontal scroll with the nearest item snapped into place.
        linearSnapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter = new DriverFragmentAdapter(getActivity());
        mAdapter.setCheckedListener(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new BiddingItemDecoration(30, 0));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IBiddingInterface, and the cast below also requires it to be a
        // BiddingActivity. A host that is neither fails at attach time.
        if (context instanceof IBiddingInterface) {
            driverListener = (IBiddingInterface) context;
            BiddingActivity biddingActivity = (BiddingActivity) context;
            mDistCode = biddingActivity.getDistCode();
            mDangerousType = biddingActivity.getDangerousType();
            driverCode = MyApplication.getDriverCode();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach the fragment for
        // its whole lifetime, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void handleBidding(BiddingEvent biddingEvent) {
        // Putting the constant first means a null type gives false instead of throwing. For a
        // driver tag, the adapter's checked id is set to 9999 and all rows are redrawn; tags of
        // any other type are ignored.
        if ("driver".equals(biddingEvent.biddingTags.type)) {
            mAdapter.setCheckedID(9999);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void checkItem(String code, String name, String qualifCertUploadFlag) {
        BiddingTags biddingTags = new BiddingTags();
        biddingTags.type = "driver";
        biddingTags.code = code;
        biddingTags.name = name;
        biddingTags.qualifCertUploadFlag = qualifCertUploadFlag;
        driverListener.addTags(biddingTags);
    }

    @Override
    public void driverRequestSuccess(List<DriverResq> list) {
        // A null or empty result leaves the adapter's current rows in place.
        if (list != null && list.size() > 0) {
            mAdapter.setData(list);
        }
    }

    @Override
    public void driverRequestFailed(Throwable throwable) {
        // Shows the error message as a toast; the list keeps whatever it showed before.
        ToastUtil.showToast(getContext(), throwable.getMessage());
    }

    /**
     * The remaining contract callbacks belong to the escort, vehicle and bid requests, which this
     * fragment does not start, so they are left empty.
     */
    @Override
    public void supercargoRequestSuccess(List<EscortResq> data) {

    }

    @Override
    public void supercargoRequestFailed(Throwable throwable) {

    }

    @Override
    public void vehicleRequestSuccess(List<VehicleResq> data) {

    }

    @Override
    public void vehicleRequestFailed(Throwable throwable) {

    }

    @Override
    public void biddingSuccess() {

    }

    @Override
    public void biddingFailed(Throwable throwable) {

    }
}
