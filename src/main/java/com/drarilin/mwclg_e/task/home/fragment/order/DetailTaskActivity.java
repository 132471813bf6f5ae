/*
 * Shows the detail of one depart order whose code arrives in the launching intent, and drives its
 * status changes through three presenters whose callbacks all land in this activity. Each resume
 * asks DetailTaskPresenter for the detail, and detailSuccess stores the response and the driver's
 * reference photo path before filling the labels and the waybill cards. The start button takes a
 * photo; onActivityResult compresses it and uploadPic sends it to WaitPresenter for a face check
 * against that stored photo path, so the detail must have loaded first. A passing face2Success
 * queues punch rows in the local database, starts PunchService and commits status "3" through
 * ReceiptPresenter, whose requestSuccess reloads the detail again.
 */
package com.drarilin.mwclg_e.task.home.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.base.Constants;
import com.drarilin.mwclg_e.bean.req.PunchReq;
import com.drarilin.mwclg_e.bean.resp.FaceResp;
import com.drarilin.mwclg_e.bean.resp.TaskDetailResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.event.ReloadDetailEvent;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.sql.DBService;
import com.drarilin.mwclg_e.task.home.fragment.order.Wait.WaitContract;
import com.drarilin.mwclg_e.task.home.fragment.order.Wait.WaitPresenter;
import com.drarilin.mwclg_e.task.home.fragment.order.abnormal.AbnormalActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.IReceiptContract;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.ReceiptPresenter;
import com.drarilin.mwclg_e.task.home.fragment.order.service.PunchService;
import com.drarilin.mwclg_e.util.CompressUtil;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.PicTakePhotoUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.SpaceItemDecoration;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.io.File;
import java.text.ParseException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One object serves as the view for the detail, receipt and wait presenters and as the adapter's
 * listener, so every network result and card action comes back through the methods below.
 */
