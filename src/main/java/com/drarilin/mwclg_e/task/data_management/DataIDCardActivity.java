/*
 * Edits and resubmits a driver's ID card record for the DataIDcardReq passed in the intent under
 * "idcard". It fills the form and a status badge from that record, then lets the user capture or
 * pick an image for each of two card sides, uploads it, and sends the uploaded URL to recognition
 * to prefill the form. The shared field pUrlType (31 or 32) records which side is in flight, so
 * the upload and recognition callbacks know where to store the URL and which fields to fill.
 * Request codes 902/903 go to the picker popup and map to 9021/9022/9031/9032 for the activity
 * results. Submitting validates the form, copies it into mData and calls the presenter; success
 * writes the audit status, sex and name to shared preferences.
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
import com.drarilin.mwclg_e.bean.req.DataIDcardReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.RecognitionResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.http.license_recognition.CardRecognitionPresenter;
import com.drarilin.mwclg_e.http.license_recognition.IDCardRecognitionContract;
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
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataIDCardActivity extends BaseActivity implements IDataContarct.View,  SelectPicPopupWindow.PopupWindowListener ,IDCardRecognitionContract.View{
    @Override
    public int getLayoutResId() {
        return R.layout.activity_data_idcard;
    }

    @BindView(R.id.sex_men)
    RadioButton sexMan;
    @BindView(R.id.sex_women)
    RadioButton sexWomen;
    @BindView(R.id.start_date_text)
    TextView startDateTev;
    @BindView(R.id.end_date_text)
    TextView endDateTev;
    @BindView(R.id.back_text)
    TextView backTev;
    @BindView(R.id.commit_text)
    TextView commitTev;

    @BindView(R.id.idcard_f_img)
    ImageView idcardFImg;
    @BindView(R.id.identity_f_delete_img)
    ImageView idcardFdeleteImg;
    @BindView(R.id.idcard_z_img)
    ImageView idcardZImg;
    @BindView(R.id.identity_z_delete_img)
    ImageView idcardZdeleteImg;


    @BindView(R.id.id_name_text)
    EditText idNameTev;
    @BindView(R.id.idcard_count_text)
    EditText idcardCountTev;
    @BindView(R.id.national_text)
    EditText nationalTev;
    @BindView(R.id.bieth_date_text)
    TextView birthDateTev;
    @BindView(R.id.address_text)
    EditText addressTev;

    @BindView(R.id.sex_radiogroup)
    RadioGroup radioGroup;

    /**
     * Relative server paths for the two sides; they are prefixed with HttpUrl.getPhotoUrl() only
     * when displayed or recognized. An empty value means no image, so a click opens the picker
     * instead of the preview.
     */
    private String idcardZUrl,idcardFurl;
    public TimePickerView pvTime;
    /**
     * Record being edited; the sex listener and the commit button write into it directly.
     */
    private DataIDcardReq mData;
    @BindView(R.id.idcard_status_text)
    TextView idcardStatusTev;

    @BindView(R.id.idcard_reason_img)
    ImageView idcardReasonImg;
    public CustomCommonDialog mDialog;

    public SelectPicPopupWindow popupWindow;


    /**
     * Set to 31 or 32 before the picker opens; read by uploadPhotoSuccess and recognitionSuccess
     * to route results to one side.
     */
    public int pUrlType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    public void init(){

        // A missing extra leaves mData null, and then the whole prefill block below is skipped.
        mData = (DataIDcardReq) getIntent().getSerializableExtra("idcard");
        mPresenter = new DataManagePresenter(this,getSchedulers());
        cardPresenter = new CardRecognitionPresenter(this,getSchedulers());
        popupWindow = new SelectPicPopupWindow(this);
        popupWindow.setListener(this);


        if(mData != null){
            // Disk caching is off, so echoed server images are fetched again rather than read from
            // Glide's disk cache.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            if (!TextUtils.isEmpty(mData.idCardReverseUrl)){

                idcardZUrl = mData.idCardReverseUrl;
                idcardZdeleteImg.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl()+idcardZUrl)
                        .apply(options)
                        .into(idcardZImg);


            }else {
                idcardZdeleteImg.setVisibility(View.GONE);
            }

            //回显反面图片
            if (!TextUtils.isEmpty(mData.idCardPositiveUrl)){
                idcardFurl = mData.idCardPositiveUrl;
                idcardFdeleteImg.setVisibility(View.VISIBLE);

                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl()+idcardFurl)
                        .apply(options)
                        .into(idcardFImg);

            }else {
                idcardFdeleteImg.setVisibility(View.GONE);
            }

            // The badge shows the to-be-completed state if any of the nine required fields is
            // empty, whatever the audit status. Only when all are filled does idCardAuditStatus
            // choose the badge: 1 approved, 2 rejected (the reason icon is shown), 3 awaiting
            // review. Any other value leaves the badge as it was.
            if(TextUtils.isEmpty(mData.idCardReverseUrl)||TextUtils.isEmpty(mData.idCardPositiveUrl)||
                    TextUtils.isEmpty(mData.driverName)||TextUtils.isEmpty(mData.idCard)
                    ||TextUtils.isEmpty(mData.national)||TextUtils.isEmpty(mData.driverAddress)
                    ||TextUtils.isEmpty(mData.birthDate)||TextUtils.isEmpty(mData.idCardBegin)
                    ||TextUtils.isEmpty(mData.idCardEnd)
            ){
                idcardStatusTev.setText("待完善");
                idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                idcardReasonImg.setVisibility(View.INVISIBLE);
            }else {
                if (mData.idCardAuditStatus==1){
                    idcardStatusTev.setText("审核通过");
                    idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                    idcardReasonImg.setVisibility(View.INVISIBLE);
                }else if (mData.idCardAuditStatus==2){
                    idcardStatusTev.setText("审核驳回");
                    idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                    idcardReasonImg.setVisibility(View.VISIBLE);
                }else if(mData.idCardAuditStatus==3){
                    idcardStatusTev.setText("待审核");
                    idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_f6b35d);
                    idcardReasonImg.setVisibility(View.INVISIBLE);
                }
            }

            // Sex is coded 0 for female and 1 for male; any other value leaves both buttons
            // unchecked.
            if (mData.sex==0){
                sexWomen.setChecked(true);
            }else if(mData.sex==1){
                sexMan.setChecked(true);
            }
            if (mData.driverName!=null){
                idNameTev.setText(mData.driverName);
            }
            if (mData.idCard!=null){
                idcardCountTev.setText(mData.idCard);
            }
            if (mData.national!=null){
                nationalTev.setText(mData.national);
            }

            if (mData.birthDate!=null){
                birthDateTev.setText(mData.birthDate);
            }

            if (mData.idCardBegin!=null){
                startDateTev.setText(mData.idCardBegin);
            }

            if (mData.idCardEnd!=null){
                endDateTev.setText(mData.idCardEnd);
            }
            if (mData.driverAddress!=null){
                addressTev.setText(mData.driverAddress);
            }

            //查看未通过的原因
            idcardReasonImg.setOnClickListener(view -> {
                showRejectReasonDialog(mData.idCardRejectReason);
            });

        }


        //点击身份证正面photo
        idcardZImg.setOnClickListener(view -> {
            // With no URL yet, this starts the capture flow for this side, tagging later results
            // with pUrlType 31. Otherwise it opens the full-size preview of the uploaded image.
            if(TextUtils.isEmpty(idcardZUrl)){
                pUrlType=31;
                pictureAction(902);
            }else {
                Intent i = new Intent(DataIDCardActivity.this, PhotoPreView.class);
                i.putExtra("photo", HttpUrl.getPhotoUrl()+idcardZUrl);
                startActivity(i);
            }
        });

        //删除身份证正面
        idcardZdeleteImg.setOnClickListener(view -> {
            // Only local state is cleared; mData keeps its old URL until a successful commit
            // overwrites it.
            idcardZdeleteImg.setVisibility(View.GONE);
            idcardZUrl ="";
            idcardZImg.setImageDrawable(null);
        });

        //点击身份证反面photo
        idcardFImg.setOnClickListener(view -> {
            if(TextUtils.isEmpty(idcardFurl)){
                pUrlType=32;
                pictureAction(903);
            }else {
                Intent i = new Intent(DataIDCardActivity.this, PhotoPreView.class);
                i.putExtra("photo", HttpUrl.getPhotoUrl()+idcardFurl);
                startActivity(i);
            }
        });

        //删除身份证反面
        idcardFdeleteImg.setOnClickListener(view -> {
            idcardFdeleteImg.setVisibility(View.GONE);
            idcardFurl ="";
            idcardFImg.setImageDrawable(null);
        });

        //切换性别
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.sex_men){
                    mData.sex=1;
                }else if (checkedId==R.id.sex_women){
                    mData.sex=0;
                }
            }
        });


        //选择出生年月
        birthDateTev.setOnClickListener(view -> {
            pickerView(birthDateTev);
        });

        //选择有效期起始
        startDateTev.setOnClickListener(view -> {
            pickerView(startDateTev);
        });

        //选择有效期结束
        endDateTev.setOnClickListener(view -> {
            pickerView(endDateTev);
        });

        //提交
        commitTev.setOnClickListener(view -> {
            // Checks run in order and only the first failure is toasted. Sex is not checked here
            // because the radio listener has already written it into mData.
            if(TextUtils.isEmpty(idcardZUrl)||TextUtils.isEmpty(idcardFurl)){
                ToastUtil.showToast(DataIDCardActivity.this,"请上传身份证正反面照片");
            }else if(TextUtils.isEmpty(idNameTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请输入您的姓名");
            }else if(TextUtils.isEmpty(idcardCountTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请输入身份证号码");
            }else if(TextUtils.isEmpty(nationalTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请输入您的民族");
            }else if(TextUtils.isEmpty(birthDateTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请选择您的出生日期");
            }else if(TextUtils.isEmpty(birthDateTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请选择您的出生日期");
            }else if(TextUtils.isEmpty(addressTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请输入您的地址");
            }else if(TextUtils.isEmpty(startDateTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请选择身份证有效期起始时间");
            }else if(TextUtils.isEmpty(endDateTev.getText().toString())){
                ToastUtil.showToast(DataIDCardActivity.this,"请选择身份证有效期结束时间");
            }else {
                // The Z path goes to idCardReverseUrl and the F path to idCardPositiveUrl,
                // matching how init loaded them.
                mData.idCardReverseUrl = idcardZUrl;
                mData.idCardPositiveUrl = idcardFurl;
                mData.driverName = idNameTev.getText().toString();
                mData.idCard = idcardCountTev.getText().toString();
                mData.national = nationalTev.getText().toString();
                mData.birthDate = birthDateTev.getText().toString();
                mData.driverAddress = addressTev.getText().toString();
                mData.idCardBegin = startDateTev.getText().toString();
                mData.idCardEnd = endDateTev.getText().toString();
                mPresenter.sendModifyIDcardInfo(mData);
                mLoadingView.startLoading();
            }
        });

        //返回
        backTev.setOnClickListener(view -> {
            finish();
        });

    }

    /** 提示选择上传图片的方式*/
    public void pictureAction(int requestCode){
        SoftKeyboardUtil.hideSoftKeyboard(DataIDCardActivity.this);

        popupWindow.setRequestCode(requestCode);
        // A freshly inflated, unattached view is passed only as the anchor that showAtLocation
        // requires to place the popup at the bottom.
        View parentView = LayoutInflater.from(this).inflate(R.layout.view_pic_popupwindow, null);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @TargetApi(19)
    private void handleImageOnKitKat(Intent data,ImageView imgV,ImageView delteImg,int actType) {
        //处理4.4以上的照片
        File selectedImage = PicFromAlbmUtil.singlePicResult(data);
        uploadPic(selectedImage);
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(MyApplication.get()).load(selectedImage).apply(options).into(imgV);
        delteImg.setVisibility(View.VISIBLE);
    }

    public CardRecognitionPresenter cardPresenter;

    public DataManagePresenter mPresenter;

    /**上传图片至服务器*/
    public void uploadPic(File selectedImage){
        mLoadingView.startLoading();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpg"), selectedImage);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", selectedImage.getName(), requestFile);
        mPresenter.getUploadPhoto(body);
    }

    @Override
    public void uploadPhotoSuccess(UpLoadResq upLoadResq) {
        if(pUrlType==31){
            idcardZUrl = upLoadResq.url;
            cardPresenter.getRecognitionInfo(HttpUrl.getPhotoUrl()+idcardZUrl,"front");
        }else if(pUrlType == 32){
            idcardFurl = upLoadResq.url;
            cardPresenter.getRecognitionInfo(HttpUrl.getPhotoUrl()+idcardFurl,"back");
        }


    }

    @Override
    public void uploadPhotoFailed(Throwable e) {
        // Loading stops, but the preview and delete icon set in onActivityResult stay, while the
        // side's URL stays empty.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataIDCardActivity.this,""+e.getMessage());
    }

    @Override
    public void modefySuccess() {
        // Stores auditStatus 0 locally, which suggests a fresh review is pending. It also saves
        // sex as a Chinese character string and the name typed in the form, then closes the
        // screen.
        mLoadingView.loadingSuccess();
        SharedPreferencesUtil.put("auditStatus",0);
        ToastUtil.showToast(DataIDCardActivity.this,"修改成功");
        if(mData.sex==0){
            SharedPreferencesUtil.put("sex","女");

        }else if(mData.sex==1){
            SharedPreferencesUtil.put("sex","男");

        }
        SharedPreferencesUtil.put("name",idNameTev.getText().toString());
        finish();
    }

    @Override
    public void modifyFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataIDCardActivity.this,""+e.getMessage());
    }

    @Override
    public void carmera(int requestCode) {
        if(requestCode == 902){
            PicTakePhotoUtil.takePhoto(this,9021);
        }else if(requestCode == 903){
            PicTakePhotoUtil.takePhoto(this,9031);
        }
    }

    @Override
    public void pohotAlbum(int requestCode) {
        if(requestCode == 902){
            PicFromAlbmUtil.singlePic(this,9022);
        }else if(requestCode == 903){
            PicFromAlbmUtil.singlePic(this,9032);
        }
    }

    /**
     * The message is the server's idCardRejectReason from mData. The single button only dismisses
     * the dialog.
     */
    public void showRejectReasonDialog(String message) {

        mDialog = new CustomCommonDialog(this)
                .setTitle("审核驳回的原因")
                .setMessage(message)
                .setOnlyPositive(true)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener(){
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
        // Cancelled or failed results are ignored, so the side keeps no image and its URL stays
        // empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //身份证正面拍照
                case 9021:
                    // The camera cases read the photo from PicTakePhotoUtil.tempFile, the file
                    // that takePhoto wrote to, rather than from the result intent.
                    Uri imageUriZ = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));

                    Glide.with(MyApplication.get()).load(imageUriZ)
                            .apply(picGlide())
                            .into(idcardZImg);
                    idcardZdeleteImg.setVisibility(View.VISIBLE);


                    // The preview shows the full photo, but the file uploaded is the compressed
                    // copy returned by CompressUtil.thirdCompress.
                    uploadPic(CompressUtil.thirdCompress(new File(imageUriZ.getPath())));

                    mLoadingView.startLoading();
                    break;

                //身份证正面相册
                case 9022:
                    handleImageOnKitKat(data,idcardZImg,idcardZdeleteImg,902);
                    break;

                //身份证反面拍照
                case 9031:

                    // Same steps as case 9021 for the F image and its delete icon.
                    Uri imageUriF = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                    Glide.with(MyApplication.get()).load(imageUriF)
                            .apply(picGlide())
                            .into(idcardFImg);
                    idcardFdeleteImg.setVisibility(View.VISIBLE);

                    uploadPic(CompressUtil.thirdCompress(new File(imageUriF.getPath())));
                    mLoadingView.startLoading();
                    break;
                //身份证反面相册
                case 9032:
                    handleImageOnKitKat(data,idcardFImg,idcardFdeleteImg,903);
                    break;

            }
        }
    }

    /**
     * Center-crop only; unlike the echo options in init, Glide's default disk caching is kept for
     * local files.
     */
    public RequestOptions picGlide(){
        return  new RequestOptions()
                .centerCrop();
    }




    //日期选择
    public void pickerView(TextView textView){

        SoftKeyboardUtil.hideSoftKeyboard(DataIDCardActivity.this);

        pvTime = new TimePickerBuilder(DataIDCardActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String newDate = DateUtil.dateToString(date, "yyyy-MM-dd");
                textView.setText(newDate);
            }
        }).build();
        pvTime.show();
    }

    @Override
    public void recognitionSuccess(RecognitionResq recognitionResq) {
        // Recognition dates arrive as compact digit strings and are split into yyyy-MM-dd. For
        // example, birth "19900102" gives substrings 0–4, 4–6 and 6–8, which become "1990-01-02".
        // A null value or one shorter than 8 characters leaves the field unchanged.
        mLoadingView.loadingSuccess();
        if(pUrlType == 31){
            idNameTev.setText(recognitionResq.name);
            idcardCountTev.setText(recognitionResq.id);
            nationalTev.setText(recognitionResq.national);
            if(recognitionResq.birth!=null&&recognitionResq.birth.length()>=8){
                birthDateTev.setText(recognitionResq.birth.substring(0,4)+"-"+recognitionResq.birth.substring(4,6)+"-"+recognitionResq.birth.substring(6,8));
            }
            addressTev.setText(recognitionResq.address);
            // Checking a radio button here fires the group listener, so mData.sex follows the
            // recognized sex.
            if("男".equals(recognitionResq.sex)){
                sexMan.setChecked(true);
            }else if("女".equals(recognitionResq.sex)){
                sexWomen.setChecked(true);
            }
        }else if(pUrlType == 32){
            // Both dates must be usable, or neither validity field is filled. For example,
            // issueDate "20150601" and expireDate "20350601" become "2015-06-01" and "2035-06-01".
            if(recognitionResq.issueDate!=null&&recognitionResq.issueDate.length()>=8&&recognitionResq.expireDate!=null&&recognitionResq.expireDate.length()>=8){
                startDateTev.setText(recognitionResq.issueDate.substring(0,4)+"-"+recognitionResq.issueDate.substring(4,6)+"-"+recognitionResq.issueDate.substring(6,8));
                endDateTev.setText(recognitionResq.expireDate.substring(0,4)+"-"+recognitionResq.expireDate.substring(4,6)+"-"+recognitionResq.expireDate.substring(6,8));
            }

        }
    }

    @Override
    public void recognitionFailed(Throwable e) {
        // The uploaded URL is kept even when recognition fails, so the fields can still be filled
        // by hand and submitted.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(DataIDCardActivity.this,e.getMessage());
    }

    @Override
    public void driverInfoSuccess(DriverAuthResq driverAuthResq) {
    }

    @Override
    public void driverInfoFailed(Throwable e) {

    }


}
