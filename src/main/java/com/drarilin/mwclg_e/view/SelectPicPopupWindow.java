/*
 * Shows a bottom sheet for choosing a photo from the camera or the album, with a hint image and
 * text at the top. The constructor wires three buttons: album and camera call the
 * PopupWindowListener with the stored requestCode and then dismiss, and cancel only dismisses.
 * Callers set the listener, the request code and, if they wish, the hint through setImage before
 * showing, so a caller can tell requests apart by code.
 */
package com.drarilin.mwclg_e.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarilin.mwclg_e.R;

/**
 * 底部弹出的选择图片对话框
 */
public class SelectPicPopupWindow extends PopupWindow {

    private TextView btn_take_photo;
    private TextView btn_pick_photo;
    private TextView btn_cancel;
    private View mMenuView;

    private ImageView photoImageView;
    private TextView photoHintTev;
    public PopupWindowListener mPopupWindowListener;

    /**
     * Stays 0 until setRequestCode runs. It is read at tap time, so a change made after
     * construction still reaches the listener.
     */
    private int requestCode;

    public SelectPicPopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_pic_popupwindow, null);
        photoImageView = mMenuView.findViewById(R.id.photo_hint_img);
        photoHintTev = mMenuView.findViewById(R.id.photo_hint_text);
        btn_take_photo = mMenuView
                .findViewById(R.id.open_from_camera);
        btn_pick_photo = mMenuView
                .findViewById(R.id.open_album);
        btn_cancel = mMenuView.findViewById(R.id.cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        //设置按钮监听
        btn_pick_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //系统相册的点击事件
                mPopupWindowListener.pohotAlbum(requestCode);
                //销毁弹出框
                dismiss();
            }
        });
        // Follows the same flow as the album button but calls carmera. Both buttons need the
        // listener set beforehand, because neither checks it for null.
        btn_take_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //相机的点击事件
                mPopupWindowListener.carmera(requestCode);
                //销毁弹出框
                dismiss();
            }
        });
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * 设置图片和文字
     */
    public void setImage(Drawable drawable, String name) {
        photoImageView.setImageDrawable(drawable);
        photoHintTev.setText(name);
    }

    /**
     * 设置不同的请求code
     */
    public void setRequestCode(int code) {
        // Overwrites any earlier code, and the next button tap uses the latest value.
        requestCode = code;
    }
    public void setListener(PopupWindowListener mPopupWindowListener) {
        this.mPopupWindowListener = mPopupWindowListener;
    }

    /**
     * Both methods receive the code set through setRequestCode, so one implementation can route
     * its results per request.
     */
    public interface PopupWindowListener {
        void pohotAlbum(int requestCode);

        void carmera(int requestCode);
    }
}
