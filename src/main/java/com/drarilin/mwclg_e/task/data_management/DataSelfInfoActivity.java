/*
 * Edits a driver's personal details: the screen fills its fields from a DataSelfInfoReq passed in
 * the intent, lets the user replace the portrait, and sends the edited object through
 * DataManagePresenter. A new portrait goes from the picker popup to the camera or album, returns
 * through onActivityResult, and is sent by uploadPic; the presenter answers on uploadPhotoSuccess,
 * which stores the server path in portraitUrl. Commit checks portraitUrl and the text fields,
 * copies them into mData and sends it, and modefySuccess saves the phone number and closes the
 * screen. portraitUrl decides whether a portrait click previews or picks, and whether commit may
 * proceed.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.base.Constants;
import com.drarilin.mwclg_e.bean.req.DataSelfInfoReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.util.CompressUtil;
import com.drarilin.mwclg_e.util.PhotoPreView;
import com.drarilin.mwclg_e.util.PicFromAlbmUtil;
import com.drarilin.mwclg_e.util.PicTakePhotoUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.SelectPicPopupWindow;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataSelfInfoActivity extends BaseActivity implements IDataContarct.View, SelectPicPopupWindow.PopupWindowListener{
    /**
     * Created in init and handles both the portrait upload and the save request, reporting back
     * through the IDataContarct.View callbacks.
     */
    public DataManagePresenter mPresenter;
    @BindView(R.id.portrait_img)
    ImageView portraitImg;
    @BindView(R.id.portrait_delete_img)
    ImageView portractDeleteImg;
    @BindView(R.id.phone_text)
    EditText phoneEdit;
    @BindView(R.id.now_address_text)
    EditText nowAddressEdit;
    @BindView(R.id.company_text)
    TextView companyTev;
    @BindView(R.id.grade_text)
    TextView gradeTev;
    @BindView(R.id.emergency_name_text)
    EditText emergencyNameTev;
    @BindView(R.id.emergency_phone_text)
    EditText emergencyPhoneTev;
    @BindView(R.id.emergency_address_text)
    EditText emergencyAddressTev;
    @BindView(R.id.commit_text)
    TextView commitTev;
    @BindView(R.id.back_text)
    TextView backTev;
    @BindView(R.id.self_status_text)
    TextView selfStatusTev;

    /**
     * Request object taken from the intent and edited in place; commit writes the field values
     * into it before sending it.
     */
    public DataSelfInfoReq mData;

    /**
     * Server path of the current portrait, relative to HttpUrl.getPhotoUrl(). An empty value means
     * no portrait, and it only becomes non-empty again once an upload succeeds.
     */
    private String portraitUrl;

    public SelectPicPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init, because init reads and sets listeners on the bound
        // views.
        ButterKnife.bind(DataSelfInfoActivity.this);
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_data_selfinfo;
    }
    public void init() {
        //初始化数据
        mData = (DataSelfInfoReq) getIntent().getSerializableExtra("self");
        mPresenter = new DataManagePresenter(DataSelfInfoActivity.this, getSchedulers());
        //选择头像弹出
        popupWindow = new SelectPicPopupWindow(this);
        popupWindow.setListener(this);

        if (mData != null) {
            // The disk cache is turned off, so the server portrait is loaded again on each open
            // instead of being read from a disk copy.
            RequestOptions myOptions = new RequestOptions().
                    centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);


            // Any of these five fields empty marks the profile as incomplete; the emergency
            // address is not part of this check.
            if (TextUtils.isEmpty(mData.driverPhone) || TextUtils.isEmpty(mData.presentAddress)
                    || TextUtils.isEmpty(mData.picUrl) || TextUtils.isEmpty(mData.emergencyContactTelephone)
                    ||TextUtils.isEmpty(mData.emergencyContact)){
                selfStatusTev.setText("待完善");
                selfStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
            }else {
                // Only the background changes here; the label keeps whatever text the layout gives
                // it.
                selfStatusTev.setBackgroundResource(R.color.white);
            }
            if (!TextUtils.isEmpty(mData.picUrl)) {
                portraitUrl = mData.picUrl;
                portractDeleteImg.setVisibility(View.VISIBLE);
                // The full address is the photo base URL followed by the stored relative path.
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl()+portraitUrl).apply(myOptions).into(portraitImg);
            }else {
                portractDeleteImg.setVisibility(View.GONE);
            }
            // These use null checks rather than isEmpty, so an empty string is still written into
            // the field.
            if (mData.driverPhone != null) {
                phoneEdit.setText(mData.driverPhone);
            }
            if (mData.presentAddress != null) {
                nowAddressEdit.setText(mData.presentAddress);
            }
            if (mData.companyName != null) {
                companyTev.setText(mData.companyName);
            }
            if (mData.grading != null) {
                gradeTev.setText(mData.grading);
            }
            if (mData.emergencyContact != null) {
                emergencyNameTev.setText(mData.emergencyContact);
            }
            if (mData.emergencyContactTelephone != null) {
                emergencyPhoneTev.setText(mData.emergencyContactTelephone);
            }
            if (mData.emergencyContactAddress != null) {
                emergencyAddressTev.setText(mData.emergencyContactAddress);
            }
        }
        //上传照片
        portraitImg.setOnClickListener(v -> {
            // With no portrait a click opens the picker; otherwise it previews the current one, so
            // the user must delete a portrait before choosing another.
            if (TextUtils.isEmpty(portraitUrl)){
                pictureAction(0);
            }else {
                Intent intent = new Intent(DataSelfInfoActivity.this, PhotoPreView.class);
                intent.putExtra("photo",HttpUrl.getPhotoUrl()+portraitUrl);
                startActivity(intent);
            }
        });
        portractDeleteImg.setOnClickListener(v->{
            portractDeleteImg.setVisibility(View.GONE);
            // Clearing the path is what makes commit refuse to proceed until a new upload
            // succeeds.
            portraitUrl = "";
            portraitImg.setImageDrawable(null);
        });
        //提交
        commitTev.setOnClickListener(v -> {
            // Checks run in screen order and stop at the first failure, showing one toast; the
            // emergency address may be left empty.
            if (TextUtils.isEmpty(portraitUrl)) {
                ToastUtil.showToast(DataSelfInfoActivity.this, "请上传头像");
                return;
            }
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                ToastUtil.showToast(DataSelfInfoActivity.this, "手机号码不能为空");
                return;
            }
            if (TextUtils.isEmpty(nowAddressEdit.getText().toString())) {
                ToastUtil.showToast(DataSelfInfoActivity.this, "地址不能为空");
                return;
            }
            if (TextUtils.isEmpty(emergencyNameTev.getText().toString())) {
                ToastUtil.showToast(DataSelfInfoActivity.this, "联系人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(emergencyPhoneTev.getText().toString())) {
                ToastUtil.showToast(DataSelfInfoActivity.this, "联系人电话不能为空");
                return;
            }

            // portraitUrl is the server path set by uploadPhotoSuccess, not a local file path.
            mData.picUrl = portraitUrl;
            mData.driverPhone = phoneEdit.getText().toString();
            mData.presentAddress = nowAddressEdit.getText().toString();
            mData.emergencyContact = emergencyNameTev.getText().toString();
            mData.emergencyContactAddress = emergencyAddressTev.getText().toString();
            mData.emergencyContactTelephone = emergencyPhoneTev.getText().toString();

            mPresenter.sendModifySelfInfo(mData);
        });

        backTev.setOnClickListener(v -> finish());
    }

    public void pictureAction(int code){
        popupWindow.setRequestCode(code);
        // A freshly inflated view serves only as the anchor that showAtLocation needs; the popup
        // appears at the bottom, centred.
        View parent = LayoutInflater.from(this).inflate(R.layout.view_pic_popupwindow, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 处理相册选取的图片：上传并显示
     *
     * @param data
     * @param resultImg
     * @param deleteImg
     */
    private void handleImageOnKitKat(Intent data, ImageView resultImg, ImageView deleteImg) {
        // The album picture is uploaded as it is, without compression, and shown from the local
        // file before the server answers.
        File file = PicFromAlbmUtil.singlePicResult(data);
        uploadPic(file);
        RequestOptions myOptions = new RequestOptions()
                .centerCrop();
        Glide.with(MyApplication.get())
                .load(file.getAbsolutePath())
                .apply(myOptions)
                .into(resultImg);
        deleteImg.setVisibility(View.VISIBLE);
    }


    /**
     * 更改头像
     */
    public void uploadPic(File file) {
        mLoadingView.startLoading();
        // The file is sent as one multipart part named "file", keeping the local file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        mPresenter.getUploadPhoto(body);
    }


    @Override
    public void uploadPhotoSuccess(UpLoadResq info) {
        mLoadingView.loadingSuccess();
        // Only here does a new portrait become eligible for commit.
        portraitUrl = info.url;
    }

    @Override
    public void uploadPhotoFailed(Throwable throwable) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataSelfInfoActivity.this, "" + throwable.getMessage());
    }

    @Override
    public void modefySuccess() {
        mLoadingView.loadingSuccess();
        // The number typed on screen is saved locally under "phone" once the server accepts the
        // change.
        SharedPreferencesUtil.put("phone",phoneEdit.getText().toString());
        ToastUtil.showToast(DataSelfInfoActivity.this, "修改成功");
        finish();
    }

    @Override
    public void modifyFailed(Throwable throwable) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataSelfInfoActivity.this, "" + throwable.getMessage());
    }

    @Override
    public void driverInfoSuccess(DriverAuthResq info) {

    }

    @Override
    public void driverInfoFailed(Throwable throwable) {

    }

    //选择调用摄像头还是相册
    //摄像头
    @Override
    public void carmera(int code) {
        // The request code passed in is not used by either picker.
        PicTakePhotoUtil.takePhoto(DataSelfInfoActivity.this);
    }
    //相册
    @Override
    public void pohotAlbum(int code) {
        PicFromAlbmUtil.singlePic(DataSelfInfoActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the portrait and portraitUrl stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Results with request code 188 go to handleImageOnKitKat, which reads them
                    // through PicFromAlbmUtil.
                    handleImageOnKitKat(data, portraitImg, portractDeleteImg);
                    break;
                case Constants.REQUEST_CODE_TAKE_PICTURE:
                    // The camera writes to PicTakePhotoUtil.tempFile, which is shown directly.
                    Uri fileUri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                    Glide.with(MyApplication.get())
                            .load(fileUri)
                            .apply(picGlide())
                            .into(portraitImg);
                    portractDeleteImg.setVisibility(View.VISIBLE);
                    // Unlike the album path, the camera photo is compressed before it is uploaded.
                    uploadPic(CompressUtil.thirdCompress(new File(fileUri.getPath())));
                    mLoadingView.startLoading();
                    break;
            }
        }
    }

    /**
     * Centre-crop options for locally taken photos, with the default caching.
     */
    public RequestOptions picGlide(){
        return new RequestOptions().centerCrop();
    }
}
