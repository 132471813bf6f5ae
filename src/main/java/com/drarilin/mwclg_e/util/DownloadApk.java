/*
 * Fetches the file at mFileUrl with the client from HttpAPI.setSSL and streams the body into
 * update.apk in the app's external files folder, replacing any earlier copy. It then starts an
 * ACTION_VIEW intent typed as an APK. A failed response or an IOException ends run before the
 * intent, so the installer only opens after the whole body has been written.
 */
package com.drarilin.mwclg_e.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.drarilin.mwclg_e.http.HttpAPI;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the new APK and opens the system installer with it. Run it on its own thread.
 */
public class DownloadApk implements Runnable {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Context mContext;
    private final String mFileUrl;

    /**
     * fileUrl must be an absolute URL.
     */
    public DownloadApk(Context context, String fileUrl) {
        mContext = context;
        mFileUrl = fileUrl;
    }

    @Override
    public void run() {
        // The app's own external folder needs no storage permission; file_paths covers it.
        File file = new File(mContext.getExternalFilesDir(null), "update.apk");
        Request request = new Request.Builder().url(mFileUrl).build();
        // try-with-resources closes the response, and with it the body, on every path, including
        // the early return.
        try (Response response = HttpAPI.setSSL().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return;
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                // writeAll copies until the source is exhausted, and closing the inner try flushes
                // the sink before the installer reads the file.
                sink.writeAll(response.body().source());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Below API 24 a file Uri is passed; from 24 on, the FileProvider authority gives a
        // content Uri, and the read grant lets the installer open it.
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(file), APK_TYPE);
        } else {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.drarilin.mwclg_e.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, APK_TYPE);
        }
        mContext.startActivity(intent);
    }
}
