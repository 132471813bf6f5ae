/*
 * Shows a driver's profile in five sections (personal info, ID card, driving licence, occupational
 * qualification and carrier company), each with a status badge, and opens an editor screen for
 * each section. On creation it binds the views, sets up listeners and asks DataManagePresenter for
 * the driver's data, with the loading view running until driverInfoSuccess or driverInfoFailed
 * calls back. driverInfoSuccess copies the response into five request objects held as fields.
 * Those objects fill the text views, are passed as Serializable extras to the editors, and supply
 * the image paths for full-screen previews. Returning from any started activity fetches the data
 * again, so the badges show edits made there.
 */
package com.drarilin.mwclg_e.task.data_management;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.req.DataCompanyReq;
import com.drarilin.mwclg_e.bean.req.DataDrivingReq;
import com.drarilin.mwclg_e.bean.req.DataIDcardReq;
import com.drarilin.mwclg_e.bean.req.DataOccupationReq;
import com.drarilin.mwclg_e.bean.req.DataSelfInfoReq;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.task.compact.PreviewContractActivity;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.DateUtil;
import com.drarilin.mwclg_e.util.PhotoPreView;
import com.drarilin.mwclg_e.view.LoadingView;

import java.text.ParseException;

/**
 * Serves both as the click handler for the section links and as the presenter's view, which
 * receives driverInfoSuccess, driverInfoFailed and the other contract callbacks.
 */
public class DataManageActivity extends BaseActivity implements View.OnClickListener, IDataContarct.View {
    @BindView(R.id.driving_status_text)
    TextView drivStatusTev;
    @BindView(R.id.occupation_status_text)
    TextView occupationStatusTev;
    @BindView(R.id.company_status_text)
    TextView companyStatusTev;
    @BindView(R.id.idcard_status_text)
    TextView idcardStatusTev;
    @BindView(R.id.self_status_text)
    TextView selfStatusTev;
    @BindView(R.id.phone_text)
    TextView phoneTev;
    @BindView(R.id.emergency_name_text)
    TextView emergencyNameTev;
    @BindView(R.id.portrait_img)
    ImageView portraitImg;
    @BindView(R.id.emergency_address_text)
    TextView emergencyAddressTev;
    @BindView(R.id.emergency_phone_text)
    TextView emergencyPhoneTev;
    @BindView(R.id.now_address_text)
    TextView nowAddressTev;
    @BindView(R.id.grade_text)
    TextView gradeTev;
    @BindView(R.id.company_text)
    TextView companyTev;

    /**
     * ID card section: two photos plus the fields read from the card.
     */
    @BindView(R.id.idcard_z_img)
    ImageView idcardZImg;
    @BindView(R.id.idcard_f_img)
    ImageView idcardFImg;
    @BindView(R.id.id_name_text)
    TextView idcardNameTev;
    @BindView(R.id.sex_text)
    TextView sex;
    @BindView(R.id.id_number_text)
    TextView idcardNumberTev;
    @BindView(R.id.birth_text)
    TextView birthTev;
    @BindView(R.id.national_text)
    TextView nationalTev;
    @BindView(R.id.address_text)
    TextView addressTev;
    @BindView(R.id.start_id_text)
    TextView startIdTev;
    @BindView(R.id.end_id_text)
    TextView endIdTev;

    /**
     * Driving licence section views.
     */
    @BindView(R.id.driving_img)
    ImageView drivImg;
    @BindView(R.id.vehicle_type_text)
    TextView vehicleTypeTev;
    @BindView(R.id.file_number_text)
    TextView fileNumberTev;
    @BindView(R.id.number_text)
    TextView numberTev;
    @BindView(R.id.examine_text)
    TextView examineTev;
    @BindView(R.id.start_driving_text)
    TextView startDrivTev;
    @BindView(R.id.end_driving_text)
    TextView endDrivTev;

