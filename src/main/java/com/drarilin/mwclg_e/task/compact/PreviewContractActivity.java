/*
 * Shows the contract the driver has already signed with a company, as a PDF. onCreate takes the
 * company code from the intent and asks PreviewContractPresenter for the contract path;
 * requestSuccess builds the full URL and starts downloadCompact on a background thread. The
 * runnable writes the body to a file on external storage and posts to mHandle, whose main-thread
 * handler renders it or shows a failure toast.
 */
package com.drarilin.mwclg_e.task.compact;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.FindContractResq;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 合同预览界面：先获取服务器的下载路径再下载到本地显示；内容和ModifyContractActivity相似；
 */
public class PreviewContractActivity extends BaseActivity implements IPreviewContract.View {
    private PreviewContractPresenter mPresenter;
    private String pdfUrl;
    @BindView(R.id.pdfview)
    PDFView pdfView;
    /**
     * Streams of the current download, set by downloadCompact and closed and cleared in its
     * finally block.
     */
    FileOutputStream fos;
    InputStream is;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String companyCode = getIntent().getStringExtra("companyCode");
        // Without a company code no request is made and only a toast is shown.
        if (!TextUtils.isEmpty(companyCode)) {
            mPresenter = new PreviewContractPresenter(this, getSchedulers());
            mPresenter.getPreViewContractUrl(MyApplication.getDriverCode(), companyCode);
        } else {
            ToastUtil.showToast(PreviewContractActivity.this, "您还未签订任何合同");
        }
    }

    @Override
    public void requestSuccess(FindContractResq resq) {
        // Ends loading, then downloads only when a non-empty path came back; otherwise the view
        // stays empty.
        mLoadingView.loadingSuccess();
        if (resq != null && !TextUtils.isEmpty(resq.contractUrl)) {
            // The returned path is appended to the base address from HttpUrl.getOrgUrl().
            pdfUrl = HttpUrl.getOrgUrl() + resq.contractUrl;
            new Thread(new downloadCompact()).start();
        }
    }

    @Override
    public void requestFailer(Throwable e) {
        mLoadingView.loadingSuccess();
        ToastUtil.showToast(PreviewContractActivity.this, "" + e.getMessage());
    }

    /**
     * 加载本地pdf文件
     */
    private void displayFromFile(File file) {
        // Ends loading and renders vertically with no page spacing.
        mLoadingView.loadingSuccess();
        pdfView.fromFile(file)
                .enableSwipe(true)
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .enableDoubletap(true)
                .enableAntialiasing(true)
                .autoSpacing(true)
                .enableAntialiasing(true)
                .swipeHorizontal(false)
                .spacing(0)
                .load();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_contract;
    }

    /**
     * Downloads pdfUrl synchronously, so it must run off the main thread; success sends message 73
     * with the File, while an unsuccessful response or an IOException sends 1003.
     */
    public class downloadCompact implements Runnable {
        @Override
        public void run() {
            OkHttpClient client = HttpAPI.setSSL();
            // Identity encoding asks for an uncompressed body, so contentLength matches the bytes
            // read.
            Request request = new Request.Builder().addHeader("Accept-Encoding", "identity").get().url(pdfUrl).build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    long total = response.body().contentLength();
                    // Uses the same fixed name and folder as ModifyContractActivity, so either
                    // screen's download overwrites the other's file.
                    File file = new File(Environment.getExternalStorageDirectory(), "compact.apk");
                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();
                    long sum = 0L;
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    // Copies in 1024-byte chunks; an interrupt in the sleep ends the run with no
                    // message, while finally still closes the streams.
                    while ((len = is.read(bytes)) != -1) {
                        try {
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        fos.write(bytes, 0, len);
                        fos.flush();
                        sum += len;
                        Log.v("compactactivity", (sum / total) + ":::");
                    }
                    Message msg = new Message();
                    msg.what = 73;
                    msg.obj = file;
                    mHandle.sendMessage(msg);
                } else {
                    response.close();
                    mHandle.sendEmptyMessage(1003);
                }
            } catch (IOException e) {
                Message msg = Message.obtain();
                msg.what = 1003;
                msg.obj = "ERROR:" + 10003;
                mHandle.sendMessage(msg);
                Log.v("xiazaishibai", "" + e.getMessage());
            } finally {
                // Runs on every exit path, including the return after an interrupt.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
        }
    }

    /**
     * Bound to the main looper at construction, so rendering and toasts run on the UI thread.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 73) {
                File file = (File) msg.obj;
                displayFromFile(file);
            } else if (msg.what == 1003) {
                mLoadingView.loadingSuccess();
                ToastUtil.showToast(PreviewContractActivity.this, "合同下载失败，请稍后重试");
            }
        }
    };
}
