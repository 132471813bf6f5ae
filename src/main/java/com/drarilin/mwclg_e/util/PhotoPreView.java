/*
 * Shows one image full screen in a zoomable PhotoView. The image path or URL comes from the
 * intent's "photo" extra and is loaded with Glide. Tapping the close icon finishes the activity.
 * Views are bound by ButterKnife before init configures them.
 */
package com.drarilin.mwclg_e.util;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;

public class PhotoPreView extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.preview_image)
    PhotoView previewImage;

    @BindView(R.id.finish_img)
    ImageView finishImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        String photo = getIntent().getStringExtra("photo");
        Log.v("preview  photo", photo);
        Glide.with(MyApplication.get()).load(photo).apply(options).into(previewImage);
    }

    public void init(){
        // onClick handles only finish_img, so taps on the photo itself have no effect there.
        previewImage.setOnClickListener(this);
        finishImage.setOnClickListener(this);

        // Turns on gesture zoom, with 200 ms animations and at most 2x scale.
        previewImage.enable();
        previewImage.setAnimaDuring(200);
        previewImage.getAnimaDuring();
        previewImage.setMaxScale(2f);
        previewImage.getMaxScale();
        }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.finish_img:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        // Names the layout that holds the preview_image and finish_img views bound above.
        return R.layout.activity_photo_preview;
    }

}