public class DetailTaskActivity extends BaseActivity implements IDetailTaskContract.View, IReceiptContract.View,
        DetailTaskAdapter.DetatilTaskInterface, WaitContract.View {
    /**
     * Order code read from the intent extra "departCode"; every detail request and every receipt
     * commit made from this screen uses it.
     */
    public String departCode;
    public String mDistCode;
    /**
     * List tab the order was opened from; detailSuccess compares it with "finish", "cancle",
     * "grab" and "wait" by calling equals on it, so the launching intent is expected to supply it.
     */
    public String mFlag;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.departcode_text)
    TextView departCodeTev;
    @BindView(R.id.create_time_text)
    TextView createTimeTev;
    @BindView(R.id.vehicle_plateno_text)
    TextView vehiclePlateNoTev;
    @BindView(R.id.driver_name_text)
    TextView driverNameTev;
    @BindView(R.id.driver_phone_text)
    TextView driverPhoneTev;
    @BindView(R.id.identity_text)
    TextView driverIdentityTev;
    @BindView(R.id.escort_name_text)
    TextView escortNameTev;
    @BindView(R.id.escort_phone_text)
    TextView escortPhoneTev;
    @BindView(R.id.escort_identity_text)
    TextView escortIdentityTev;
    @BindView(R.id.depart_status_text)
    TextView departStatusTev;
    @BindView(R.id.report_text)
    TextView reportTev;
    @BindView(R.id.staff_text)
    TextView staffTev;
    @BindView(R.id.start_text)
    TextView startTev;

    /**
     * Relative path of the driver's reference photo, taken from the last detail response;
     * uploadPic sends it as is, and uploadPhotoSuccess prefixes it with HttpUrl.getPhotoUrl().
     */
    public String mDriverPicUrl;

    public WaitPresenter waitPresenter;
    public ReceiptPresenter receiptPresenter;
    public DetailTaskPresenter mPresenter;
    /**
     * Latest detail response; face2Success reads its waybill list, so it must be set by
     * detailSuccess before a face check finishes.
     */
    private TaskDetailResq mData;
    public DetailTaskAdapter mAdapter;
    /**
     * Server path of the uploaded photo, set in uploadPhotoSuccess and later sent as the photo of
     * the status "3" commit.
     */
    public String mExcuteUrl;
    /**
     * Location values are read once in init from shared preferences, defaulting to empty strings,
     * and are not refreshed while this screen is open.
     */
    public String latitude;
    public String longitude;
    public String address;

    /**
     * Local store that receives the PunchReq rows written in face2Success.
     */
    private DBService db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The first load also happens here, because init has already run in onCreate; returning from
     * the camera or the report screen reloads the detail as well.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getTaskDetailUrl(departCode);
        Log.v("DetailTaskActivity", "resume") ;
    }

    /**
     * The intent extras are read before the adapter is built, because the adapter is created with
     * departCode and mDistCode.
     */
    public void init() {
        db = new DBService(this);
        departCode = getIntent().getStringExtra("departCode");
        mDistCode = getIntent().getStringExtra("distCode");
        mFlag = getIntent().getStringExtra("mFlag");

        mPresenter = new DetailTaskPresenter(this, getSchedulers());
        receiptPresenter = new ReceiptPresenter(this, getSchedulers());
        waitPresenter = new WaitPresenter(this, getSchedulers());
        // Guards against registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        longitude = SharedPreferencesUtil.getData("longitude", "");
        latitude = SharedPreferencesUtil.getData("latitude", "");
        address = SharedPreferencesUtil.getData("address", "");
        // Waybills scroll horizontally, and the snap helper settles the nearest card into place
        // after a fling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter = new DetailTaskAdapter(this, departCode, mDistCode);
        mAdapter.setDetailTaskListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30, 0));

        departCodeTev.setText("发车单号：" + departCode);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        staffTev.setOnClickListener((view) -> {
            Intent myIntentDial = new Intent();
            myIntentDial.setAction("android.intent.action.DIAL");
            myIntentDial.setData(Uri.parse("tel:400-555-0100"));
            startActivity(myIntentDial);
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_task;
    }

    @Override
    public void uploadSuccess(String str) {

    }

    /**
     * Any successful receipt commit reloads the detail, so the status label and buttons follow the
     * new server status.
     */
    @Override
    public void requestSuccess() {
        mPresenter.getTaskDetailUrl(departCode);
    }

    /**
     * Clears the spinner started by uploadPic, so a failed commit does not leave the screen
     * blocked.
     */
    @Override
    public void requestFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DetailTaskActivity.this, e.getMessage());
    }

    @Override
    public void uploadFailed(Throwable e) {
    }


    /**
     * Commits a receipt for the waybill and status carried by the event, with no photo and a last
     * argument of 0; a success then reloads the detail through requestSuccess.
     */
    @Subscribe
    public void handleReloadDetailEvent(ReloadDetailEvent event) {
        receiptPresenter.commitReceipt(event.mDepartCode, event.mDistCode, event.waybillCode, longitude,
                latitude, address, "", event.status, "", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter callback that refetches the whole detail.
     */
    @Override
    public void detailTask() {
        mPresenter.getTaskDetailUrl(departCode);
    }

    /**
     * Only the camera result is handled; the photo path comes from the static
     * PicTakePhotoUtil.tempFile, which the photo helper fills before starting the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.REQUEST_CODE_TAKE_PICTURE:
                    Uri uri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                    File file = CompressUtil.thirdCompress(new File(uri.getPath()));
                    uploadPic(file);
                    break;
            }
        }

    }

    /**
     * Sends the compressed photo as the multipart part "file" together with the driver's reference
     * path; the result arrives in face2Success or face2Failed.
     */
    public void uploadPic(File file) {
        mLoadingView.startLoading();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        waitPresenter.face2Url(body, mDriverPicUrl);
    }

    /**
     * Second face-check route: after a plain upload, both the new photo and the reference photo
     * are compared by their full URLs.
     */
    @Override
    public void uploadPhotoSuccess(UpLoadResq resq) {
        if (resq != null && resq.url != null) {
            mExcuteUrl = resq.url;
            waitPresenter.faceRecognitionUrl(HttpUrl.getPhotoUrl() + mExcuteUrl, HttpUrl.getPhotoUrl() + mDriverPicUrl);
        }
    }

    @Override
    public void uploadPhotoFailed(Throwable e) {
        ToastUtil.showToast(DetailTaskActivity.this, e.getMessage());
    }

    /**
     * PunchService is started whatever the score; the status "3" commit with the uploaded photo
     * happens only at a score of 80 or more.
     */
    @Override
    public void faceRecognitionSuccess(FaceResp resp) {
        startService(new Intent(this, PunchService.class));
        if (resp.score >= 80) {
            receiptPresenter.commitReceipt(departCode, mDistCode, "", longitude,
                    latitude, address, mExcuteUrl, "3", "", 1);
        }
    }

    @Override
    public void faceRecognitionFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DetailTaskActivity.this, "与设置的本人照片不相符");
    }

    @Override
    public void face2Success(FaceResp resp) {
        // Queues two PunchReq rows per waybill into the local database: pickup (flag 1, status
        // "4") and receipt (flag 2, status "8"). For example, 3 waybills give 6 rows. This happens
        // only on a score of 80 or more and uses mData from the last detailSuccess.
        for (int i = 0; resp.score >= 80 && i < mData.waybillList.size(); i++) {
            PunchReq bean1 = new PunchReq();
            bean1.departCode = departCode;
            bean1.distCode = mData.waybillList.get(i).distCode;
            bean1.waybillCode = mData.waybillList.get(i).waybillCode;
            bean1.flag = 1;
            bean1.longitude = mData.waybillList.get(i).pickLon;
            bean1.latitude = mData.waybillList.get(i).pickLat;
            bean1.currentStatus = "4";
            PunchReq bean2 = new PunchReq();
            bean2.departCode = departCode;
            bean2.distCode = mData.waybillList.get(i).distCode;
            bean2.waybillCode = mData.waybillList.get(i).waybillCode;
            bean2.flag = 2;
            bean2.longitude = mData.waybillList.get(i).receiptLon;
            bean2.latitude = mData.waybillList.get(i).receiptLat;
            bean2.currentStatus = "8";
            db.addData(bean1);
            db.addData(bean2);
        }
        // The same threshold of 80 as in the loop above; a passing check commits status "3" using
        // the photo URL from the response, and a failing one clears the spinner and asks for a
        // retry.
        if (resp.score >= 80) {
            startService(new Intent(this, PunchService.class));
            receiptPresenter.commitReceipt(departCode, mDistCode, "", longitude,
                    latitude, address, resp.url, "3", "", 1);
        } else {
            mLoadingView.loadingSuccess();
            ToastUtil.showToast(DetailTaskActivity.this, "与本人不符，请重试");
        }
    }

    @Override
    public void face2Failed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DetailTaskActivity.this, "与设置的本人照片不相符");
    }

    /**
     * The spinner is cleared even on a null response. The status label is written several times,
     * and the exStatus block below gives the final text; for example, with exStatus null,
     * departStatus 3 and mFlag "wait", the label ends with the waiting text and the start button
     * hidden.
     */
    @Override
    public void detailSuccess(TaskDetailResq mData) {
        mLoadingView.loadingSuccess();
        if (mData != null) {
            this.mData = mData;
            mDriverPicUrl = mData.driverPicUrl;
            vehiclePlateNoTev.setText(mData.vehiclePlateNo);
            try {
                // A ParseException leaves the creation-time label unchanged.
                createTimeTev.setText("生成时间：" + DateUtil.longToString(mData.createTime, "yyyy-MM-dd HH:mm:ss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            driverNameTev.setText(mData.driverName);
            driverIdentityTev.setText(mData.driverIdcard);
            driverPhoneTev.setText(mData.driverPhone);
            escortNameTev.setText(mData.escortName);
            escortPhoneTev.setText(mData.escortPhone);
            escortIdentityTev.setText(mData.escortIdcart);
            // Each load replaces the report listener; the abnormal-report screen gets the same
            // order and distribution codes.
            reportTev.setOnClickListener((view) -> {
                Intent intent = new Intent(DetailTaskActivity.this, AbnormalActivity.class);
                intent.putExtra("departCode", departCode);
                intent.putExtra("distCode", mDistCode);
                startActivity(intent);
            });
            if (mData.exStatus == null) {
                departStatusTev.setText(mData.exStatusDesc);
            } else {
                MonitorStatusEnum statusEnum = MonitorStatusEnum.getInstance(mData.departStatus, 0);
                departStatusTev.setText(statusEnum.getDesc());
            }
            if (mFlag.equals("finish")) {
                startTev.setVisibility(View.GONE);
                departStatusTev.setText("已完成");
            } else if (mFlag.equals("cancle")) {
                departStatusTev.setText("已取消");
                startTev.setVisibility(View.GONE);
            }
            // A non-null exStatus hides the start button and passes false to the adapter instead
            // of true.
            if (mData.exStatus != null) {
                departStatusTev.setText(mData.exStatusDesc);
                startTev.setVisibility(View.GONE);
                mAdapter.setData(mData.waybillList, mData.departStatus, false, mFlag);
            } else {
                mAdapter.setData(mData.waybillList, mData.departStatus, true, mFlag);
                MonitorStatusEnum statusEnum = MonitorStatusEnum.getInstance(mData.departStatus, 0);
                departStatusTev.setText(statusEnum.getDesc());
                // Status 2 shows the start button, which opens the camera and leads into the
                // face-check flow.
                if (mData.departStatus == 2) {
                    startTev.setVisibility(View.VISIBLE);
                    startTev.setText("开始执行");
                    startTev.setOnClickListener((view) -> {
                        PicTakePhotoUtil.takePhoto(DetailTaskActivity.this);
                    });
                } else if (mData.departStatus == 3) {
                    if (mFlag.equals("grab")) {

                        departStatusTev.setText("运输中");
                    } else if (mFlag.equals("wait")) {
                        departStatusTev.setText("待执行");
                    } else if (mFlag.equals("finish")) {
                        departStatusTev.setText("已完成");
                    } else if (mFlag.equals("cancle")) {
                        departStatusTev.setText("已取消");
                    }
                    staffTev.setVisibility(View.VISIBLE);
                    startTev.setVisibility(View.GONE);

                } else if (mData.departStatus == 13) {
                    startTev.setVisibility(View.VISIBLE);
                    startTev.setText("已完成");
                    startTev.setOnClickListener((view) -> {
                        receiptPresenter.commitReceipt(mData.departCode, mData.distCode, mData.waybillList.get(0).waybillCode
                                , longitude, latitude, address, "", "15", "", 1);
                    });
                } else if (mData.departStatus == 15) {
                    startTev.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Clears the spinner and shows the error message.
     */
    @Override
    public void detailFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DetailTaskActivity.this, e.getMessage());
    }
}
