/*
 * Shows a driving-licence form filled from the "driving" Intent extra, lets the user attach a
 * photo, and submits the edited data. init fills the views, picks the status badge and wires every
 * listener. A photo taken with the camera or picked from the album arrives in onActivityResult,
 * which previews and uploads it. A successful upload stores the returned path in drivingUrl and
 * starts recognition, whose result fills the text fields. Commit checks the fields, copies them
 * into mData and sends it, and a successful save finishes the screen.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.base.Constants;
import com.drarilin.mwclg_e.bean.req.DataDrivingReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.RecognitionResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.http.license_recognition.DrivingRecognitionContract;
import com.drarilin.mwclg_e.http.license_recognition.DrivingRecognitionPresenter;
import com.drarilin.mwclg_e.util.CompressUtil;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.PhotoPreView;
import com.drarilin.mwclg_e.util.PicFromAlbmUtil;
import com.drarilin.mwclg_e.util.PicTakePhotoUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.SoftKeyboardUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.SelectPicPopupWindow;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @decribe 驾驶证
 */
public class DataDrivingActivity extends BaseActivity implements IDataContarct.View, SelectPicPopupWindow.PopupWindowListener, DrivingRecognitionContract.View {
    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.driver_status_text)
    TextView driverStatusTev;
    @BindView(R.id.driver_reason_img)
    ImageView driverReasonImg;
    @BindView(R.id.driving_img)
    ImageView drivingImg;
    @BindView(R.id.driving_delete_img)
    ImageView drivingDeleteImg;
    @BindView(R.id.driving_type_edit)
    EditText drivingTypeEdit;
    @BindView(R.id.file_number_edit)
    EditText fileNumberEdit;
    @BindView(R.id.cycle_score_edit)
    EditText cyclerScoreEdit;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.audited_radiobutton)
    RadioButton auditedBtn;
    @BindView(R.id.audit_radiobutton)
    RadioButton auditBtn;
    @BindView(R.id.start_date_text)
    TextView startDateTev;
    @BindView(R.id.end_date_text)
    TextView endDateTev;
    @BindView(R.id.commit_text)
    TextView commitTev;
    @BindView(R.id.back_text)
    TextView backTev;

    /**
     * Handles the photo upload and the modify request, and reports back through
     * uploadPhotoSuccess/Failed and modefySuccess/modifyFailed.
     */
    public DataManagePresenter mPresenter;
    //驾驶证数据
    public DataDrivingReq mData;
    /**
     * Server-relative photo path, prefixed with HttpUrl.getPhotoUrl() whenever it is loaded or
     * previewed. Null or empty means no photo, so tapping the image opens the picker and commit is
     * refused.
     */
    private String drivingUrl;
    /**
     * Stays 0 when no data was passed and no button is checked, and is then sent as 0 in
     * validCheckFlag.
     */
    public int auditValue;//1-已审核 2-未审核
    //选择时间
    public TimePickerView pvTime;
    //选择上传图片
    public SelectPicPopupWindow popupWindow;
    //驾驶证识别
    public DrivingRecognitionPresenter drivingPresenter;
    //审核驳回
    public CustomCommonDialog mDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_data_driving;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because init reads and writes the bound views.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Null when the extra is absent, in which case the form starts empty and no status badge
        // is set.
        mData = (DataDrivingReq) getIntent().getSerializableExtra("driving");
        mPresenter = new DataManagePresenter(this, getSchedulers());
        drivingPresenter = new DrivingRecognitionPresenter(this, getSchedulers());
        popupWindow = new SelectPicPopupWindow(this);
        popupWindow.setListener(this);
        if (mData != null) {
            // Skips Glide's disk cache, so the stored photo is fetched from the server each time
            // the screen opens.
            RequestOptions options = new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (!TextUtils.isEmpty(mData.drivingLicenseUrl)) {
                drivingUrl = mData.drivingLicenseUrl;
                drivingDeleteImg.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl() + drivingUrl).apply(options).into(drivingImg);
            } else {
                drivingDeleteImg.setVisibility(View.GONE);
            }
            // A missing required field wins over the audit status. For example, status 1 with an
            // empty validToDate still shows 待完善. Status values other than 1, 2 or 3 leave the
            // badge as the layout defines it.
            if (TextUtils.isEmpty(mData.drivingLicenseUrl) || TextUtils.isEmpty(mData.drivingLicenseVehicle) ||
                    TextUtils.isEmpty(mData.drivingLicenseArchivesNum) || TextUtils.isEmpty(mData.validFromDate) ||
                    TextUtils.isEmpty(mData.validToDate)) {//待完善
                driverStatusTev.setText("待完善");
                driverStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                driverReasonImg.setVisibility(View.INVISIBLE);
            } else if (mData.dlAuditStatus == 1) {//已通过
                driverStatusTev.setText("审核通过");
                driverStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                driverReasonImg.setVisibility(View.INVISIBLE);
            } else if (mData.dlAuditStatus == 2) {//被驳回
                driverStatusTev.setText("审核驳回");
                driverStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                driverReasonImg.setVisibility(View.VISIBLE);
            } else if (mData.dlAuditStatus == 3) {//待审核
                driverStatusTev.setText("待审核");
                driverStatusTev.setBackgroundResource(R.drawable.shape_corner10_f6b35d);
                driverReasonImg.setVisibility(View.INVISIBLE);
            }
            // The listener is always attached, but the icon is visible only in the rejected
            // (status 2) branch above.
            driverReasonImg.setOnClickListener(view -> {
                showRejectReasonDialog(mData.dlRejectReason);
            });
            // A null field leaves the view with its layout text.
            if (mData.drivingLicenseVehicle != null) {
                drivingTypeEdit.setText(mData.drivingLicenseVehicle);
            }
            if (mData.drivingLicenseArchivesNum != null) {
                fileNumberEdit.setText(mData.drivingLicenseArchivesNum);
            }
            if (mData.cumulativeScore != null) {
                cyclerScoreEdit.setText(mData.cumulativeScore);
            }
            if (mData.validFromDate != null) {
                startDateTev.setText(mData.validFromDate);
            }
            if (mData.validToDate != null) {
                endDateTev.setText(mData.validToDate);
            }
            // The group listener is attached further down, so auditValue is set from the flag
            // here. A flag other than 1 or 2 leaves both buttons unchecked.
            if (mData.validCheckFlag == 1) {
                auditedBtn.setChecked(true);//已审核
            } else if (mData.validCheckFlag == 2) {
                auditBtn.setChecked(true);//未审核
            }
            auditValue = mData.validCheckFlag;
        }
        // With no photo path, the tap opens the picker with request code 0; otherwise it opens a
        // full-screen preview of the server image.
        drivingImg.setOnClickListener(view -> {
            if (TextUtils.isEmpty(drivingUrl)) {
                pictureAction(0);
            } else {
                Intent intent = new Intent(DataDrivingActivity.this, PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + drivingUrl);
                startActivity(intent);
            }
        });
        // Clearing drivingUrl makes the next tap reopen the picker and makes commit demand a new
        // photo. mData keeps its old URL until a commit overwrites it.
        drivingDeleteImg.setOnClickListener(view -> {
            drivingDeleteImg.setVisibility(View.GONE);
            drivingUrl = "";
            drivingImg.setImageDrawable(null);
        });
        //有效期起始日期
        startDateTev.setOnClickListener(view -> pickerView(startDateTev));
        //有效期结束日期
        endDateTev.setOnClickListener(view -> pickerView(endDateTev));
        //已审核/未审核
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.audited_radiobutton) {
                    auditValue = 1;
                } else if (checkedId == R.id.audit_radiobutton) {
                    auditValue = 2;
                }
            }
        });
        //点击提交
        commitTev.setOnClickListener(view -> {
            //驾驶证类型
            if (TextUtils.isEmpty(drivingTypeEdit.getText().toString())) {
                ToastUtil.showToast(DataDrivingActivity.this, "驾照类型不能为空");
                return;
            }
            //驾驶证档案编号
            if (TextUtils.isEmpty(fileNumberEdit.getText().toString())) {
                ToastUtil.showToast(DataDrivingActivity.this, "驾照编号不能为空");
                return;
            }
            //有效期起始日期
            if (TextUtils.isEmpty(startDateTev.getText().toString())) {
                ToastUtil.showToast(DataDrivingActivity.this, "请选择有效期起始时间");
                return;
            }
            //有效期结束日期
            if (TextUtils.isEmpty(endDateTev.getText().toString())) {
                ToastUtil.showToast(DataDrivingActivity.this, "请选择有效期结束时间");
                return;
            }
            //驾驶证url
            if (TextUtils.isEmpty(drivingUrl)) {
                ToastUtil.showToast(DataDrivingActivity.this, "请上传驾驶证照片");
                return;
            } else {
                mData.drivingLicenseUrl = drivingUrl;
            }
            mData.drivingLicenseVehicle = drivingTypeEdit.getText().toString();
            mData.drivingLicenseArchivesNum = fileNumberEdit.getText().toString();
            mData.validFromDate = startDateTev.getText().toString();
            mData.validToDate = endDateTev.getText().toString();
            mData.cumulativeScore = cyclerScoreEdit.getText().toString();
            mData.validCheckFlag = auditValue;
            // The loading indicator stays on until modefySuccess or modifyFailed hides it.
            mPresenter.sendModifyDrivingInfo(mData);
            mLoadingView.startLoading();
        });
        backTev.setOnClickListener(view -> finish());
    }

    @Override
    public void driverInfoSuccess(DriverAuthResq driver) {

    }

    @Override
    public void driverInfoFailed(Throwable throwable) {

    }

    @Override
    public void uploadPhotoSuccess(UpLoadResq upLoadResq) {
        // uploadPic's loading indicator stays on through recognition and is hidden in
        // recognitionSuccess or recognitionFailed.
        drivingUrl = upLoadResq.url;
        //驾驶证信息识别
        drivingPresenter.getDrivingRecognitionInfo(HttpUrl.getPhotoUrl() + drivingUrl);
    }

    @Override
    public void uploadPhotoFailed(Throwable throwable) {
        // loadingSuccess is used here only to hide the indicator.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataDrivingActivity.this, "" + throwable.getMessage());
    }

    @Override
    public void modefySuccess() {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataDrivingActivity.this, "修改成功");
        // Resets the value stored under "auditStatus" to 0 before closing.
        SharedPreferencesUtil.put("auditStatus", 0);
        finish();
    }

    @Override
    public void modifyFailed(Throwable throwable) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataDrivingActivity.this, "" + throwable.getMessage());
    }

    /**
     * 选择拍照
     */
    @Override
    public void carmera(int requestCode) {
        // The popup's request code is not used. The photo is handled in onActivityResult under
        // Constants.REQUEST_CODE_TAKE_PICTURE.
        PicTakePhotoUtil.takePhoto(this);
    }

    /**
     * 选择相册
     */
    @Override
    public void pohotAlbum(int requestCode) {
        PicFromAlbmUtil.singlePic(this);
    }

    /**
     * 打开选择图片弹窗
     */
    public void pictureAction(int requestCode) {
        // 隐藏软键盘（如果软键盘正在打开）
        SoftKeyboardUtil.hideSoftKeyboard(DataDrivingActivity.this);
        // 选择图片
        popupWindow.setRequestCode(requestCode);
        // The freshly inflated view only serves as the anchor for showAtLocation, which shows the
        // popup at the bottom, centred horizontally.
        View view = LayoutInflater.from(DataDrivingActivity.this).inflate(R.layout.view_pic_popupwindow, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @TargetApi(19)
    private void handleImageOnKitKat(Intent data, ImageView imageView, ImageView deleteImg) {
        // The upload starts before the local file is shown, so the preview and the request run
        // side by side.
        File tempFile = PicFromAlbmUtil.singlePicResult(data);
        uploadPic(tempFile);
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(MyApplication.get()).load(tempFile).apply(options).into(imageView);
        deleteImg.setVisibility(View.VISIBLE);
    }

    public void uploadPic(File file) {
        mLoadingView.startLoading();
        // Sends the file as a multipart part named "file" with type image/jpg, and the server's
        // reply arrives in uploadPhotoSuccess or uploadPhotoFailed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        mPresenter.getUploadPhoto(part);
    }

    /**
     * 提示dialog
     *
     * @param message 驳回原因
     */
    public void showRejectReasonDialog(String message) {
        // A single positive button, whose click cancels the dialog.
        mDialog = new CustomCommonDialog(this).setTitle("审核驳回的原因").setMessage(message).setOnlyPositive(true)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current image and drivingUrl unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 相册处理
                case 188:
                    handleImageOnKitKat(data, drivingImg, drivingDeleteImg);
                    break;
                //相机处理
                case Constants.REQUEST_CODE_TAKE_PICTURE:
                    // Reads the capture file kept by PicTakePhotoUtil. The original is shown, and
                    // a copy produced by CompressUtil.thirdCompress is uploaded.
                    Uri uri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                    Glide.with(MyApplication.get()).load(uri).apply(picGlide()).into(drivingImg);
                    drivingDeleteImg.setVisibility(View.VISIBLE);
                    uploadPic(CompressUtil.thirdCompress(new File(uri.getPath())));
                    mLoadingView.startLoading();
                    break;
            }
        }
    }

    /**
     * 图片居中裁剪
     *
     * @return
     */
    public RequestOptions picGlide() {
        return new RequestOptions().centerCrop();
    }

    /**
     * 时间选择器
     */
    public void pickerView(TextView view) {
        SoftKeyboardUtil.hideSoftKeyboard(DataDrivingActivity.this);
        // A new picker is built on every call. The chosen day is written as yyyy-MM-dd into the
        // tapped TextView, and commit reads that text back unchanged.
        pvTime = new TimePickerBuilder(DataDrivingActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                view.setText(DateUtil.dateToString(date, "yyyy-MM-dd"));
            }
        }).build();
        pvTime.show();     //弹出时间选择器
    }

    @Override
    public void recognitionSuccess(RecognitionResq resq) {
        // Each field is overwritten only when the recognised value is present, so anything not
        // recognised keeps what the user had.
        mLoadingView.loadingSuccess();
        if (resq != null) {
            if (resq.certificateNo != null) {
                fileNumberEdit.setText(resq.certificateNo);
            }
            if (resq.quasiDrivingType != null) {
                drivingTypeEdit.setText(resq.quasiDrivingType);
            }
            // A value of 8 or more characters is parsed as yyyyMMdd and shown as yyyy-MM-dd, the
            // same format the date picker writes.
            if (resq.validStartDate != null && resq.validStartDate.length() >= 8) {
                //转换时间格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date date = null;
                try {
                    date = sdf.parse(resq.validStartDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                startDateTev.setText(DateUtil.dateToString(date, "yyyy-MM-dd"));
            }
            // The end date is written only when validStartDate is also non-null. If parsing fails,
            // the end date text keeps its previous value.
            if (resq.validityPeriod != null && resq.validStartDate != null && resq.validityPeriod.length() >= 8) {
                // The end date is the recognised validityPeriod (yyyyMMdd).
                try {
                    endDateTev.setText(DateUtil.dateToString(new SimpleDateFormat("yyyyMMdd").parse(resq.validityPeriod), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void recognitionFailed(Throwable throwable) {
        // Only hides the indicator. The uploaded photo path stays set, so the user can fill the
        // fields by hand and commit.
        mLoadingView.loadingSuccess();
    }
}