    /**
     * Occupational qualification views, updated only when the upload flag in the response is 1.
     */
    @BindView(R.id.occupational_img)
    ImageView occupationalImg;
    @BindView(R.id.occupation_type_text)
    TextView occupationTypeTev;
    @BindView(R.id.end_occupation_text)
    TextView endOccupationTev;

    /**
     * Company section views; the bank fields are cleared when the response leaves them empty.
     */
    @BindView(R.id.company_type_text)
    TextView companyTypeTev;
    @BindView(R.id.company_name_text)
    TextView companyNameTev;
    @BindView(R.id.bank_name_text)
    TextView bankNameTev;
    @BindView(R.id.bank_count_text)
    TextView bankCountTev;
    /**
     * Links that open the per-section editor screens, the contract preview, or close this screen.
     */
    @BindView(R.id.goto_selfinfo_text)
    TextView gotoSelfInfoTev;
    @BindView(R.id.goto_idcard_text)
    TextView gotoIdCardTev;
    @BindView(R.id.goto_driving_text)
    TextView gotoDrivingTev;
    @BindView(R.id.goto_occupation_text)
    TextView gotoOccupationTev;
    @BindView(R.id.goto_company_text)
    TextView gotoCompanyTev;
    @BindView(R.id.goto_contract_text)
    TextView gotoContractTev;
    @BindView(R.id.back_text)
    TextView backTev;
    @BindView(R.id.preview_contract_ll)
    LinearLayout preContractView;
    /**
     * Each reason icon becomes visible only when its section's audit status is 2. Tapping it shows
     * the reject reason stored in that section's request object.
     */
    @BindView(R.id.idcard_reason_img)
    ImageView idcardReasonImg;
    @BindView(R.id.driving_reason_img)
    ImageView drivReasonImg;
    @BindView(R.id.occupation_reason_img)
    ImageView occupationReasonImg;
    @BindView(R.id.company_reason_img)
    ImageView companyReasonImg;

    /**
     * Working copies of each section's data, refilled on every successful fetch and handed to the
     * editors. Until the first fetch returns they hold only what the request classes start with,
     * so an editor opened early receives unfilled objects.
     */
    public DataSelfInfoReq selfParam = new DataSelfInfoReq();
    public DataIDcardReq idcardParam = new DataIDcardReq();
    public DataDrivingReq drivingParam = new DataDrivingReq();
    public DataOccupationReq occupationParam = new DataOccupationReq();
    public DataCompanyReq companyParam = new DataCompanyReq();

