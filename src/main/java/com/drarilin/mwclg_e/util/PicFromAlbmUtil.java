package com.drarilin.mwclg_e.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.drarilin.mwclg_e.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * Picks one picture from the album; the result arrives in the caller's onActivityResult.
 */
public class PicFromAlbmUtil {

    /**
     * Uses request code 188, which the callers' onActivityResult checks for.
     */
    public static void singlePic(Activity activity) {
        singlePic(activity, 188);
    }

    public static void singlePic(Activity activity, int requestCode) {
        activity.startActivityForResult(albumIntent(), requestCode);
    }

    public static void singlePic(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(albumIntent(), requestCode);
    }

    private static Intent albumIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Copies the picked picture into the app's cache folder and returns that file (empty if the
     * picture could not be read).
     */
    public static File singlePicResult(Intent data) {
        File file = new File(MyApplication.get().getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = MyApplication.get().getContentResolver().openInputStream(data.getData());
             BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(Okio.source(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
