package com.drarilin.mwclg_e.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarilin.mwclg_e.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload.
 */
public class CompressUtil {

    /**
     * The longest side is halved until it is at most this many pixels.
     */
    private static final int MAX_SIDE = 1280;

    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a smaller JPEG copy into the app's cache folder and returns it. The original is
     * returned unchanged when it cannot be decoded or the copy cannot be written.
     */
    public static File thirdCompress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        File compressed = new File(MyApplication.get().getCacheDir(), "compress_" + file.getName());
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            bitmap.recycle();
        }
        return compressed;
    }
}
