/*
 * Sets up a form with radio buttons named by getKinds, a remark field and a photo grid, then
 * uploads the photos when the commit text is tapped. The upload answers through uploadSuccess,
 * which commits the chosen kind with the returned URL. That commit answers through requestSuccess,
 * which closes the screen, or through requestFailed. selectList is shared by the picker result,
 * the grid adapter and the commit handler. Subclasses change only getKinds and getWaybillCode.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.abnormal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.task.home.fragment.order.MonitorStatusEnum;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.GridImageAdapter;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.IReceiptContract;
import com.drarilin.mwclg_e.task.home.fragment.order.receipt.ReceiptPresenter;
import com.drarilin.mwclg_e.util.FullyGridLayoutManager;
import com.drarilin.mwclg_e.util.GridItemDecoration;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Reports an abnormality of a task (extras departCode, distCode): one of two kinds, a note and
 * photos. As in ReceiptActivity the photos are uploaded first, then the kind is committed to
 * monitor/add with the returned URLs, owner type 2.
 */
public class AbnormalActivity extends BaseActivity implements IReceiptContract.View {

    @BindView(R.id.first_kind_rb)
    RadioButton firstKindRb;
    @BindView(R.id.second_kind_rb)
    RadioButton secondKindRb;
    @BindView(R.id.remark_edit)
    EditText remarkEdt;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.commit_text)
    TextView commitTev;

    /**
     * Filled from the intent extras in init; they are null when the caller did not supply them.
     */
    public String mDepartCode, mDistCode;
    public String longitude;
    public String latitude;
    public String address;

    public GridImageAdapter gridImgAdapter;
    /**
     * Passed to both the picker and the adapter, so the add cell disappears once 9 photos are
     * picked.
     */
    private int maxselectNu = 9;
    /**
     * The same list object is handed to the adapter; onActivityResult replaces it, so setList must
     * be called again after that.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private ReceiptPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_abnormal;
    }

    /**
     * The two kinds offered, code and text, in the order of the two radio buttons.
     */
    protected String[][] getKinds() {
        // Each call builds a new array; row 0 belongs to firstKindRb and row 1 to secondKindRb,
        // and each row holds the code first and the text second.
        return new String[][]{
                {String.valueOf(MonitorStatusEnum.EX_ACCIDENT_FAULT.getCode()), MonitorStatusEnum.EX_ACCIDENT_FAULT.getDesc()},
                {String.valueOf(MonitorStatusEnum.EX_JAM.getCode()), MonitorStatusEnum.EX_JAM.getDesc()}};
    }

    /**
     * A task's abnormality names no waybill: "" as the task-level commits of the neighbours send.
     */
    protected String getWaybillCode() {
        return "";
    }

    public void init() {
        mDepartCode = getIntent().getStringExtra("departCode");
        mDistCode = getIntent().getStringExtra("distCode");
        // These values come from SharedPreferences and are "" if nothing was ever stored, and ""
        // is what gets sent then.
        longitude = SharedPreferencesUtil.getData("longitude", "");
        latitude = SharedPreferencesUtil.getData("latitude", "");
        address = SharedPreferencesUtil.getData("address", "");
        firstKindRb.setText(getKinds()[0][1]);
        secondKindRb.setText(getKinds()[1][1]);
        // The presenter reports back through this activity's upload and request callbacks.
        mPresenter = new ReceiptPresenter(this, getSchedulers());
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // The current selection is handed back to the picker, so reopening the gallery starts with
        // the earlier photos already chosen.
        gridImgAdapter = new GridImageAdapter(this, () ->
                PictureSelector.create(AbnormalActivity.this).openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(maxselectNu)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .compress(true)
                        .selectionMedia(selectList)
                        .forResult(PictureConfig.CHOOSE_REQUEST));
        gridImgAdapter.setList(selectList);
        gridImgAdapter.setSelectMax(maxselectNu);
        mRecyclerView.setAdapter(gridImgAdapter);
        mRecyclerView.addItemDecoration(new GridItemDecoration(15, 40));
        commitTev.setOnClickListener(v -> {
            // Photos are required; with none picked, only a toast is shown and nothing is sent.
            if (selectList != null && selectList.size() > 0) {
                // Started here and ended by every success and failure callback below.
                mLoadingView.startLoading();
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    // Reads the compressed file, which the picker produces because compress(true)
                    // is set.
                    File file = new File(localMedia.getCompressPath());
                    // Every photo goes under the same form field "file" with type image/jpg.
                    partList.add(MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/jpg"), file)));
                }
                mPresenter.uploadListPhotos(partList);
            } else {
                ToastUtil.showToast(this, "请上传照片");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the shared list with the picker's result; the adapter is pointed at the new
            // list before it redraws.
            selectList = PictureSelector.obtainMultipleResult(data);
            gridImgAdapter.setList(selectList);
            gridImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadSuccess(String imgUrl) {
        // When neither radio button is checked, the second kind is sent. Example: with the base
        // kinds, a checked first button sends the EX_ACCIDENT_FAULT code.
        String status = firstKindRb.isChecked() ? getKinds()[0][0] : getKinds()[1][0];
        // Owner type 2 is StatusOwnerEnum.WAYBILL_DEPART; the waybill code comes from
        // getWaybillCode, which is "" here.
        mPresenter.commitReceipt(mDepartCode, mDistCode, getWaybillCode(), longitude, latitude,
                address, imgUrl, status, remarkEdt.getText().toString(), 2);
    }

    @Override
    public void uploadFailed(Throwable e) {
        // loadingSuccess is also used on failure, because it is what hides the loading view.
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "异常上报失败，请稍后重试！");
    }

    @Override
    public void requestSuccess() {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "异常上报成功");
        // Only a successful commit closes the screen; on failure the form stays open for another
        // try.
        finish();
    }

    @Override
    public void requestFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(this, "异常上报失败，请稍后重试！");
    }
}
