// Stand-in for PictureSelector 2.2.x's entry point (com.luck.picture.lib.PictureSelector), which is
// not served here. Only the members the app calls. Picking is handed to the platform's picker (see
// PictureSelectionModel.forResult); obtainMultipleResult turns the picker's answer into LocalMedia
// with file paths: content Uris are copied into the cache folder, and with compress(true) each image
// also gets a compressed JPEG copy (getCompressPath). Video and audio are handed to a player app.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static final String TAG = "PictureSelector";
    /** Compressed images are scaled down by powers of two until their long side is at most this. */
    private static final int COMPRESS_MAX_SIDE = 1600;
    private static final int COMPRESS_QUALITY = 80;

    /** Options of the last forResult, read back when its answer arrives. */
    static PictureSelectionModel pendingRequest;
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, 0).theme(themeStyleId);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        activity.startActivity(intent);
    }

    /**
     * The items chosen: those passed to selectionMedia, then the newly picked ones (from the
     * Intent's clipData, else its data), up to maxSelectNum in all.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel request = pendingRequest;
        List<LocalMedia> result = new ArrayList<>();
        int max = Integer.MAX_VALUE;
        if (request != null) {
            result.addAll(request.selectionMedia);
            max = request.maxSelectNum;
        }
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            LocalMedia media = toLocalMedia(uris.get(i), i);
            if (media == null) {
                continue;
            }
            if (request != null && request.compress) {
                media.setCompressPath(compress(media.getPath(), request.minimumCompressSizeKb));
            }
            result.add(media);
        }
        return result;
    }

    /** A LocalMedia whose path is a file: the Uri's own file, or a copy of its content in the cache folder. */
    private static LocalMedia toLocalMedia(Uri uri, int index) {
        LocalMedia media = new LocalMedia();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            media.setPath(path);
            media.setPictureType(MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));
            return media;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File out = new File(PictureFileUtils.cacheDir(appContext),
                "pick_" + System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            out.delete();
            return null;
        }
        media.setPath(out.getAbsolutePath());
        media.setPictureType(type);
        return media;
    }

    /**
     * Writes a smaller JPEG copy of the image at path into the cache folder and returns its path.
     * Files under minimumKb, and files that do not decode as images, are used as they are.
     */
    private static String compress(String path, int minimumKb) {
        File source = new File(path);
        if (source.length() < minimumKb * 1024L) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(PictureFileUtils.cacheDir(appContext),
                "compress_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, os);
        } catch (IOException e) {
            Log.w(TAG, "cannot compress " + path, e);
            return path;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
