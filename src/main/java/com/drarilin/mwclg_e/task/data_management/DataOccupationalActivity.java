/*
 * Edits the driver's qualification-certificate record passed in through the Intent extra "occu".
 * init fills the form (offered or not, certificate type, end date, photo and an audit status
 * label) from that record and wires every click handler. A photo is chosen through
 * SelectPicPopupWindow, whose camera or album callback hands off to the photo utilities; the
 * result arrives in onActivityResult, which previews the image and passes the file to uploadPic.
 * The presenter then answers through uploadPhotoSuccess, which stores the server path. Commit
 * validates the form, writes it back into mData and sends it with sendModifyOccupationInfo, and
 * modefySuccess resets the cached audit status and closes the screen.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drarilin.mwclg_e.bean.req.DataOccupationReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.HttpUrl;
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

public class DataOccupationalActivity extends BaseActivity implements IDataContarct.View,SelectPicPopupWindow.PopupWindowListener{

    @BindView(R.id.occupation_status_text)
    TextView occuStatusTev;
    @BindView(R.id.occupation_reason_img)
    ImageView occuReasonImg;
    @BindView(R.id.occupational_delete_img)
    ImageView occupationalDeleteImg;
    @BindView(R.id.end_date_text)
    TextView endDateTev;
    @BindView(R.id.commit_text)
    TextView commitTev;
    @BindView(R.id.back_text)
    TextView backTev;
    @BindView(R.id.occupational_img)
    ImageView occuImg;
    @BindView(R.id.occupation_type_radiogroup)
    RadioGroup  occuTypeRg;
    @BindView(R.id.common_rb)
    RadioButton commonRb;
    @BindView(R.id.dg_rb)
    RadioButton dgRb;
    @BindView(R.id.isoffer_rg)
    RadioGroup isOfferRg;
    @BindView(R.id.offer_rb)
    RadioButton offerRb;
    @BindView(R.id.dont_offer_rb)
    RadioButton dontOfferRb;
    @BindView(R.id.about_occupation_view)
    LinearLayout aboutOccuView;

    public TimePickerView pvTime;
    /**
     * Server-relative photo path, appended to HttpUrl.getPhotoUrl() for display; empty or null
     * means there is no photo, which makes a tap on the image open the picker instead of the
     * preview.
     */
    public String occuUrl;
    public DataManagePresenter mPresenter;
    public CustomCommonDialog mDialog;

    /**
     * Stays 0 until the record or the user picks a type; commit rejects 0 only when the
     * certificate is offered.
     */
    public int occuType;//资格证类型，0：未选择，1：common_rb，2：dg_rb
    public DataOccupationReq mData;
    public SelectPicPopupWindow popupWindow;
    /**
     * Mirrors isOfferRg: it decides whether aboutOccuView is shown and whether commit checks date,
     * photo and type.
     */
    private boolean isOffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init, because init reads them at once.
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        // May be null; then the whole prefill block, including the type-group listener, is
        // skipped.
        mData = (DataOccupationReq) getIntent().getSerializableExtra("occu");
        mPresenter = new DataManagePresenter(this, getSchedulers());
        popupWindow = new SelectPicPopupWindow(this);
        popupWindow.setListener(this);
        if(mData != null) {
            // The stored photo is not written to Glide's disk cache, so every load fetches it from
            // the server again.
            RequestOptions options =new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
            if (!TextUtils.isEmpty(mData.dgLicenseUrl)) {
                occuUrl = mData.dgLicenseUrl;
                occupationalDeleteImg.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl() + occuUrl).apply(options).into(occuImg);
            }else {
                occupationalDeleteImg.setVisibility(View.GONE);
            }

            // Flag 1 means offered and 2 means not offered; any other value leaves both buttons
            // unchecked and isOffer false, so commit refuses until the user picks one.
            if (mData.qualifCertUploadFlag == 1){
                offerRb.setChecked(true);
                isOffer = true;
                aboutOccuView.setVisibility(View.VISIBLE);
            }else if (mData.qualifCertUploadFlag == 2){
                dontOfferRb.setChecked(true);
                isOffer = false;
                aboutOccuView.setVisibility(View.GONE);
            }

            // A missing photo, type or end date shows the incomplete label whatever the audit
            // status. Only a complete record reaches dgAuditStatus, where 1, 2 and 3 pick
            // approved, rejected and pending. Any other status leaves the label as the layout set
            // it. Example: flag 1, photo present, type 2, empty dgEnd gives the incomplete label.
            if(mData.qualifCertUploadFlag == 1) {
                if (TextUtils.isEmpty(mData.dgLicenseUrl) || mData.qualificationCertType == 0 || TextUtils.isEmpty(mData.dgEnd)) {
                    this.occuStatusTev.setText("待完善");
                    occuStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                    occuReasonImg.setVisibility(View.INVISIBLE);
                } else if (mData.dgAuditStatus == 1) {
                    occuStatusTev.setText("审核通过");
                    occuStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                    occuReasonImg.setVisibility(View.INVISIBLE);
                } else if (mData.dgAuditStatus == 2) {
                    occuStatusTev.setText("审核驳回");
                    occuStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                    occuReasonImg.setVisibility(View.INVISIBLE);
                } else if(mData.dgAuditStatus == 3) {
                    occuStatusTev.setText("待审核");
                    occuStatusTev.setBackgroundResource(R.drawable.shape_corner10_f6b35d);
                    occuReasonImg.setVisibility(View.INVISIBLE);
                }
            }else {
                this.occuStatusTev.setText("");
                // Resource id 0 clears the background, so the label shows nothing at all.
                occuStatusTev.setBackgroundResource(0);
                occuReasonImg.setVisibility(View.INVISIBLE);
            }
            // dgRejectReason is read when the icon is tapped, not when the listener is set.
            this.occuReasonImg.setOnClickListener(view -> { showRejectReasonDialog(mData.dgRejectReason); });
            if (mData.dgEnd != null) {
                endDateTev.setText(mData.dgEnd);
            }

            // Types other than 1 or 2 leave occuType at 0 and no button checked.
            if (mData.qualificationCertType == 1){
                commonRb.setChecked(true);
                occuType = 1;
            }else if (mData.qualificationCertType == 2){
                dgRb.setChecked(true);
                occuType = 2;
            }

            // Attached only after the preselection above, so setChecked does not go through it;
            // occuType was set by hand for that case.
            occuTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                    if (radioButtonId == R.id.common_rb) {
                        occuType = 1;
                    } else if (radioButtonId == R.id.dg_rb) {
                        occuType = 2;
                    }
                }
            });
        }

        // After a new pick, occuUrl changes only when the upload succeeds, so until then a tap
        // still opens the picker.
        this.occuImg.setOnClickListener(view -> {
            if(TextUtils.isEmpty(occuUrl)){
                pictureAction(0);
            }else {
                Intent intent = new Intent(this, PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl()+ occuUrl);
                startActivity(intent);
            }
        });
        // Clearing occuUrl makes commit report a missing photo; the stored record keeps its old
        // path until a commit sends the new value.
        this.occupationalDeleteImg.setOnClickListener(view -> {
            occupationalDeleteImg.setVisibility(View.GONE);
            occuUrl ="";
            occuImg.setImageDrawable(null);
        });
        this.endDateTev.setOnClickListener(view -> {
            pickerView(endDateTev);
        });
        // Checks run in order (offered choice, end date, photo, type), and only the first failure
        // is shown.
        this.commitTev.setOnClickListener(view -> {
            if(isOfferRg.getCheckedRadioButtonId() ==-1){
                ToastUtil.showToast(this,"请选择是否提供从业资格证");
                return;
            }
            if (isOffer){
                if (TextUtils.isEmpty(endDateTev.getText().toString())){
                    ToastUtil.showToast(this,"请选择资格证有效期结束时间");
                    return;
                }
                if (TextUtils.isEmpty(occuUrl)){
                    ToastUtil.showToast(this,"请上传资格证照片");
                    return;
                }
                if (occuType ==0){
                    ToastUtil.showToast(this,"请选择资格证类型");
                    return;
                }
            }

            // These fields are written even when the certificate is not offered, so any earlier
            // path, date and type are sent along.
            mData.dgLicenseUrl = occuUrl;
            mData.dgEnd = endDateTev.getText().toString();
            mData.qualificationCertType = occuType;
            if(isOffer){
                mData.qualifCertUploadFlag = 1;
            }else {
                mData.qualifCertUploadFlag = 2;
            }
            // The loading indicator stays up until modefySuccess or modifyFailed ends it.
            mLoadingView.startLoading();
            mPresenter.sendModifyOccupationInfo(mData);

        });
        this.backTev.setOnClickListener(view -> finish());

        // Attached after init checked a button, so the prefill already set isOffer and the
        // visibility itself.
        isOfferRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId ==R.id.offer_rb){
                    isOffer = true;
                    aboutOccuView.setVisibility(View.VISIBLE);
                }else if (checkedId ==R.id.dont_offer_rb){
                    isOffer = false;
                    aboutOccuView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() { return R.layout.activity_data_occupation;}

    @Override
    public void driverInfoSuccess(DriverAuthResq resp) {

    }

    @Override
    public void driverInfoFailed(Throwable e) {

    }

    @Override
    public void uploadPhotoSuccess(UpLoadResq resq) {
        mLoadingView.loadingSuccess();
        // This path is what commit later sends, so it must arrive before commit to count as a
        // photo.
        occuUrl = resq.url;
    }

    @Override
    public void uploadPhotoFailed(Throwable e) {
        // occuUrl keeps its previous value, although the image view already shows the newly picked
        // picture.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this,e.getMessage()+"");
    }

    @Override
    public void modefySuccess() {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this,"修改成功");
        // Resets the cached audit status to 0 before the screen closes.
        SharedPreferencesUtil.put("auditStatus",0);
        finish();

    }

    @Override
    public void modifyFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        ToastUtil.showToast(this,e.getMessage()+"");

    }

    @Override
    public void carmera(int requestCode) {
        // requestCode is not used here; the result is matched in onActivityResult.
        PicTakePhotoUtil.takePhoto(this);

    }

    @Override
    public void pohotAlbum(int requestCode) {
        PicFromAlbmUtil.singlePic(this);

    }
    /**
     * 弹出选择照片来源的窗口
     */
    public void pictureAction(int requestCode) {
        SoftKeyboardUtil.hideSoftKeyboard(DataOccupationalActivity.this);
        // The popup keeps the request code and passes it back through carmera or pohotAlbum.
        popupWindow.setRequestCode(requestCode);
        View pickview = LayoutInflater.from(this).inflate(R.layout.view_pic_popupwindow, null);
        popupWindow.showAtLocation(pickview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current photo and occuUrl as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:// 相册选择直接上传照片
                    // Album branch: the picked file is uploaded and shown by handleImageOnKitKat.
                    handleImageOnKitKat(data,occuImg,occupationalDeleteImg);
                    break;
                case Constants.REQUEST_CODE_TAKE_PICTURE:// 拍照
                    // Reads PicTakePhotoUtil.tempFile, which must still point at the file just
                    // captured.
                    Uri uri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                    Glide.with(MyApplication.get()).load(uri).apply(picGlide()).into(occuImg);
                    occupationalDeleteImg.setVisibility(View.VISIBLE);
                    // The captured file is compressed before upload, while the preview uses the
                    // uncompressed file.
                    uploadPic(CompressUtil.thirdCompress(new File(uri.getPath())));
                    mLoadingView.startLoading();
                    break;

            }
        }
    }
    private void handleImageOnKitKat(Intent data, ImageView imageView, ImageView deleteImg) {
        // The upload starts before the preview is drawn; both use the same resolved file.
        File file = PicFromAlbmUtil.singlePicResult(data);
        uploadPic(file);
        RequestOptions picGlide = new RequestOptions().centerCrop();
        Glide.with(MyApplication.get()).load(file).apply(picGlide).into(imageView);
        deleteImg.setVisibility(View.VISIBLE);
    }
    public void uploadPic(File file){
        mLoadingView.startLoading();
        // Sent as one multipart part named "file" with type image/jpg, keeping the local file
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mPresenter.getUploadPhoto(body);
    }

    public RequestOptions picGlide(){
        return  new RequestOptions().centerCrop();
    }

    /**
     * 时间选择器
     */
    public void  pickerView( TextView textView){
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // A new picker is built on each tap; the chosen date is written into the given TextView as
        // a four-digit year, two-digit month and two-digit day joined by dashes.
        pvTime= new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtil.dateToString(date, "yyyy-MM-dd");
                textView.setText(time);
            }
        }).build();
        pvTime.show();
    }

    public void showRejectReasonDialog(String content){
        // Single-button dialog; content is shown as given, even when the record has no reason.
        mDialog = new CustomCommonDialog(this)
                .setTitle("审核驳回的原因")
                .setMessage(content)
                .setOnlyPositive(true)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        mDialog.show();
    }
}
