// Stand-in for PictureSelector 2.2.x's option chain (com.luck.picture.lib.PictureSelectionModel),
// which is not served here. Every setter the app chains records its option; the options for the
// custom in-app gallery (columns, crop, sounds, camera button, ...) have nothing to act on, because
// picking is handed to the platform's picker. forResult starts that picker; maxSelectNum,
// selectionMode, selectionMedia, compress and minimumCompressSize shape the result that
// PictureSelector.obtainMultipleResult builds. openExternalPreview shows one image in the app's
// image viewer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    /** The app's own image viewer; it shows the path or URL given in the "photo" extra. */
    private static final String PREVIEW_ACTIVITY = "com.drarilin.mwclg_e.util.PhotoPreView";

    private final Activity activity;
    private final int mimeType;

    int themeStyleId;
    int maxSelectNum = 9;
    int minSelectNum;
    int imageSpanCount;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean previewImage;
    boolean previewVideo;
    boolean enablePreviewAudio;
    boolean isCamera;
    boolean zoomAnim;
    boolean enableCrop;
    boolean compress;
    boolean synOrAsy;
    int overrideWidth;
    int overrideHeight;
    int aspectRatioX;
    int aspectRatioY;
    boolean hideBottomControls;
    boolean isGif;
    boolean freeStyleCropEnabled;
    boolean circleDimmedLayer;
    boolean showCropFrame;
    boolean showCropGrid;
    boolean openClickSound;
    int minimumCompressSizeKb = 100;
    final List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        this.enablePreviewAudio = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        this.hideBottomControls = hide;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        this.freeStyleCropEnabled = enabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        this.circleDimmedLayer = circle;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        this.showCropFrame = show;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        this.showCropGrid = show;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        this.openClickSound = open;
        return this;
    }

    /** Items already chosen; the next result starts with them. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selectionMedia.clear();
        if (media != null) {
            selectionMedia.addAll(media);
        }
        return this;
    }

    /** Picked images smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSizeKb = kb;
        return this;
    }

    /**
     * Opens the platform's picker for images; several may be picked when more than one more is
     * allowed in MULTIPLE mode. The activity gets the answer in onActivityResult with requestCode.
     */
    public void forResult(int requestCode) {
        PictureSelector.pendingRequest = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum - selectionMedia.size() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the item at position (its path: a file or a URL) in the app's image viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent();
        intent.setClassName(activity, PREVIEW_ACTIVITY);
        intent.putExtra("photo", medias.get(position).getPath());
        activity.startActivity(intent);
    }
}
