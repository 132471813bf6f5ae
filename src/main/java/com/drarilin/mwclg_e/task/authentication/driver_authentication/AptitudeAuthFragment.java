/*
 * Collects a driver's qualification details (license photo, permitted vehicle class, archive
 * number, cumulative score, audit status, validity dates, occupational certificate photo and type)
 * and submits them through DriverAuthenticationPresenter. On creation it fills the form from the
 * host activity's stored driver info, then wires the listeners. Tapping an empty photo sets
 * pUrlType and opens the picture popup. The camera or album result is shown on screen and
 * uploaded, and uploadUrlSuccess uses pUrlType to decide which URL field gets the returned path. A
 * driving-license upload also triggers recognition, whose result fills the text fields. Navigation
 * goes through the host's onCheckedChanged: "1" to go back, "3" after a successful submit.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.drarilin.mwclg_e.base.BaseFragment;
import com.drarilin.mwclg_e.bean.req.DriverAptitudeReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.RecognitionResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.http.license_recognition.DrivingRecognitionContract;
import com.drarilin.mwclg_e.http.license_recognition.DrivingRecognitionPresenter;
import com.drarilin.mwclg_e.util.CompressUtil;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.PhotoPreView;
import com.drarilin.mwclg_e.util.PicFromAlbmUtil;
import com.drarilin.mwclg_e.util.PicTakePhotoUtil;
import com.drarilin.mwclg_e.util.SoftKeyboardUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.LoadingView;
import com.drarilin.mwclg_e.view.SelectPicPopupWindow;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 资质信息
 */

public class AptitudeAuthFragment extends BaseFragment implements IDriverAuthenticationContarct.View, SelectPicPopupWindow.PopupWindowListener, DrivingRecognitionContract.View {

    /**
     * These fields are filled by the generated binder when ButterKnife.bind runs in onCreateView.
     * They are null before that and again after unbind.
     */
    @BindView(R.id.logout_account_text)
    TextView nextStepTev;
    @BindView(R.id.back_text)
    TextView backTev;
    @BindView(R.id.driving_img)
    ImageView drivingImg;
    @BindView(R.id.driving_delete_img)
    ImageView drivingDeleteImg;
    @BindView(R.id.input_vehicle_type)
    EditText inputVehicleType;
    @BindView(R.id.input_file_number)
    EditText inputFileNumber;
    @BindView(R.id.cycle_score_edit)
    EditText cycleScoreEdit;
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
    @BindView(R.id.dangerous_img)
    ImageView dangerousImg;
    @BindView(R.id.dangerous_delete_img)
    ImageView dangerousDeleteImg;
    @BindView(R.id.occupational_end_date_text)
    TextView occupationalEndDate;
    @BindView(R.id.aptitude_radiogroup)
    RadioGroup aptitudeRadioGroup;
    @BindView(R.id.ordinary_rb)
    RadioButton ordinaryRb;
    @BindView(R.id.dangerous_rb)
    RadioButton dangerousRb;
    @BindView(R.id.about_occupation_view)
    LinearLayout aboutOccupationView;
    @BindView(R.id.isoffer_rg)
    RadioGroup isOfferRg;
    @BindView(R.id.offer_rb)
    RadioButton offerRb;
    @BindView(R.id.dont_offer_rb)
    RadioButton dontOfferRb;