    /**
     * Created in init; every data fetch goes through it.
     */
    public DataManagePresenter mPresenter;
    /**
     * Read once from MyApplication in init, then reused for every fetch and copied into each
     * request object.
     */
    public String driverCode;
    /**
     * Replaced by a new dialog on each showRejectReasonDialog call.
     */
    public CustomCommonDialog mDialog;
    /**
     * Company code from the latest response, passed to the contract preview; null until the first
     * successful fetch.
     */
    public String mCompanyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before init, because init dereferences the bound views straight
        // away.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        gotoSelfInfoTev.setOnClickListener(this);
        gotoIdCardTev.setOnClickListener(this);
        gotoDrivingTev.setOnClickListener(this);
        gotoOccupationTev.setOnClickListener(this);
        gotoCompanyTev.setOnClickListener(this);
        gotoContractTev.setOnClickListener(this);
        backTev.setOnClickListener(this);
        preContractView.setOnClickListener(this);
        // Fetching the driver code before creating the presenter ensures the first getDriverInfo
        // call uses it.
        driverCode = MyApplication.getDriverCode();
        mPresenter = new DataManagePresenter(this, getSchedulers());
        mPresenter.getDriverInfo(driverCode);
        // The spinner starts right after the request is sent; loadingSuccess or loadingFailed in
        // the callbacks ends it.
        mLoadingView.startLoading();
        // After a failure, the reload action restarts the spinner and repeats the same fetch with
        // the same driver code.
        mLoadingView.setOnReloadListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                mLoadingView.startLoading();
                mPresenter.getDriverInfo(driverCode);
            }
        });
        // A preview opens only when the view holds a drawable, that is, once an image has been set
        // on it. The URL is the photo base plus the path in selfParam, so it follows the most
        // recent fetch.
        portraitImg.setOnClickListener(view -> {
            if (portraitImg.getDrawable() != null) {
                Intent intent = new Intent(DataManageActivity.this, PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + selfParam.picUrl);
                startActivity(intent);
            }

        });
        // idcardZImg is loaded from idCardReverseUrl in driverInfoSuccess, and its preview uses
        // the same field, so the shown image and the preview match. idcardFImg pairs with
        // idCardPositiveUrl in the same way.
        idcardZImg.setOnClickListener(view -> {
            if (idcardZImg.getDrawable() != null) {
                Intent intent = new Intent(DataManageActivity.this, PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + idcardParam.idCardReverseUrl);
                startActivity(intent);
            }
        });
        idcardFImg.setOnClickListener(view -> {
            if (idcardFImg.getDrawable() != null) {
                Intent intent = new Intent(DataManageActivity.this, PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + idcardParam.idCardPositiveUrl);
                startActivity(intent);
            }
        });
        drivImg.setOnClickListener(view -> {
            if (drivImg.getDrawable() != null) {
                Intent intent = new Intent(DataManageActivity.this, PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + drivingParam.drivingLicenseUrl);
                startActivity(intent);
            }
        });
        occupationalImg.setOnClickListener(view -> {
            if (occupationalImg.getDrawable() != null) {
                Intent intent = new Intent(DataManageActivity.this, PhotoPreView.class);
                intent.putExtra("photo", HttpUrl.getPhotoUrl() + occupationParam.dgLicenseUrl);
                startActivity(intent);
            }
        });
        // The reason string comes from the last fetch and may be null. The icon is shown only for
        // status 2, so in normal use a reason exists.
        idcardReasonImg.setOnClickListener(view -> {
            showRejectReasonDialog(idcardParam.idCardRejectReason);
        });
        drivReasonImg.setOnClickListener(view -> {
            showRejectReasonDialog(drivingParam.dlRejectReason);
        });
        occupationReasonImg.setOnClickListener(view -> {
            showRejectReasonDialog(occupationParam.dgRejectReason);

        });
    }

    @Override
    public void onClick(View v) {
        // Each editor is started with its own request code (998, 997, 995, 996, 994).
        // onActivityResult ignores the codes and fetches again for all of them.
        switch (v.getId()) {
            case R.id.goto_selfinfo_text:
                Intent intentSelf = new Intent(this, DataSelfInfoActivity.class);
                Bundle bundle = new Bundle();
                // The extra key "self" (and "idcard", "driving", "occu", "company" below) must
                // match the key the matching editor reads.
                bundle.putSerializable("self", selfParam);
                intentSelf.putExtras(bundle);
                startActivityForResult(intentSelf, 998);
                break;
            case R.id.goto_idcard_text:
                Intent intentID = new Intent(this, DataIDCardActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("idcard", idcardParam);
                intentID.putExtras(bundle);
                startActivityForResult(intentID, 997);
                break;
            case R.id.goto_driving_text:
                Intent intentDriving = new Intent(this, DataDrivingActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("driving", drivingParam);
                intentDriving.putExtras(bundle);
                startActivityForResult(intentDriving, 995);
                break;
            case R.id.goto_occupation_text:
                Intent intentOccupation = new Intent(this, DataOccupationalActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("occu", occupationParam);
                intentOccupation.putExtras(bundle);
                startActivityForResult(intentOccupation, 996);
                break;
            case R.id.goto_company_text:
                Intent intentCompany = new Intent(this, DataCompanyActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("company", companyParam);
                intentCompany.putExtras(bundle);
                startActivityForResult(intentCompany, 994);
                break;
            // Both the text link and the preview layout open the contract preview with
            // mCompanyCode, which may be null before data arrives.
            case R.id.goto_contract_text:
            case R.id.preview_contract_ll:
                Intent intentContract = new Intent(this, PreviewContractActivity.class);
                intentContract.putExtra("companyCode", mCompanyCode);
                startActivity(intentContract);
                break;
            case R.id.back_text:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Edits happen in the editor screens, so this screen leaves the modify and upload callbacks of
     * the contract empty.
     */
    @Override
    public void modefySuccess() {

    }

    @Override
    public void modifyFailed(Throwable e) {

    }

    @Override
    public void driverInfoSuccess(DriverAuthResq resq) {
        // Loading ends even for a null response; in that case no view or request object is
        // updated.
        mLoadingView.loadingSuccess();
        if (resq != null) {
            // Centre-cropped images that skip Glide's disk cache, so each refresh downloads the
            // photos again instead of reading a stored disk copy.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            // When all five fields are filled, the label is emptied on a white background.
            if (!TextUtils.isEmpty(resq.driverPhone) && !TextUtils.isEmpty(resq.presentAddress) && !TextUtils.isEmpty(resq.picUrl) &&
                    !TextUtils.isEmpty(resq.emergencyContactTelephone) && !TextUtils.isEmpty(resq.emergencyContact)) {

                selfStatusTev.setText("");
                selfStatusTev.setBackgroundResource(R.color.white);
            } else {
                // The incomplete badge appears when any of phone, address, photo, emergency phone
                // or emergency contact is empty. The emergency address and grading do not count
                // toward this.
                selfStatusTev.setText("待完善");
                selfStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
            }
            // The request object is overwritten field by field, nulls included, so the editor
            // always gets the latest server values.
            selfParam.driverCode = driverCode;
            selfParam.driverPhone = resq.driverPhone;
            selfParam.emergencyContact = resq.emergencyContact;
            selfParam.picUrl = resq.picUrl;
            selfParam.emergencyContactAddress = resq.emergencyContactAddress;
            selfParam.emergencyContactTelephone = resq.emergencyContactTelephone;
            selfParam.presentAddress = resq.presentAddress;
            selfParam.grading = resq.grading;
            selfParam.companyName = resq.companyName;
            // Each view is updated only for a non-null value. If a field turns null on a later
            // fetch, the view keeps its previous text.
            if (resq.driverPhone != null) {
                phoneTev.setText(resq.driverPhone);
            }
            if (resq.emergencyContact != null) {
                emergencyNameTev.setText(resq.emergencyContact);
            }
            if (resq.picUrl != null) {
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl() + resq.picUrl).apply(options).into(portraitImg);
            }
            if (resq.emergencyContactAddress != null) {
                emergencyAddressTev.setText(resq.emergencyContactAddress);
            }
            if (resq.emergencyContactTelephone != null) {
                emergencyPhoneTev.setText(resq.emergencyContactTelephone);
            }
            if (resq.presentAddress != null) {
                nowAddressTev.setText(resq.presentAddress);
            }
            if (resq.grading != null) {
                gradeTev.setText(resq.grading);
            }
            if (resq.companyName != null) {
                companyTev.setText(resq.companyName);
            }


            /******************************************身份证******************************************************/
            idcardParam.driverCode = driverCode;
            // idCardAuditStatus and idCardRejectReason are copied so the editor and the reason
            // dialog can use them.
            idcardParam.idCardReverseUrl = resq.idCardReverseUrl;
            idcardParam.idCardPositiveUrl = resq.idCardPositiveUrl;
            idcardParam.driverName = resq.driverName;
            idcardParam.sex = resq.sex;
            idcardParam.idCard = resq.idCard;
            idcardParam.national = resq.national;
            idcardParam.driverAddress = resq.driverAddress;
            idcardParam.idCardAuditStatus = resq.idCardAuditStatus;
            idcardParam.idCardRejectReason = resq.idCardRejectReason;
            // Timestamps come as longs, with 0 meaning unset, and each non-zero one is formatted
            // as yyyy-MM-dd. A zero leaves the field unchanged, so a date cleared on the server
            // keeps its old string. A ParseException skips the conversions after it in this block.
            try {
                if (resq.birthDate != 0) {
                    idcardParam.birthDate = DateUtil.longToString(resq.birthDate, "yyyy-MM-dd");
                }
                if (resq.idCardBegin != 0) {
                    idcardParam.idCardBegin = DateUtil.longToString(resq.idCardBegin, "yyyy-MM-dd");
                }
                if (resq.idCardEnd != 0) {
                    idcardParam.idCardEnd = DateUtil.longToString(resq.idCardEnd, "yyyy-MM-dd");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The badge shows the audit status only when both photos, name, number, nationality,
            // address and all three dates are present; sex is not checked. An audit status outside
            // 1 to 3 leaves the badge and icon as they were. Example: birthDate 0 with everything
            // else filled gives the incomplete badge whatever the status is.
            if (!TextUtils.isEmpty(resq.idCardReverseUrl) && !TextUtils.isEmpty(resq.idCardPositiveUrl) && !TextUtils.isEmpty(resq.driverName) &&
                    !TextUtils.isEmpty(resq.idCard) && !TextUtils.isEmpty(resq.national) && !TextUtils.isEmpty(resq.driverAddress) &&
                    resq.birthDate != 0 && resq.idCardBegin != 0 && resq.idCardEnd != 0) {
                //1：审核通过  2：审核驳回 3：待审核
                if (resq.idCardAuditStatus == 1) {
                    idcardStatusTev.setText("审核通过");
                    idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                    idcardReasonImg.setVisibility(View.INVISIBLE);
                } else if (resq.idCardAuditStatus == 2) {
                    idcardStatusTev.setText("审核驳回");
                    idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                    idcardReasonImg.setVisibility(View.VISIBLE);
                } else if (resq.idCardAuditStatus == 3) {
                    idcardStatusTev.setText("待审核");
                    idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_f6b35d);
                    idcardReasonImg.setVisibility(View.INVISIBLE);
                }
            } else {
                idcardStatusTev.setText("待完善");
                idcardStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                idcardReasonImg.setVisibility(View.INVISIBLE);
            }
            // These may be null when no date was formatted; TextView.setText(null) then shows
            // empty text.
            birthTev.setText(idcardParam.birthDate);
            startIdTev.setText(idcardParam.idCardBegin);
            endIdTev.setText(idcardParam.idCardEnd);
            // Only 0 and 1 are mapped; any other value leaves the previous text.
            if (resq.sex == 0) {
                sex.setText("女");
            } else if (resq.sex == 1) {
                sex.setText("男");
            }
            // The reverse-side path goes into idcardZImg and the positive side into idcardFImg,
            // matching the preview listeners set in init.
            if (resq.idCardReverseUrl != null) {
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl() + resq.idCardReverseUrl).apply(options).into(idcardZImg);
            }
            if (resq.idCardPositiveUrl != null) {
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl() + resq.idCardPositiveUrl).apply(options).into(idcardFImg);
            }
            if (resq.driverName != null) {
                idcardNameTev.setText(resq.driverName);
            }
            if (resq.idCard != null) {
                idcardNumberTev.setText(resq.idCard);
            }
            if (resq.national != null) {
                nationalTev.setText(resq.national);
            }
            if (resq.driverAddress != null) {
                addressTev.setText(resq.driverAddress);
            }

            /******************************************驾驶证******************************************************/
            drivingParam.driverCode = driverCode;
            // cumulativeScore and validCheckFlag are copied for the editor but are not part of the
            // completeness check below.
            drivingParam.drivingLicenseUrl = resq.drivingLicenseUrl;
            drivingParam.drivingLicenseVehicle = resq.drivingLicenseVehicle;
            drivingParam.drivingLicenseArchivesNum = resq.drivingLicenseArchivesNum;
            drivingParam.cumulativeScore = resq.cumulativeScore;
            drivingParam.validCheckFlag = resq.validCheckFlag;
            drivingParam.dlAuditStatus = resq.dlAuditStatus;
            drivingParam.dlRejectReason = resq.dlRejectReason;
            // Same conversion as the ID card dates: 0 means unset and leaves the field unchanged.
            try {
                if (resq.validFromDate != 0) {
                    drivingParam.validFromDate = DateUtil.longToString(resq.validFromDate, "yyyy-MM-dd");
                }
                if (resq.validToDate != 0) {
                    drivingParam.validToDate = DateUtil.longToString(resq.validToDate, "yyyy-MM-dd");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A complete licence needs the photo, vehicle class, archive number and both validity
            // dates. Example: validToDate 0 forces the incomplete badge even when dlAuditStatus is
            // 1.
            if (!TextUtils.isEmpty(resq.drivingLicenseUrl) && !TextUtils.isEmpty(resq.drivingLicenseVehicle) &&
                    !TextUtils.isEmpty(resq.drivingLicenseArchivesNum) && resq.validFromDate != 0 &&
                    resq.validToDate != 0) {
                //驾驶证审核状态(1审核通过 2驳回 3待审核)
                if (resq.dlAuditStatus == 1) {
                    drivStatusTev.setText("审核通过");
                    drivStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                    drivReasonImg.setVisibility(View.INVISIBLE);
                } else if (resq.dlAuditStatus == 2) {
                    drivStatusTev.setText("审核驳回");
                    drivStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                    drivReasonImg.setVisibility(View.VISIBLE);
                } else if (resq.dlAuditStatus == 3) {
                    drivStatusTev.setText("待审核");
                    drivStatusTev.setBackgroundResource(R.drawable.shape_corner10_f6b35d);
                    drivReasonImg.setVisibility(View.INVISIBLE);
                }
            } else {
                drivStatusTev.setText("待完善");
                drivStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                drivReasonImg.setVisibility(View.INVISIBLE);
            }

            if (resq.drivingLicenseUrl != null) {
                Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl() + resq.drivingLicenseUrl).apply(options).into(drivImg);
            }
            if (resq.drivingLicenseVehicle != null) {
                vehicleTypeTev.setText(resq.drivingLicenseVehicle);
            }
            if (resq.drivingLicenseArchivesNum != null) {
                fileNumberTev.setText(resq.drivingLicenseArchivesNum);
            }
            if (resq.cumulativeScore != null) {
                numberTev.setText(resq.cumulativeScore);
            }
            // Only 1 and 2 are mapped; other values leave the text unchanged.
            if (resq.validCheckFlag == 1) {
                examineTev.setText("已审");
            } else if (resq.validCheckFlag == 2) {
                examineTev.setText("未审");
            }
            // The formatted strings, or null, are shown as they are in the request object.
            startDrivTev.setText(drivingParam.validFromDate);
            endDrivTev.setText(drivingParam.validToDate);

 /*资格证
     驾驶从业资格证上传标识  1：是*/
            occupationParam.driverCode = driverCode;
            // qualifCertUploadFlag decides below whether this section is shown at all.
            occupationParam.dgLicenseUrl = resq.dgLicenseUrl;
            occupationParam.dgLicenseNum = resq.dgLicenseNum;
            occupationParam.dgLicenseType = resq.dgLicenseType;
            occupationParam.dgAuditStatus = resq.dgAuditStatus;
            occupationParam.dgRejectReason = resq.dgRejectReason;
            occupationParam.qualificationCertType = resq.qualificationCertType;
            occupationParam.qualifCertUploadFlag = resq.qualifCertUploadFlag;
            // Dates are converted the same way as in the other sections; dgFirstDate and dgBegin
            // are kept for the editor but not shown here.
            try {
                if (resq.dgFirstDate != 0) {
                    occupationParam.dgFirstDate = DateUtil.longToString(resq.dgFirstDate, "yyyy-MM-dd");
                }
                if (resq.dgBegin != 0) {
                    occupationParam.dgBegin = DateUtil.longToString(resq.dgBegin, "yyyy-MM-dd");
                }
                if (resq.dgEnd != 0) {
                    occupationParam.dgEnd = DateUtil.longToString(resq.dgEnd, "yyyy-MM-dd");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The badge, type, end date and image are updated only when the flag is 1. Otherwise
            // the badge text is cleared, setBackgroundResource(0) removes its background, and the
            // type, date and image views keep whatever they held.
            if (resq.qualifCertUploadFlag == 1) {
//驾驶从业资格证审核状态(1：审核通过  2：审核驳回 3：待审核)
                if (!TextUtils.isEmpty(resq.dgLicenseUrl) && resq.qualificationCertType != 0 &&
                        resq.dgEnd != 0) {
                    // Completeness here needs only the photo path, a non-zero type and an end
                    // date. The licence number and start dates are not checked.
                    if (resq.dgAuditStatus == 1) {
                        occupationStatusTev.setText("审核通过");
                        occupationStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                        occupationReasonImg.setVisibility(View.INVISIBLE);
                    } else if (resq.dgAuditStatus == 2) {
                        occupationStatusTev.setText("审核驳回");
                        occupationStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                        occupationReasonImg.setVisibility(View.VISIBLE);
                    } else if (resq.dgAuditStatus == 3) {
                        occupationStatusTev.setText("待审核");
                        occupationStatusTev.setBackgroundResource(R.drawable.shape_corner10_f6b35d);
                        occupationReasonImg.setVisibility(View.INVISIBLE);
                    }
                } else {
                    occupationStatusTev.setText("待完善");
                    occupationStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                    occupationReasonImg.setVisibility(View.INVISIBLE);

                }
                // Type 1 and 2 get labels; type 0 already failed the completeness check above.
                if (resq.qualificationCertType == 1) {
                    occupationTypeTev.setText("普货");
                } else if (resq.qualificationCertType == 2) {
                    occupationTypeTev.setText("危险品");
                }
                endOccupationTev.setText(occupationParam.dgEnd);
                if (resq.dgLicenseUrl != null) {
                    Glide.with(MyApplication.get()).load(HttpUrl.getPhotoUrl() + resq.dgLicenseUrl).apply(options).into(occupationalImg);
                }
            } else {
                occupationStatusTev.setText("");
                occupationStatusTev.setBackgroundResource(0);
                occupationReasonImg.setVisibility(View.INVISIBLE);

            }

         /*   企业信息    1.审核通过   2. 审核驳回   3待确认归属*/
            //承运类型（0未填写   1无车   2已有分供商）
            if ((!TextUtils.isEmpty(resq.companyName) && !TextUtils.isEmpty(resq.companyCode)
                    && !TextUtils.isEmpty(resq.depositBank) && !TextUtils.isEmpty(resq.bankAccount))
                    || resq.carFreeCarrier != 1) {
                // Together with the outer test, the check runs like this. Carrier 1 needs name,
                // code, bank and account, or the outer else shows incomplete. Carrier 2 passes the
                // outer test but needs name and code here, or this else shows incomplete. Carrier
                // 0 passes both tests and is forced to incomplete just below. Example: carrier 2
                // with an empty company code gives the incomplete badge even though the bank
                // fields are not needed.
                if ((!TextUtils.isEmpty(resq.companyName) && !TextUtils.isEmpty(resq.companyCode))
                        || resq.carFreeCarrier != 2) {
                    // Carrier 0 means the type was never filled in, so the audit status is
                    // ignored.
                    if (resq.carFreeCarrier == 0) {
                        companyStatusTev.setText("待完善");
                        companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                        companyReasonImg.setVisibility(View.INVISIBLE);
                    } else if (resq.companyAuditStatus == 1) {
                        companyStatusTev.setText("审核通过");
                        companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_99d17e);
                        companyReasonImg.setVisibility(View.INVISIBLE);
                    } else if (resq.companyAuditStatus == 2) {
                        companyStatusTev.setText("审核驳回");
                        companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_fe9a99);
                        companyReasonImg.setVisibility(View.VISIBLE);
                    } else if (resq.companyAuditStatus == 3) {
                        // Status 3 has its own label and colour, separate from the pending status
                        // of the other sections.
                        companyStatusTev.setText("待确认归属");
                        companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_8fb8ea);
                        companyReasonImg.setVisibility(View.INVISIBLE);
                    }
                } else {
                    companyStatusTev.setText("待完善");
                    companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                    companyReasonImg.setVisibility(View.INVISIBLE);
                }
            } else {
                companyStatusTev.setText("待完善");
                companyStatusTev.setBackgroundResource(R.drawable.shape_corner10_73c0dc);
                companyReasonImg.setVisibility(View.INVISIBLE);
            }

            // Carrier type 1 uses a string resource and 2 a literal; any other value leaves the
            // previous text.
            if (resq.carFreeCarrier == 1) {
                companyTypeTev.setText(R.string.nocar);
            } else if (resq.carFreeCarrier == 2) {
                companyTypeTev.setText("已有分供商");

            }
            // Unlike the earlier sections, an empty value clears the view here, so stale company
            // data does not stay on screen.
            if (!TextUtils.isEmpty(resq.companyName)) {
                companyNameTev.setText(resq.companyName);
            } else {
                companyNameTev.setText("");
            }
            if (!TextUtils.isEmpty(resq.depositBank)) {
                bankNameTev.setText(resq.depositBank);
            } else {
                bankNameTev.setText("");
            }
            if (!TextUtils.isEmpty(resq.bankAccount)) {
                bankCountTev.setText(resq.bankAccount);
            } else {
                bankCountTev.setText("");
            }
            // companyAuditStatus is copied so the editor can see the current review result.
            companyParam.carFreeCarrier = resq.carFreeCarrier;
            companyParam.companyName = resq.companyName;
            companyParam.companyCode = resq.companyCode;
            companyParam.depositBank = resq.depositBank;
            companyParam.bankAccount = resq.bankAccount;
            companyParam.companyAuditStatus = resq.companyAuditStatus;


            // The contract preview row appears only for carrier type 1.
            if (resq.carFreeCarrier == 1) {
                preContractView.setVisibility(View.VISIBLE);
            } else {
                preContractView.setVisibility(View.GONE);
            }
            // Stored last so the contract preview opens with the code from this response, which
            // may be null.
            mCompanyCode = resq.companyCode;
        }

    }

    @Override
    public void driverInfoFailed(Throwable e) {
        // Puts the loading view into its failed state, from which the reload listener set in init
        // can try again.
        mLoadingView.loadingFailed();
    }

    @Override
    public void uploadPhotoSuccess(UpLoadResq resq) {

    }

    @Override
    public void uploadPhotoFailed(Throwable e) {

    }

    @Override
    public int getLayoutResId() {
        // Layout whose ids match the @BindView annotations above.
        return R.layout.activity_datamanage;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fetches again after any editor returns, whatever the result code, including a cancel.
        // The loading view is not restarted, so the old content stays until the new reply arrives.
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.getDriverInfo(driverCode);

    }

    /**
     * 弹出驳回原因弹框
     */
    public void showRejectReasonDialog(String message) {
        // A new dialog is built on each tap, with one positive button that cancels it. A null
        // message is passed straight through to the dialog.
        mDialog = new CustomCommonDialog(this)
                .setTitle("审核驳回的原因")
                .setMessage(message)
                .setOnlyPositive(true).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        // Shown right away; mDialog keeps only the most recent dialog.
        mDialog.show();
    }

}
