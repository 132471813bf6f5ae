/*
 * Collects a driver's personal details and three photos (portrait, ID front, ID back), prefills
 * them from the host activity's driver record, and submits them through
 * DriverAuthenticationPresenter. Tapping an empty image sets pUrlType and opens a picker popup;
 * the camera or album choice starts an activity whose result code encodes the slot;
 * onActivityResult previews and uploads the file; uploadUrlSuccess stores the returned URL and,
 * for either ID side, asks CardRecognitionPresenter to read the card; recognitionSuccess then
 * fills the form. pUrlType is the shared state that routes each asynchronous callback to its slot.
 * A successful submit saves name, phone and sex to preferences, then either opens the home screen
 * or asks the host activity to show step "2".
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.req.DriverInfoReq;
import com.drarilin.mwclg_e.bean.resp.CompanyResq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.RecognitionResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.http.license_recognition.CardRecognitionPresenter;
import com.drarilin.mwclg_e.http.license_recognition.IDCardRecognitionContract;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.util.CompressUtil;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.PhotoPreView;
import com.drarilin.mwclg_e.util.PicFromAlbmUtil;
import com.drarilin.mwclg_e.util.PicTakePhotoUtil;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.SoftKeyboardUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.SelectPicPopupWindow;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 司机信息录入界面
 *
 */
