/*
 * Shows the driver's waiting task list and runs the check that starts a task. The list is loaded
 * through TaskListPresenter. When a row is started, the fragment either commits a receipt at once
 * or takes a photo for face matching through WaitPresenter.face2Url. A score of 80 or more
 * rewrites the local punch table, starts PunchService and commits status "3" through
 * ReceiptPresenter. That commit's success reloads the list and switches the parent to TAB1. mData
 * and mPosition carry the loaded list and the chosen row between the adapter callback and the
 * asynchronous replies, and face replies are ignored while mData is still null.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.Wait;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.base.Constants;
import com.drarilin.mwclg_e.bean.req.PunchReq;
import com.drarilin.mwclg_e.bean.resp.FaceResp;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.event.ReloadStartEvent;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.sql.DBService;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.task.home.Tab;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.ITaskListContract;
import com.drarilin.mwclg_e.task.home.fragment.order.Grab.TaskListPresenter;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderTaskAdapter;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.IReceiptContract;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.ReceiptPresenter;
import com.drarilin.mwclg_e.task.home.fragment.order.service.PunchService;
import com.drarilin.mwclg_e.util.CompressUtil;
import com.drarilin.mwclg_e.util.PicTakePhotoUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.refresh.DefaultRefreshLayout;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitFragment extends BaseFragment implements ITaskListContract.View, IReceiptContract.View, WaitContract.View, OrderTaskAdapter
        .StartExecuteInterface {

    /**
     * The driver code comes from MyApplication. The three location strings are read once from
     * SharedPreferences in initFragment and sent with every receipt commit; each is empty when
     * nothing was stored.
     */
    public String driverCode, address, latitude, longitude;

    @BindView(R.id.goto_supply_text)
    TextView gotoSupplyTev;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_view)
    DefaultRefreshLayout noDataView;

    public TaskListPresenter mPresenter;
    public OrderTaskAdapter mAdapter;
    public ReceiptPresenter receiptPresenter;
    private DBService db;

    /**
     * Set only after onCreateView has built the presenters, so visibility hints that arrive
     * earlier skip the load instead of calling a null mPresenter.
     */
    private boolean isUIVisible;

    public LoadingView mLoadingView;
    /**
     * Holds the last non-empty task list, since an empty reply leaves the previous value in place.
     * The face callbacks read rows from it by mPosition.
     */
    public TaskItemResq mData;
    public WaitPresenter waitPresenter;
    /**
     * mPicUrl is the server path of an uploaded photo. mDriverPicUrl is the reference face photo,
     * taken from the first task of each non-empty list.
     */
    public String mPicUrl, mDriverPicUrl;
    /**
     * Row index from the adapter's execute call, kept so the asynchronous face reply can find the
     * same task in mData.
     */
    public int mPosition;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // LoadingView inflates fragment_wait and serves as both the root that ButterKnife binds
        // and the returned view, so its loading and failure states cover the whole page.
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_wait);
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        isUIVisible = true;
        return mLoadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the tab becomes visible, but only after the view exists.
        if (isUIVisible && isVisibleToUser) {
            mLoadingView.startLoading();
            mPresenter.getTaskListUrlGrab(driverCode, 2, null, null, 1, 9999, "2");
        }
    }

    /**
     * Must run after binding because it wires the bound views. It builds the three presenters, the
     * adapter and every refresh trigger, then starts the first load.
     */
    public void initFragment() {
        driverCode = MyApplication.getDriverCode();
        mPresenter = new TaskListPresenter(this, getSchedulers());
        receiptPresenter = new ReceiptPresenter(this, getSchedulers());
        waitPresenter = new WaitPresenter(this, getSchedulers());

        db = new DBService(getActivity());
        // Paired with the unregister in onDetach; a recreated view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        longitude = SharedPreferencesUtil.getData("longitude", "");
        latitude = SharedPreferencesUtil.getData("latitude", "");
        address = SharedPreferencesUtil.getData("address", "");
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mAdapter = new OrderTaskAdapter(getContext(), "wait");
        mAdapter.setStartExecuteListener(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        // Reload, pull-to-refresh on the list and pull-to-refresh on the empty view all repeat the
        // same task-list query as the first load.
        mLoadingView.setOnReloadListener(() -> {
            mLoadingView.startLoading();
            mPresenter.getTaskListUrlGrab(driverCode, 2, null, null, 1, 9999, "2");
        });
        mRefreshLayout.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getTaskListUrlGrab(driverCode, 2, null, null, 1, 9999, "2");
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {

            }
        });
        noDataView.setOnLayoutDelegate(new DefaultRefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onRefresh() {
                mPresenter.getTaskListUrlGrab(driverCode, 2, null, null, 1, 9999, "2");
                mLoadingView.startLoading();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Load-more is turned off because each query asks for page 1 with size 9999, so one page
        // holds the whole list.
        noDataView.showLoadMore(false);
        mRefreshLayout.showLoadMore(false);
        // Assumes the host activity is HomeActivity; any other host throws ClassCastException on
        // click.
        gotoSupplyTev.setOnClickListener(view -> ((HomeActivity) getActivity()).gotoSupply());

        mPresenter.getTaskListUrlGrab(driverCode, 2, null, null, 1, 9999, "2");
        mLoadingView.startLoading();
    }

    @Override
    public void questGrabSuccess(TaskItemResq resq) {
        mLoadingView.loadingSuccess();
        mRefreshLayout.onEndRefreshing();
        noDataView.onEndRefreshing();
        // A null or empty list switches to the no-data view. That view has its own
        // pull-to-refresh, so the user can still reload.
        if (resq.list != null && resq.list.size() > 0) {
            mDriverPicUrl = resq.list.get(0).driverPicUrl;
            noDataView.setVisibility(android.view.View.GONE);
            mRecyclerView.setVisibility(android.view.View.VISIBLE);
            mAdapter.setData(resq.list);
            mData = resq;
        } else {
            mRecyclerView.setVisibility(android.view.View.GONE);
            noDataView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void questWaitSuccess(TaskItemResq resq) {

    }

    @Override
    public void questFinishSuccess(TaskItemResq resq) {

    }

    @Override
    public void questCancleSuccess(TaskItemResq resq) {

    }

    @Override
    public void questFailed(Throwable e) {
        // Failures only stop the spinners and log the error. The LoadingView failure state offers
        // the reload listener set in initFragment.
        mLoadingView.loadingFailed();
        mRefreshLayout.onEndRefreshing();
        noDataView.onEndRefreshing();
        Log.d("WaitFragment", e.toString() + "===" + e.getMessage());
    }

    @Subscribe
    public void handleReloadStartEvent(ReloadStartEvent event) {
        mLoadingView.startLoading();
        receiptPresenter.commitReceipt(event.mDepartCode, event.mDistCode, event.waybillCode, longitude, latitude, address, "", event
                .status, "", 1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestSuccess() {
        mPresenter.getTaskListUrlGrab(driverCode, 2, null, null, 1, 9999, "2");
        ((OrderFragment) getParentFragment()).onCheckedChanged(Tab.TAB1);
    }

    @Override
    public void requestFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(), e.getMessage());
    }

    @Override
    public void execute(String departCode, String distCode, String waybillCode, String status, int position, boolean isTakePhoto) {
        mPosition = position;
        if (isTakePhoto) {
            PicTakePhotoUtil.takePhoto(this);
        } else {
            receiptPresenter.commitReceipt(departCode, distCode, "", longitude, latitude, address, "", status, "", 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled captures and other request codes. The photo is read from
        // PicTakePhotoUtil.tempFile, compressed and then uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.REQUEST_CODE_TAKE_PICTURE) {
                Uri mImageCaptureUri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                File file = CompressUtil.thirdCompress(new File(mImageCaptureUri.getPath()));
                uploadPic(file);
            }
        }
    }

    public void uploadPic(File file) {
        mLoadingView.startLoading();
        // The photo is sent as the multipart field "file" together with the reference path
        // mDriverPicUrl. The spinner stays up until a face2 callback ends it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        waitPresenter.face2Url(body, mDriverPicUrl);//人脸识别请求接口
    }

    @Override
    public void uploadFailed(Throwable e) {

    }

    @Override
    public void uploadSuccess(String data) {

    }

    @Override
    public void uploadPhotoSuccess(UpLoadResq data) {
        // Both photo paths become full links by prefixing HttpUrl.getPhotoUrl() before the
        // comparison. A reply without a url does nothing further.
        if (data != null && data.url != null) {
            mPicUrl = data.url;
            waitPresenter.faceRecognitionUrl(HttpUrl.getPhotoUrl() + mPicUrl, HttpUrl.getPhotoUrl() + mDriverPicUrl);//人脸识别请求接口
        }
    }

    @Override
    public void uploadPhotoFailed(Throwable e) {
        ToastUtil.showToast(getActivity(), e.getMessage());
    }

    @Override
    public void faceRecognitionSuccess(FaceResp data) {
        if (mData != null) {
            String departCode, distCode;
            departCode = mData.list.get(mPosition).departCode;
            distCode = mData.list.get(mPosition).distCode;
            // Commits status "3" with the uploaded photo only at a score of 80 or more, so a score
            // of 79 commits nothing.
            if (data != null && data.score >= 80) {
                receiptPresenter.commitReceipt(departCode, distCode, "", longitude, latitude, address, mPicUrl, "3", "", 1);
            }
        }
    }

    @Override
    public void faceRecognitionFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(), "与设置的本人照片不相符");
    }

    @Override
    public void face2Success(FaceResp data) {
        if (mData != null) {
            String departCode, distCode;
            departCode = mData.list.get(mPosition).departCode;
            distCode = mData.list.get(mPosition).distCode;
            // Every stored punch row is deleted before new ones are written, so the table then
            // holds only the chosen task's waybills.
            List<PunchReq> mTempDatas = db.queryData();
            for (int i = 0; i < mTempDatas.size(); i++) {
                db.deleteData(mTempDatas.get(i).id);
            }
            // Each list entry that shares the chosen departCode adds two rows per waybill: flag 1
            // at the pick coordinates with status "4", and flag 2 at the receipt coordinates with
            // status "8". For example, one matching entry with three waybills gives six rows.
            for (int i = 0; i < mData.list.size(); i++) {
                if (mData.list.get(i).departCode.equals(departCode)) {
                    for (int j = 0; j < mData.list.get(i).waybillList.size(); j++) {
                        PunchReq mParams = new PunchReq();
                        mParams.departCode = mData.list.get(i).departCode;
                        mParams.distCode = mData.list.get(i).distCode;
                        mParams.waybillCode = mData.list.get(i).waybillList.get(j).waybillCode;
                        mParams.flag = 1;
                        mParams.longitude = mData.list.get(i).waybillList.get(j).pickLon;
                        mParams.latitude = mData.list.get(i).waybillList.get(j).pickLat;
                        mParams.currentStatus = "4";

                        PunchReq mParams2 = new PunchReq();
                        mParams2.departCode = mData.list.get(i).departCode;
                        mParams2.distCode = mData.list.get(i).distCode;
                        mParams2.waybillCode = mData.list.get(i).waybillList.get(j).waybillCode;
                        mParams2.flag = 2;
                        mParams2.longitude = mData.list.get(i).waybillList.get(j).receiptLon;
                        mParams2.latitude = mData.list.get(i).waybillList.get(j).receiptLat;
                        mParams2.currentStatus = "8";
                        db.addData(mParams);
                        db.addData(mParams2);
                    }
                }
            }

            // The table is rewritten whatever the score. At 80 or more, PunchService starts and
            // the receipt carries the url from the face reply. A lower score, such as 75, only
            // ends loading and shows a mismatch message.
            if (data.score >= 80) {
                Intent intent = new Intent(getActivity(), PunchService.class);
                getActivity().startService(intent);
                receiptPresenter.commitReceipt(departCode, distCode,
                        "", longitude, latitude, address, data.url, "3", "", 1);
            } else {
                mLoadingView.loadingSuccess();
                ToastUtil.showToast(getActivity(), "与本人不符，请重试");
            }

        }
    }

    @Override
    public void face2Failed(Throwable e) {
        // Ends loading so the user can start the task again.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(), "执行失败");
    }
}