    /**
     * The same LoadingView is both the fragment's root view and its busy indicator. Each
     * startLoading is ended by loadingSuccess in a presenter callback.
     */
    public LoadingView mLoadingView;
    public DriverAuthenticationPresenter mPresenter;
    public DrivingRecognitionPresenter drivingPresenter;
    public SelectPicPopupWindow popupWindow;
    /**
     * Values are 1 (audited) and 2 (pending), copied into validCheckFlag on submit. It is 0 until
     * the stored info or the radio group sets it.
     */
    public int auditValue;
    public String driverCode;
    public TimePickerView pvTime;
    /**
     * Set to 34 (driving license) or 35 (occupational certificate) when an empty photo is tapped.
     * It is the only link between an upload response and the photo it belongs to.
     */
    public int pUrlType;
    /**
     * Views whose soft keyboard is hidden before the date picker or photo popup opens. Items are
     * appended on every call.
     */
    public List<View> keyboardView = new ArrayList<>();
    /**
     * Server-relative photo paths; the full URL is HttpUrl.getPhotoUrl() plus the path. A null or
     * empty value means there is no photo, so a tap opens the picker instead of the preview.
     */
    public String drivingUrl;
    public String occupatinalUrl;
    private DriverAuthResq driverInfo;
    /**
     * 1 is ordinary driver and 2 is dangerous-goods driver, sent as qualificationCertType.
     */
    public int occupationType=0;//默认以上都没勾选
    public int isOccupationAbout=0; //0未选择，1，有  2，无

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // LoadingView inflates the layout itself and serves as the bind source. Binding must
        // happen before initFragment because initFragment reads the bound views.
        mLoadingView = new LoadingView(getActivity(), R.layout.fragment_auth_aptitude);
        ButterKnife.bind(this, mLoadingView);
        initFragment();
        return mLoadingView;
    }

    public void initFragment() {
        // Cached here and sent as req.driverCode on every submit.
        driverCode = MyApplication.getDriverCode();
        popupWindow = new SelectPicPopupWindow(getActivity());
        popupWindow.setListener(this);
        mPresenter = new DriverAuthenticationPresenter(this, getSchedulers());
        drivingPresenter = new DrivingRecognitionPresenter(this, getSchedulers());

        // Casts the host activity, so this fragment only works inside
        // DriverAuthenticationActivity; any other host throws ClassCastException.
        driverInfo = ((DriverAuthenticationActivity) getActivity()).getDriverInfo();
        if (driverInfo != null) {//重新赋值信息
            // Server images skip Glide's disk cache, so each load fetches from the network instead
            // of reusing a stored copy.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (!TextUtils.isEmpty(driverInfo.drivingLicenseUrl)) {//驾驶证
                drivingUrl = driverInfo.drivingLicenseUrl;
                drivingDeleteImg.setVisibility(View.VISIBLE);
                Glide.with(getActivity().getApplicationContext()).load(HttpUrl.getPhotoUrl() + drivingUrl).apply(options).into(drivingImg);
            } else {
                drivingDeleteImg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(driverInfo.dgLicenseUrl)) {//职业证
                occupatinalUrl = driverInfo.dgLicenseUrl;
                dangerousDeleteImg.setVisibility(View.VISIBLE);
                Glide.with(getActivity().getApplicationContext()).load(HttpUrl.getPhotoUrl() + occupatinalUrl).apply(options).into(dangerousImg);
            } else {
                dangerousDeleteImg.setVisibility(View.GONE);
            }
            inputVehicleType.setText(driverInfo.drivingLicenseVehicle); //准驾车型
            inputFileNumber.setText(driverInfo.drivingLicenseArchivesNum);//档案编号
            cycleScoreEdit.setText(driverInfo.cumulativeScore); //累计记分
            // Flag 1 checks "audited", flag 2 checks "pending", and any other value leaves both
            // unchecked. The group listener is registered further down, so auditValue is set from
            // the flag here.
            if (driverInfo.validCheckFlag == 1) {//是否审验当前
                auditedBtn.setChecked(true);
            } else if (driverInfo.validCheckFlag == 2) {
                auditBtn.setChecked(true);
            }
            auditValue = driverInfo.validCheckFlag;
            // Stored dates are epoch-based longs. A value of zero or less leaves its text view
            // empty. A ParseException skips every date after the one that failed.
            try {
                if (driverInfo.validFromDate > 0) {//开始时间
                    startDateTev.setText(DateUtil.longToString(driverInfo.validFromDate, "yyyy-MM-dd"));
                }
                if (driverInfo.validToDate > 0) {//结束时间
                    endDateTev.setText(DateUtil.longToString(driverInfo.validToDate, "yyyy-MM-dd"));
                }
                if (driverInfo.dgEnd > 0) {//从业资格证
                    occupationalEndDate.setText(DateUtil.longToString(driverInfo.dgEnd, "yyyy-MM-dd"));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // With no stored path, the tap selects type 34 and popup code 904; otherwise it opens a
        // preview of the full server URL.
        drivingImg.setOnClickListener((view) -> {
            if (TextUtils.isEmpty(drivingUrl)) {
                pUrlType = 34;
                pictureAction(904);
            } else {
                Intent intent = new Intent(getActivity(), PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + drivingUrl);
                startActivity(intent);
            }
        });
        dangerousImg.setOnClickListener((view -> {
            if (TextUtils.isEmpty(occupatinalUrl)) {
                pUrlType = 35;
                pictureAction(905);
            } else {
                Intent intent = new Intent(getActivity(), PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + occupatinalUrl);
                startActivity(intent);
            }
        }));
        // Clearing the path to "" makes the next tap open the picker again, and a submit then
        // sends "" for this photo.
        drivingDeleteImg.setOnClickListener(view -> {//驾驶证图片删除
            drivingDeleteImg.setVisibility(View.GONE);
            drivingUrl = "";
            drivingImg.setImageDrawable(null);
        });
        dangerousDeleteImg.setOnClickListener(view -> {//职业资格证删除图片
            dangerousDeleteImg.setVisibility(View.GONE);
            occupatinalUrl = "";
            dangerousImg.setImageDrawable(null);
        });
        nextStepTev.setOnClickListener(view -> {
            commitData();
        });

        backTev.setOnClickListener(view -> {//返回
            ((DriverAuthenticationActivity) getActivity()).onCheckedChanged("1");
        });
        startDateTev.setOnClickListener((view -> {//开始时间
            pickerView(startDateTev);
        }));
        endDateTev.setOnClickListener((view -> {//结束时间
            pickerView(endDateTev);
        }));
        occupationalEndDate.setOnClickListener((view -> {//从业资格证到期日期
            pickerView(occupationalEndDate);
        }));
        // Only fires for changes after registration, which is why the prefill above sets
        // auditValue directly. Any other id leaves the value unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {//是否审验当前按钮
            if (checkedId == R.id.audited_radiobutton) {//已审验
                auditValue = 1;
            } else if (checkedId == R.id.audit_radiobutton) {//待审验
                auditValue = 2;
            }
        });

        // occupationType stays 0 unless one of the two buttons is picked. Any other checked id
        // leaves the last value in place.
        aptitudeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//从业资格证勾选 普通驾驶员，危险品驾驶员，以上都没有
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ordinary_rb){//普通驾驶员
                    occupationType = 1;
                }else if(checkedId == R.id.dangerous_rb){//危险品驾驶员
                    occupationType = 2;
                }
            }
        });

        // Shows the occupational-certificate section only for "offered" and records 1 or 2 in
        // isOccupationAbout, which is sent as qualifCertUploadFlag.
        isOfferRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//是否开具过从业资格证勾选 有
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.offer_rb){//已经开具过
                    aboutOccupationView.setVisibility(View.VISIBLE);
                    isOccupationAbout = 1;
                }else if(checkedId == R.id.dont_offer_rb){//没有
                    aboutOccupationView.setVisibility(View.GONE);
                    isOccupationAbout = 2;
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. Only the ACTION_DOWN
        // of the back key is consumed, routing to step "1" just like the back text.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((DriverAuthenticationActivity) getActivity()).onCheckedChanged("1");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Dates are sent as the "yyyy-MM-dd" text shown in the views, or "" when unset, not as longs.
     * DriverInfoSuccess or DriverInfoFailed ends the loading started below.
     */
    public void commitData() {//提交资质信息
        DriverAptitudeReq req = new DriverAptitudeReq();
        req.driverCode = driverCode;
        req.drivingLicenseVehicle = inputVehicleType.getText().toString();
        req.drivingLicenseArchivesNum = inputFileNumber.getText().toString();
        req.cumulativeScore = cycleScoreEdit.getText().toString();
        req.validCheckFlag = auditValue;

        req.validFromDate = startDateTev.getText().toString();
        req.validToDate = endDateTev.getText().toString();
        req.dgLicenseUrl = occupatinalUrl;
        req.dgEnd = occupationalEndDate.getText().toString();
        req.drivingLicenseUrl = drivingUrl;
        req.qualificationCertType = occupationType;
        req.qualifCertUploadFlag=isOccupationAbout;
        mPresenter.uploadDriverAptitude(req);

        mLoadingView.startLoading();
    }

    /**
     * Builds a new picker on every call. The chosen date is written into tx in "yyyy-MM-dd" form,
     * which commitData later reads back as text.
     */
    public void pickerView(TextView tx) {//选择时间键盘
        keyboardView.add(inputVehicleType);
        keyboardView.add(inputFileNumber);
        SoftKeyboardUtil.hideSoftKeyboard(getActivity(), keyboardView);

        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtil.dateToString(date, "yyyy-MM-dd");
                tx.setText(time);
            }
        }).build();
        pvTime.show();
    }

    @Override
    public void uploadUrlSuccess(UpLoadResq resq) {
        // For type 34, loading keeps running because recognition follows, and recognitionSuccess
        // or recognitionFailed ends it. Type 35 ends loading at once. Any other type stores
        // nothing and leaves loading running.
        if (pUrlType == 34) {
            drivingUrl = resq.url;
            drivingPresenter.getDrivingRecognitionInfo(HttpUrl.getPhotoUrl() + drivingUrl);
        } else if (pUrlType == 35) {
            mLoadingView.loadingSuccess();
            occupatinalUrl = resq.url;
        }
    }

    @Override
    public void uploadUrlFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(), "" + e.getMessage());
    }


    @Override
    public void DriverInfoSuccess() {
        mLoadingView.loadingSuccess();
        ((DriverAuthenticationActivity) getActivity()).onCheckedChanged("3");
    }

    @Override
    public void DriverInfoFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(getActivity(), "" + e.getMessage());
    }

    @Override
    public void getDriverInfoSuccess(DriverAuthResq resq) {

    }

    @Override
    public void getDriverInfoFailse(Throwable e) {

    }

    /**
     * The popup stores the request code (904 or 905) and passes it back through carmera or
     * pohotAlbum. A freshly inflated view is used as the anchor.
     */
    public void pictureAction(int requestCode) {
        keyboardView.add(inputVehicleType);
        keyboardView.add(inputFileNumber);
        SoftKeyboardUtil.hideSoftKeyboard(getActivity(), keyboardView);
        popupWindow.setRequestCode(requestCode);
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.view_pic_popupwindow, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void carmera(int requestCode) {
        switch (requestCode) {
            case 904://驾驶证
                PicTakePhotoUtil.takePhoto(this, 9041);
                break;
            case 905://从业资格证
                PicTakePhotoUtil.takePhoto(this, 9051);
                break;
            default:
                break;
        }
    }

    @Override
    public void pohotAlbum(int requestCode) {
        switch (requestCode) {
            case 904:
                PicFromAlbmUtil.singlePic(this, 9042);
                break;
            case 905:
                PicFromAlbmUtil.singlePic(this, 9052);
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the album pick to a file and uploads it without compression, unlike the camera
     * path. It shows the picture locally and reveals the delete icon.
     */
    @TargetApi(19)
    private void handleImageOnKitKat(Intent data, ImageView img, ImageView delete) {
        File file = PicFromAlbmUtil.singlePicResult(data);
        uploadPic(file);
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(getActivity()).load(file).apply(options).into(img);// 在屏幕上显示
        delete.setVisibility(View.VISIBLE);
        mLoadingView.startLoading();
    }


    /**
     * Sends a multipart part named "file" with type image/jpg. The response arrives in
     * uploadUrlSuccess or uploadUrlFailed.
     */
    public void uploadPic(File outputImage) {
        mLoadingView.startLoading();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), outputImage);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", outputImage.getName(), requestFile);
        mPresenter.requestUploadUrl(body);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the image and stored path stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9041://驾驶证
                    // Both camera cases read the shared PicTakePhotoUtil.tempFile. The full photo
                    // is displayed, while the upload uses the copy from
                    // CompressUtil.thirdCompress.
                    Uri driuri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                    Glide.with(getActivity()).load(driuri).apply(picGlide()).into(drivingImg);// 在屏幕上显示
                    drivingDeleteImg.setVisibility(View.VISIBLE);
                    uploadPic(CompressUtil.thirdCompress(new File(driuri.getPath())));
                    mLoadingView.startLoading();
                    break;
                case 9042:
                    handleImageOnKitKat(data, drivingImg, drivingDeleteImg);
                    break;
                case 9051://从业资格证
                    Uri occuri = Uri.fromFile(new File(PicTakePhotoUtil.tempFile.getAbsolutePath()));
                    Glide.with(getActivity()).load(occuri).apply(picGlide()).into(dangerousImg);// 在屏幕上显示
                    dangerousDeleteImg.setVisibility(View.VISIBLE);
                    uploadPic(CompressUtil.thirdCompress(new File(occuri.getPath())));
                    mLoadingView.startLoading();
                    break;
                case 9052:
                    handleImageOnKitKat(data, dangerousImg, dangerousDeleteImg);
                    break;
                default:
                    break;
            }
        }
    }

    public RequestOptions picGlide() {
        return new RequestOptions().centerCrop();
    }

    @Override
    public void recognitionSuccess(RecognitionResq resq) {
        mLoadingView.loadingSuccess();
        if (resq != null) {
            if (resq.certificateNo != null) {
                inputFileNumber.setText(resq.certificateNo);
            }
            if (resq.quasiDrivingType != null) {
                inputVehicleType.setText(resq.quasiDrivingType);
            }
            // Recognized dates arrive as "yyyyMMdd" text and are reformatted to the "yyyy-MM-dd"
            // form the submit sends. Values shorter than 8 characters are skipped.
            if (resq.validStartDate != null && resq.validStartDate.length() >= 8) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Date date = null;
                try {
                    date = format.parse(resq.validStartDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String timestr = DateUtil.dateToString(date, "yyyy-MM-dd");
                startDateTev.setText(timestr);
            }
            // When no validity period is returned, the end date is derived from the raw start
            // string through DateUtil.getDateStr with 6. A period shorter than 8 characters leaves
            // the end date unchanged.
            if (resq.validityPeriod == null) {
                endDateTev.setText(DateUtil.getDateStr(resq.validStartDate, 6));
            } else if (resq.validityPeriod.length() >= 8) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Date date = null;
                try {
                    date = format.parse(resq.validityPeriod);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String timestr = DateUtil.dateToString(date, "yyyy-MM-dd");
                endDateTev.setText(timestr);
            }
        }
    }


    @Override
    public void recognitionFailed(Throwable e) {
        mLoadingView.loadingSuccess();
    }
}
