/*
 * Starts the system camera so it writes a JPEG to a new timestamped file under mwclg on external
 * storage. The file is kept in the static tempFile so code handling the activity result can read
 * it. Each call deletes the previous temp file before making a new one. Below API 24 the camera
 * gets a file Uri; from API 24 on it gets a FileProvider content Uri. The Activity and Fragment
 * versions differ only in the context used and in which component receives the result.
 */
package com.drarilin.mwclg_e.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.drarilin.mwclg_e.base.Constants;

import java.io.File;

public class PicTakePhotoUtil {

    /**
     * Shared by all callers and null until the first capture. It always points at the most recent
     * capture target, so only one capture can be pending at a time.
     */
    public static File tempFile;

    /**
     * The default request code is Constants.REQUEST_CODE_TAKE_PICTURE, which the caller's result
     * handler has to match.
     */
    public static void takePhoto(Activity context){
        takePhoto(context, Constants.REQUEST_CODE_TAKE_PICTURE);
    }
    public static void takePhoto(Fragment fragment){
        takePhoto(fragment, Constants.REQUEST_CODE_TAKE_PICTURE);
    }


    public static void takePhoto(Activity context, int requestCode) {
        // Removes the previous capture's file, so a caller must read it before starting another
        // capture.
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }

        if (Build.VERSION.SDK_INT < 24) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "/mwclg/" + System.currentTimeMillis() + ".jpg");
            // The directory has to exist before the camera app can write the file into it.
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }

            Uri uri = Uri.fromFile(tempFile);
            Intent cameraIntent = new Intent();
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);


            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            context.startActivityForResult(cameraIntent, requestCode);
        } else {
            tempFile = new File(Environment.getExternalStorageDirectory(), "/mwclg/" + System.currentTimeMillis() + ".jpg");
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }

            // The authority must match a FileProvider declared in the manifest, and the file's
            // path must be covered by that provider's paths, or this call throws
            // IllegalArgumentException.
            Uri contentUri =
                    FileProvider.getUriForFile
                            (context, "com.drarilin.mwclg_e.fileProvider", tempFile);

            Intent intent = new Intent();
            // Lets the camera app access the content Uri without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            //设置Action为拍照
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            //将拍取的照片保存到指定URI
            context.startActivityForResult(intent, requestCode);

        }
    }


    /**
     * Works the same as the Activity version, but the result goes to the fragment's
     * onActivityResult.
     */
    public static void takePhoto(final Fragment fragment, int requestCode) {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }


        if (Build.VERSION.SDK_INT < 24) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "/mwclg/" + System.currentTimeMillis() + ".jpg");
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }

            Uri uri = Uri.fromFile(tempFile);

            Intent cameraIntent = new Intent();
            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            fragment.startActivityForResult(cameraIntent, requestCode);
        } else {
            tempFile = new File(Environment.getExternalStorageDirectory(), "/mwclg/" + System.currentTimeMillis() + ".jpg");
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }

            // getContext is null when the fragment is not attached, so this must be called while
            // it is attached.
            Uri contentUri =
                    FileProvider.getUriForFile
                            (fragment.getContext(), "com.drarilin.mwclg_e.fileProvider", tempFile);

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            //设置Action为拍照
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            //将拍取的照片保存到指定URI
            fragment.startActivityForResult(intent, requestCode);

        }
    }

}
