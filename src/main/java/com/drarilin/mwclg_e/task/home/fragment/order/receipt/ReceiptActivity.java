/*
 * Lets the user pick up to nine images for a waybill, uploads them, and then reports the waybill
 * status with the location held in SharedPreferences. init reads the waybill and its codes from
 * the intent extras, fills the header, and wires the image grid, the picker and the commit button.
 * selectList is the one selection that the grid shows, the picker preselects and the commit
 * uploads. A commit makes two presenter calls in order: uploadListPhotos, whose uploadSuccess
 * supplies the image URL for commitReceipt, and then commitReceipt, whose requestSuccess closes
 * the screen.
 */
package com.drarilin.mwclg_e.task.home.fragment.order.receipt;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.TaskItemResq;
import com.drarilin.mwclg_e.task.home.fragment.order.MonitorStatusEnum;
import com.drarilin.mwclg_e.util.FullyGridLayoutManager;
import com.drarilin.mwclg_e.util.GridItemDecoration;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReceiptActivity extends BaseActivity implements IReceiptContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.distcode_text)
    TextView distCodeTev;
    @BindView(R.id.start_address_text)
    TextView startAddressTev;
    @BindView(R.id.end_address_text)
    TextView endAddressTev;
    @BindView(R.id.receipt_text)
    TextView receiptTev;
    @BindView(R.id.commit_text)
    TextView commitTev;

    public TaskItemResq.Waybill waybill;
    /**
     * All four values come from intent extras. waybillStatus must be a decimal integer string,
     * because init parses it.
     */
    public String mDepartCode, mDistCode, waybillCode, waybillStatus;
    /**
     * The location fields are read once in init, so a location stored while the screen is open is
     * not sent.
     */
    public String longitude;
    public String latitude;
    public String address;

    public GridImageAdapter gridImgAdapter;
    private int themeId;
    /**
     * The same limit goes to both the grid adapter and the picker, so the grid's add slot and the
     * picker agree on nine.
     */
    private int maxselectNu = 9;
    /**
     * Replaced by onActivityResult after each pick. Because onItemClick and the commit read this
     * field, they always see the latest selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Reused between commits and cleared at the start of each one.
     */
    private List<MultipartBody.Part> partList = new ArrayList<>();
    private String punchWaybillCode;
    private String punchStatus;

    private ReceiptPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init, which writes to them right away.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        waybill = (TaskItemResq.Waybill) getIntent().getSerializableExtra("receiptInfo");
        mDepartCode = getIntent().getStringExtra("departCode");
        mDistCode = getIntent().getStringExtra("distCode");
        waybillCode = getIntent().getStringExtra("waybillCode");

        waybillStatus = getIntent().getStringExtra("waybillStatus");
        longitude = SharedPreferencesUtil.getData("longitude", "");
        latitude = SharedPreferencesUtil.getData("latitude", "");
        address = SharedPreferencesUtil.getData("address", "");
        // Integer.parseInt throws NumberFormatException when the waybillStatus extra is missing or
        // not numeric, so this screen cannot open without a numeric status.
        MonitorStatusEnum waybillStatusEnum = MonitorStatusEnum.getInstance(Integer.parseInt(waybillStatus), 0);
        setTitle(waybillStatusEnum.getDesc());
        // The header is filled only when the receiptInfo extra is present. The waybill line shows
        // the waybillCode extra, not a field of the waybill object.
        if (waybill != null) {
            distCodeTev.setText("运单: " + waybillCode);
            startAddressTev.setText("起始地: " + waybill.pickProvince + " " + waybill.pickCity + " " + waybill.pickArea);
            endAddressTev.setText("目的地: " + waybill.receiptProvince + " " + waybill.receiptCity + " " + waybill.receiptArea);
            // The status label comes from waybill.status, while the title comes from the
            // waybillStatus extra, so the two can differ.
            MonitorStatusEnum statusEnum = MonitorStatusEnum.getInstance(waybill.status, 0);
            receiptTev.setText(statusEnum.getDesc());
        }
        mPresenter = new ReceiptPresenter(this, getSchedulers());
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ReceiptActivity.this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // onAddPicClickListener is declared further down but is an instance field initializer, so
        // it is already set when the constructor finishes and before init runs.
        gridImgAdapter = new GridImageAdapter(ReceiptActivity.this, onAddPicClickListener);
        gridImgAdapter.setList(selectList);
        gridImgAdapter.setSelectMax(maxselectNu);
        mRecyclerView.setAdapter(gridImgAdapter);
        mRecyclerView.addItemDecoration(new GridItemDecoration(15, 40));
        gridImgAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click arriving while the selection is empty, before
                // get(position) is called.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReceiptActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReceiptActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReceiptActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // The storage permission is requested when the screen opens. A grant clears the picker's
        // cache directory and a denial only shows a toast; errors are ignored.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(ReceiptActivity.this);
                } else {
                    Toast.makeText(ReceiptActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        commitTev.setOnClickListener(v -> {
            // With no selection, a toast is shown and no request is made.
            if (selectList != null && selectList.size() > 0) {
                mLoadingView.startLoading();
                // Clearing first keeps a second tap from sending the previous commit's parts
                // again.
                partList.clear();
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    //根据路径返回一个指定名称的文件
                    File file = new File(localMedia.getCompressPath());
                    //指定文件的转化类型
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    //将文件转化为表单文件
                    //file:为MultipartBody的key值，上传到服务器之后，一般需要根据这个key值来获取到文件
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    partList.add(part);
                }
                // Only the first of the two steps; the status report starts from uploadSuccess.
                mPresenter.uploadListPhotos(partList);
            } else {
                ToastUtil.showToast(this, "请上传照片");
            }
        });
    }

    /**
     * Only delegates to the superclass, so the title comes from the status enum set in init.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt;
    }

    /**
     * Opens the image picker with the current selectList preselected, so earlier picks stay
     * chosen. The result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ReceiptActivity.this).openGallery(PictureMimeType.ofImage())
                    .theme(themeId)//主题样式设置 具体参考 values/styles
                    .maxSelectNum(maxselectNu)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results are ignored, so cancelling the picker keeps the previous selection.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            gridImgAdapter.setList(selectList);
            gridImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void uploadSuccess(String imgUrl) {
        // The status and waybill code come from the intent extras. The commit sends an empty
        // remark and 0 for ownerType.
        punchStatus = waybillStatus;
        punchWaybillCode = waybillCode;
        // imgUrl is the urls string from the upload response, passed on unchanged.
        mPresenter.commitReceipt(mDepartCode, mDistCode,
                punchWaybillCode, longitude, latitude,
                address, imgUrl, punchStatus, "", 0);
    }

    @Override
    public void uploadFailed(Throwable e) {
        // The selection is kept, so the user can tap commit again to retry the whole upload.
        mLoadingView.loadingFailed();
        ToastUtil.showToast(ReceiptActivity.this, "状态上报失败，请稍后重试！");
    }

    @Override
    public void requestSuccess() {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(ReceiptActivity.this, "状态上报成功");
        // The screen closes only after the status report succeeds; an upload success alone does
        // not close it.
        finish();
    }

    @Override
    public void requestFailed(Throwable e) {
        // Same message as an upload failure, so the user cannot tell which of the two steps
        // failed.
        mLoadingView.loadingFailed();
        ToastUtil.showToast(ReceiptActivity.this, "状态上报失败，请稍后重试！");
    }
}