public class SelfAuthFragment extends BaseFragment implements SelectPicPopupWindow.PopupWindowListener,
        IDriverAuthenticationContarct.View, ICheckCompanyContract.View, IDCardRecognitionContract.View{
    /**
     * Root view returned from onCreateView; ButterKnife binds into it, and every network path
     * shows or hides its loading state.
     */
    public LoadingView mLoadingView;
    //身份证正面
    @BindView(R.id.identity_z_img)
    ImageView identityZImg;
    //用户头像
    @BindView(R.id.portrait_img)
    ImageView portraitImg;
    //身份证反面
    @BindView(R.id.identity_f_img)
    ImageView identityFImg;
    //用户当前住址
    @BindView(R.id.now_address_text)
    TextView nowAddressTev;
    //用户姓名
    @BindView(R.id.input_name_text)
    EditText inputNameTev;
    //用户手机号
    @BindView(R.id.input_phone_text)
    TextView inputPhoneTev;
    //用户身份证
    @BindView(R.id.input_card_number)
    EditText inputCardTev;
    //民族
    @BindView(R.id.national_text)
    EditText nationalTev;
    //出生日期
    @BindView(R.id.birth_text)
    TextView birthTev;
    //发证日期
    @BindView(R.id.start_date_text)
    TextView startDateTev;
    //截止日期
    @BindView(R.id.end_date_text)
    TextView endDateTev;
    //户籍地址
    @BindView(R.id.address_edit)
    EditText addressTev;
    //联系人姓名
    @BindView(R.id.linkman_name_text)
    EditText linkmanNameTev;
    //联系人手机号
    @BindView(R.id.linkman_phone_text)
    EditText linkmanPhoneTev;
    //联系人地址
    @BindView(R.id.linkman_address_edit)
    EditText linkmanAddressEdit;
    //提交
    @BindView(R.id.commit_text)
    TextView commitTev;
    /**
     * Skip button: it submits the same form as commitTev but sets isPass, so success opens
     * HomeActivity instead of the company step.
     */
    @BindView(R.id.pass_text)
    TextView passTev;
    //删除图标
    @BindView(R.id.identity_z_delete_img) ImageView identityZdeleteImg;
    @BindView(R.id.identity_f_delete_img) ImageView identityFdeleteImg;
    @BindView(R.id.portrait_delete_img) ImageView portraitDeleteImg;
    @BindView(R.id.sex_radiogroup) RadioGroup sexRadiogroup;
    @BindView(R.id.sex_women)RadioButton sexWomen;
    @BindView(R.id.sex_men)RadioButton sexMen;
    //--------------------------------------------------------------------------------------------

    public DriverAuthenticationPresenter mPresenter;
    public CheckCompanyPresenter checkPresenter;
    public CardRecognitionPresenter cardPresenter;
    /**
     * Server-relative photo paths; HttpUrl.getPhotoUrl() is prepended whenever one is displayed or
     * sent for recognition. An empty or null value means the slot has no photo, so a tap opens the
     * picker instead of the preview.
     */
    public String portraitUrl;
    public String identityZUrl;
    public String identityFUrl;
    /**
     * Slot of the image last tapped for picking: 31 portrait, 32 ID front, 33 ID back.
     * uploadUrlSuccess and recognitionSuccess read it to decide which fields a response belongs
     * to.
     */
    public int pUrlType;
    /**
     * Set by the submit or skip button just before commitData and read in DriverInfoSuccess to
     * choose where to go next.
     */
    private boolean isPass;
    /**
     * Record taken from DriverAuthenticationActivity; when it is null the form starts blank.
     */
    private DriverAuthResq driverInfo;
    public SelectPicPopupWindow popupWindow;
    /**
     * Views handed to SoftKeyboardUtil so it can hide the keyboard before a picker or popup
     * appears.
     */
    public List<View> keyboardView = new ArrayList<>();
    public String driverCode;
    /**
     * 1 for male and 0 for female, matching driverInfo.sex and the radio listener. It starts as 1,
     * or as driverInfo.sex when there is one, until a button change fires the listener.
     */
    public int sexValue = 1;
    /**
     * Rebuilt on each pickerView call; it writes the chosen date into whichever TextView was
     * passed.
     */
    public TimePickerView pvTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_auth_self layout is wrapped in a LoadingView, so views must be bound
        // against mLoadingView rather than an inflated layout.
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_auth_self);
        ButterKnife.bind(this,mLoadingView);
        // Company preferences are reset before initFragment. That call writes them again only when
        // the driver record shows an approved company, so stale values from an earlier session
        // cannot survive.
        SharedPreferencesUtil.put("attach","");
        SharedPreferencesUtil.put("companyExistName","");
        SharedPreferencesUtil.put("companyExistCode","");
        SharedPreferencesUtil.put("companyAuditStatus", -1);

        initFragment();
        return mLoadingView;
    }


    public void initFragment(){
        driverCode = MyApplication.getDriverCode();
        popupWindow = new SelectPicPopupWindow(getActivity());
        popupWindow.setListener(this);  //弹出框item点击事件回调
        mPresenter = new DriverAuthenticationPresenter(this, getSchedulers());
        checkPresenter = new CheckCompanyPresenter(this, getSchedulers());
        cardPresenter = new CardRecognitionPresenter(this, getSchedulers());

        //获取传递过来的用户信息
        driverInfo = ((DriverAuthenticationActivity)getActivity()).getDriverInfo();
        //有值则反显到界面
        if(driverInfo != null) {
            // Disk caching is off for server photos, so an image replaced on the server under the
            // same path is fetched again.
            RequestOptions mOption = new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if(!TextUtils.isEmpty(driverInfo.picUrl)) {
                portraitUrl = driverInfo.picUrl;
                portraitDeleteImg.setVisibility(View.VISIBLE);
                Glide.with(getActivity().getApplicationContext())
                        .load(HttpUrl.getPhotoUrl()+portraitUrl)
                        .apply(mOption)
                        .into(portraitImg);
                Log.d("mwclg",HttpUrl.getPhotoUrl()+portraitUrl);
            }else{
                portraitDeleteImg.setVisibility(View.GONE);
            }
            // Both ID paths must be present; if only one is set, neither is shown and both URLs
            // stay unset, so each side has to be picked again. The front slot (identityZUrl) takes
            // idCardReverseUrl and the back slot takes idCardPositiveUrl; commitData maps them
            // back the same way.
            if(!TextUtils.isEmpty(driverInfo.idCardPositiveUrl)
                    && !TextUtils.isEmpty(driverInfo.idCardReverseUrl)) {
                identityZUrl = driverInfo.idCardReverseUrl;
                identityFUrl=driverInfo.idCardPositiveUrl;
                identityZdeleteImg.setVisibility(View.VISIBLE);
                identityFdeleteImg.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.get())
                        .load(HttpUrl.getPhotoUrl()+identityZUrl)
                        .apply(mOption)
                        .into(identityZImg);
                Glide.with(MyApplication.get())
                        .load(HttpUrl.getPhotoUrl()+identityFUrl)
                        .apply(mOption)
                        .into(identityFImg);
            }else{
                identityZdeleteImg.setVisibility(View.GONE);
                identityFdeleteImg.setVisibility(View.GONE);
            }
            inputNameTev.setText(driverInfo.driverName);
            // The radio listener is not registered until later in this method, so setChecked does
            // not update sexValue here, and the next line copies the value directly. A sex other
            // than 0 or 1 leaves both buttons unchecked but is still stored.
            if(driverInfo.sex==0) sexWomen.setChecked(true);
            else if(driverInfo.sex==1) sexMen.setChecked(true);
            sexValue = driverInfo.sex;
            inputPhoneTev.setText(driverInfo.driverPhone);
            nowAddressTev.setText(driverInfo.presentAddress);
            inputCardTev.setText(driverInfo.idCard);
            nationalTev.setText(driverInfo.national);
            // Each date is formatted only when positive, so 0 leaves the field blank. One
            // ParseException skips the date fields that follow it.
            try {
                if(driverInfo.birthDate>0) {
                    birthTev.setText(DateUtil.longToString(driverInfo.birthDate, "yyyy-MM-dd"));
                }
                if(driverInfo.idCardBegin>0)
                    startDateTev.setText(DateUtil.longToString(driverInfo.idCardBegin, "yyyy-MM-dd"));
                if(driverInfo.idCardEnd>0)
                    endDateTev.setText(DateUtil.longToString(driverInfo.idCardEnd, "yyyy-MM-dd"));
            }catch (ParseException e){
                e.printStackTrace();
            }
            addressTev.setText(driverInfo.driverAddress);
            linkmanNameTev.setText(driverInfo.emergencyContact);
            linkmanPhoneTev.setText(driverInfo.emergencyContactTelephone);
            linkmanAddressEdit.setText(driverInfo.emergencyContactAddress);

            //公司审核通过时保存公司信息
            if (driverInfo.companyAuditStatus == 1) {
                SharedPreferencesUtil.put("attach","hascompany");
                if (!TextUtils.isEmpty(driverInfo.companyName)) {
                    SharedPreferencesUtil.put("companyExistName", driverInfo.companyName);
                }
                if (!TextUtils.isEmpty(driverInfo.companyCode)) {
                    SharedPreferencesUtil.put("companyExistCode", driverInfo.companyCode);
                }
            }
            SharedPreferencesUtil.put("companyAuditStatus", driverInfo.companyAuditStatus);
        }
        //添加监听
        portraitImg.setOnClickListener((view) -> {
            //判断此图片是否已存在，不存在则上传，存在则预览
            if(TextUtils.isEmpty(portraitUrl)) {
                // The slot code is set before the popup opens, so the later upload callback knows
                // which URL field to fill.
                pUrlType = 31;
                pictureAction(901);
            }else{
                // A photo that already exists opens in the full-screen preview and is not
                // replaced; it has to be deleted first.
                Intent intent = new Intent(getActivity(), PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl()+portraitUrl);
                startActivity(intent);
            }
        });
        identityZImg.setOnClickListener((view) -> {
            if(TextUtils.isEmpty(identityZUrl)) {
                pUrlType = 32;
                pictureAction(902);
            }else{
                Intent intent = new Intent(getActivity(), PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl()+identityZUrl);
                startActivity(intent);
            }
        });
        identityFImg.setOnClickListener((view) -> {
            if(TextUtils.isEmpty(identityFUrl)) {
                pUrlType = 33;
                pictureAction(903);
            }else{
                Intent intent = new Intent(getActivity(), PhotoPreView.class);
                intent.putExtra("photo",  HttpUrl.getPhotoUrl()+identityFUrl);
                startActivity(intent);
            }
        });
        // Clearing the URL to an empty string makes the next tap on the image open the picker. A
        // submit before a new upload sends the empty path.
        portraitDeleteImg.setOnClickListener((view) -> {
            portraitDeleteImg.setVisibility(View.GONE);
            portraitUrl = "";
            portraitImg.setImageDrawable(null);
        });
        identityZdeleteImg.setOnClickListener((view) -> {
            identityZdeleteImg.setVisibility(View.GONE);
            identityZUrl = "";
            identityZImg.setImageDrawable(null);
        });
        identityFdeleteImg.setOnClickListener((view) -> {
            identityFdeleteImg.setVisibility(View.GONE);
            identityFUrl = "";
            identityFImg.setImageDrawable(null);
        });

        commitTev.setOnClickListener((view) -> {
            isPass = false;
            commitData();
        });
        passTev.setOnClickListener((view) -> {
            isPass = true;
            commitData();
        });
        // The check listener fires both for user taps and for setChecked calls made after this
        // point, such as those in recognitionSuccess, so sexValue follows the radio buttons from
        // then on.
        sexRadiogroup.setOnCheckedChangeListener((radioGroup, id) -> {
            if(id==R.id.sex_men) {
                sexValue = 1;
            }
            else if(id==R.id.sex_women) {
                sexValue = 0;
            }
        });
        startDateTev.setOnClickListener((view) -> pickerView(startDateTev));
        endDateTev.setOnClickListener((view) -> pickerView(endDateTev));
        birthTev.setOnClickListener((view) -> pickerView(birthTev));
    }


    /**
     * The keyboard is closed first so it does not cover the picker. Dates are written as
     * yyyy-MM-dd, the same format used for prefilled and recognised dates, and commitData sends
     * this text as entered.
     */
    public void pickerView(final TextView view){
        closeKeyboard();
        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtil.dateToString(date, "yyyy-MM-dd");
                view.setText(time);
            }
        }).build();
        pvTime.show();
    }

    /**
     * 关闭键盘
     */
    public void closeKeyboard(){
        // The same eight input views are added on every call, and the whole list is passed to the
        // keyboard helper.
        keyboardView.add(nowAddressTev);
        keyboardView.add(inputNameTev);
        keyboardView.add(inputCardTev);
        keyboardView.add(nationalTev);
        keyboardView.add(addressTev);
        keyboardView.add(linkmanNameTev);
        keyboardView.add(linkmanPhoneTev);
        keyboardView.add(linkmanAddressEdit);
        SoftKeyboardUtil.hideSoftKeyboard(getActivity(), keyboardView);
    }


    /**
     * 弹出选择图片popupwindow
     */
    public void pictureAction(int requestCode){
        closeKeyboard();
        //设置弹框requestcode
        popupWindow.setRequestCode(requestCode);
        // A newly inflated, unattached view is passed as the anchor for showAtLocation; only
        // gravity and zero offsets set the placement.
        View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pic_popupwindow, null);
        // 显示窗口
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 拍照
     */
    @Override
    public void carmera(int requestCode) {
        // Result codes add a digit to the slot code: 1 for camera, 2 for album. For example, 902
        // becomes 9021 here and 9022 in pohotAlbum. An unknown code starts nothing.
        switch (requestCode) {
            case 901:
                PicTakePhotoUtil.takePhoto(this,9011);
                break;
            case 902:
                PicTakePhotoUtil.takePhoto(this,9021);
                break;
            case 903:
                PicTakePhotoUtil.takePhoto(this,9031);
                break;
        }
    }
    /**
     * 相册
     */
    @Override
    public void pohotAlbum(int requestCode) {
        switch (requestCode) {
            case 901:
                PicFromAlbmUtil.singlePic(this,9012);
                break;
            case 902:
                PicFromAlbmUtil.singlePic(this,9022);
                break;
            case 903:
                PicFromAlbmUtil.singlePic(this,9032);
                break;
        }
    }

    /**
     * 处理相册选图结果
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data,ImageView imageView,ImageView deleteImg) {
        // The album file is uploaded as returned, without the compression applied to camera shots.
        // It is previewed from the local file at once, while the server URL arrives later in
        // uploadUrlSuccess.
        File file = PicFromAlbmUtil.singlePicResult(data);
        uploadPic(file);
        RequestOptions mOptions = new RequestOptions().centerCrop();
        Glide.with(getActivity())
                .load(file.getAbsoluteFile())
                .apply(mOptions)
                .into(imageView);
        deleteImg.setVisibility(View.VISIBLE);
        // uploadPic has already started loading; this call repeats it after the preview is set.
        mLoadingView.startLoading();
    }
    //--------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so the slot's image, delete icon and URL stay
        // as they were.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode) {
            //拍照
            case 9011:
                // Camera results read the file through PicTakePhotoUtil.tempFile, not the Intent.
                // The uncompressed file is previewed and a CompressUtil.thirdCompress copy is
                // uploaded.
                Uri imageUri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                Glide.with(getActivity()).load(imageUri).apply(picGlide()).into(portraitImg);
                portraitDeleteImg.setVisibility(View.VISIBLE);
                uploadPic(CompressUtil.thirdCompress(new File(imageUri.getPath())));
                mLoadingView.startLoading();
                break;
            //相册
            case 9012:
                handleImageOnKitKat(data,portraitImg,portraitDeleteImg);
                break;
            //拍照
            case 9021:
                Uri imageUriZ = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                Glide.with(getActivity()).load(imageUriZ).apply(picGlide()).into(identityZImg);
                identityZdeleteImg.setVisibility(View.VISIBLE);
                uploadPic(CompressUtil.thirdCompress(new File(imageUriZ.getPath())));
                mLoadingView.startLoading();
                break;
            //相册
            case 9022:
                handleImageOnKitKat(data,identityZImg,identityZdeleteImg);
                break;
            //拍照
            case 9031:
                Uri imageUriF = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                Glide.with(getActivity()).load(imageUriF).apply(picGlide()).into(identityFImg);
                identityFdeleteImg.setVisibility(View.VISIBLE);
                uploadPic(CompressUtil.thirdCompress(new File(imageUriF.getPath())));
                mLoadingView.startLoading();
                break;
            //相册
            case 9032:
                handleImageOnKitKat(data,identityFImg,identityFdeleteImg);
                break;

        }
    }

    public RequestOptions picGlide(){
        return new RequestOptions().centerCrop();
    }

    /**
     * 提交信息
     */
    public void commitData(){
        // Only phone and name are checked. Other empty fields are sent as empty strings, and photo
        // URLs may be null (never picked) or empty (deleted).
        if(TextUtils.isEmpty(inputPhoneTev.getText().toString())
                || TextUtils.isEmpty(inputNameTev.getText().toString())) {
            ToastUtil.showToast(getActivity(),"带*的为必填项");
            return;
        }
        DriverInfoReq req = new DriverInfoReq();
        req.presentAddress = nowAddressTev.getText().toString();
        req.driverPhone = inputPhoneTev.getText().toString();
        req.driverCode = driverCode;
        req.driverName = inputNameTev.getText().toString();
        req.idCard = inputCardTev.getText().toString();
        req.birthDate = birthTev.getText().toString();
        req.idCardBegin = startDateTev.getText().toString();
        req.idCardEnd = endDateTev.getText().toString();
        req.sex = sexValue;
        req.emergencyContact = linkmanNameTev.getText().toString();
        req.emergencyContactTelephone = linkmanPhoneTev.getText().toString();
        req.driverAddress = addressTev.getText().toString();
        req.national = nationalTev.getText().toString();
        req.picUrl = portraitUrl;
        // idCardPositiveUrl comes from the back slot and idCardReverseUrl from the front slot, the
        // reverse of the prefill mapping in initFragment, so a loaded record round-trips
        // unchanged.
        req.idCardPositiveUrl = identityFUrl;
        req.idCardReverseUrl = identityZUrl;
        req.emergencyContactAddress = linkmanAddressEdit.getText().toString();
        mPresenter.uploadDriverInfo(req);
        mLoadingView.startLoading();

    }

    public void uploadPic(File file){
        mLoadingView.startLoading();
        // The file is sent as a multipart part named "file" with type image/jpg, whatever format
        // the album returned.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part imgBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mPresenter.requestUploadUrl(imgBody);
    }

    @Override
    public void getDriverInfoSuccess(DriverAuthResq driverInfo) {

    }

    @Override
    public void getDriverInfoFailse(Throwable throwable) {

    }

    @Override
    public void uploadUrlSuccess(UpLoadResq resq) {
        // Only the portrait hides the loading view here. For the ID sides it stays up until
        // recognitionSuccess or recognitionFailed, and a pUrlType outside 31–33 leaves it showing.
        if(pUrlType == 31) {
            mLoadingView.loadingSuccess();
            portraitUrl = resq.url;
        }else if(pUrlType == 32){
            identityZUrl = resq.url;
            // Recognition needs the full public URL and a side flag, "front" or "back", which
            // decides which fields recognitionSuccess fills.
            cardPresenter.getRecognitionInfo(HttpUrl.getPhotoUrl() + identityZUrl,"front");
        }else if(pUrlType == 33){
            identityFUrl = resq.url;
            cardPresenter.getRecognitionInfo(HttpUrl.getPhotoUrl() + identityFUrl,"back");
        }
    }

    @Override
    public void uploadUrlFailed(Throwable throwable) {
        // loadingSuccess is used only to hide the spinner. The string concatenation turns a null
        // message into the text "null" instead of passing null to the toast.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(),""+throwable.getMessage());
    }

    @Override
    public void DriverInfoSuccess() {
        mLoadingView.loadingSuccess();
        SharedPreferencesUtil.put("name",inputNameTev.getText().toString());
        SharedPreferencesUtil.put("phone",inputPhoneTev.getText().toString());
        // Sex is saved as a Chinese label matching sexValue. Any other value leaves the stored
        // label unchanged.
        if(sexValue == 0) SharedPreferencesUtil.put("sex","女");
        else if(sexValue == 1) SharedPreferencesUtil.put("sex","男");
        //如果点击跳过公司认证直接进入
        if(isPass) {
            startActivity(new Intent(getActivity(), HomeActivity.class));
            getActivity().finish();
        }else{
            ((DriverAuthenticationActivity)getActivity()).onCheckedChanged("2");
        }
    }

    @Override
    public void DriverInfoFailed(Throwable throwable) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(),throwable.getMessage());
    }

    @Override
    public void checkSuccess(CompanyResq resq) {

    }

    @Override
    public void checkFailed(Throwable throwable) {
        ToastUtil.showToast(getActivity(),throwable.getMessage());
    }

    /**
     * Routes by pUrlType, which still holds the slot whose upload started this recognition. The
     * front side overwrites name, ID number, ethnicity, birth date, address and sex even if the
     * user typed them.
     */
    @Override
    public void recognitionSuccess(RecognitionResq resq) {
        mLoadingView.loadingSuccess();
        if(pUrlType == 32) {
            inputNameTev.setText(resq.name);
            inputCardTev.setText(resq.id);
            nationalTev.setText(resq.national);
            // birth is read as yyyyMMdd, so "19900115" becomes "1990-01-15". Text shorter than
            // eight characters leaves the field unchanged, and characters after the eighth are
            // dropped.
            if(!TextUtils.isEmpty(resq.birth) && resq.birth.length()>= 8) {
                birthTev.setText(resq.birth.substring(0, 4) + "-" + resq.birth.substring(4, 6) + "-" + resq.birth.substring(6, 8));
            }
            addressTev.setText(resq.address);
            // Checking a button fires the radio listener, so sexValue follows the recognised sex.
            // Text other than 男 or 女 keeps the current choice.
            if("男".equals(resq.sex)) sexMen.setChecked(true);
            else if("女".equals(resq.sex)) sexWomen.setChecked(true);
        }else if(pUrlType == 33){
            // Both dates must have at least eight characters or neither field is updated. For
            // example, issueDate "20150301" and expireDate "20350301" become "2015-03-01" and
            // "2035-03-01".
            if(!TextUtils.isEmpty(resq.issueDate)
                    && resq.issueDate.length()>= 8
                    && !TextUtils.isEmpty(resq.expireDate)
                    && resq.expireDate.length()>= 8) {
                startDateTev.setText(resq.issueDate.substring(0, 4)
                        + "-" + resq.issueDate.substring(4, 6)
                        + "-" + resq.issueDate.substring(6, 8));
                endDateTev.setText(resq.expireDate.substring(0, 4)
                        + "-" + resq.expireDate.substring(4, 6)
                        + "-" + resq.expireDate.substring(6, 8));
            }
        }

    }

    @Override
    public void recognitionFailed(Throwable throwable) {
        // The photo and its URL are kept when recognition fails; only the form fields stay
        // unfilled.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(),throwable.getMessage());
    }

}
