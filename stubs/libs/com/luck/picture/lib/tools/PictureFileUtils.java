// Stand-in for PictureSelector 2.2.x's file helper (com.luck.picture.lib.tools.PictureFileUtils),
// which is not served here. deleteCacheDirFile is the member the app calls; cacheDir is the folder
// in the app's cache where this stand-in keeps copies and compressed versions of picked images.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private static final String DIR = "picture_selector";

    private PictureFileUtils() {
    }

    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), DIR);
        dir.mkdirs();
        return dir;
    }

    /** Deletes the picked-image copies and compressed files kept in the cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
