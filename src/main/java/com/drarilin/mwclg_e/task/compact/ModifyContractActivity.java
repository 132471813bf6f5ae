/*
 * Lets a driver pick a network freight company, view that company's contract as a PDF, and sign
 * it. On creation the presenter fetches the company list into mData and data_list; tapping the
 * selector opens a popup built from data_list, and a pick asks the presenter for that company's
 * contract URL. findContractSuccess starts downloadCompact on a background thread, which writes
 * the PDF to external storage and posts to mHandle, whose main-thread handler displays it and sets
 * contractBool. The commit button checks the agree box, the picked company and contractBool before
 * a confirm dialog sends the signing request through uploadCompanyUrl.
 */
package com.drarilin.mwclg_e.task.compact;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.req.CompanyReq;
import com.drarilin.mwclg_e.bean.resp.CompanyResq;
import com.drarilin.mwclg_e.bean.resp.FindContractResq;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ModifyContractActivity extends BaseActivity implements ICompactContract.View {
    @BindView(R.id.commit_text)
    TextView commitTev;  //提交按钮
    @BindView(R.id.pdfview)
    PDFView pdfViewPager; //显示pdf合同的控件
    @BindView(R.id.rl_start_time)
    RelativeLayout startTimeView; // 网络货运公司选择
    @BindView(R.id.tv_start_time)
    TextView startTimeTev;
    @BindView(R.id.agreed_cb)
    CheckBox agreedCb;
    @BindView(R.id.agreed_ll)
    LinearLayout agreedView;
    /**
     * Streams of the current download; downloadCompact's run sets them and its finally block
     * closes and clears them.
     */
    FileOutputStream fos;
    InputStream is;

    /**
     * Name and code of the company picked in the popup; both go into the signing request and must
     * be non-empty before the dialog shows.
     */
    String mCompanyName;
    String mCompanyCode;
    private PopupWindow popupWindow;
    private ArrayAdapter<String> popDataAdapter;
    /**
     * Company names shown in the popup, appended in the same order as mData so a row's position
     * indexes the matching CompanyResq.
     */
    private List<String> data_list = new ArrayList<>();
    private ListView mlistView;
    private List<CompanyResq> mData = new ArrayList<>();
    CompactPresenter mPresenter;
    CustomCommonDialog mDialog;
    private String mBankName;
    private String mBankCount;
    /**
     * Mirrors the agree checkbox through its change listener, and is checked first when commit is
     * tapped.
     */
    private boolean isAgreed;
    /**
     * Absolute contract address, set in findContractSuccess and read by downloadCompact on its
     * thread.
     */
    private String pdfUrl;
    /**
     * Set true once the picked company's contract is downloaded and shown, and false on each pick
     * and when the lookup fails. The commit button requires it to be true.
     */
    private boolean contractBool = false;  //合同是否成功加载；


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before init because init attaches listeners to the bound views.
        ButterKnife.bind(this);
        init();
        // The presenter is created after init; the listeners that use it only run on later taps.
        // getCompanyUrl answers through getCompanySuccess or getCompanyFailed.
        mPresenter = new CompactPresenter(this, getSchedulers());
        mPresenter.getCompanyUrl();
    }

    public void init() {
        mBankName = getIntent().getStringExtra("bankName");
        mBankCount = getIntent().getStringExtra("bankCount");
        commitTev.setOnClickListener(v -> {
            if (!isAgreed) {
                ToastUtil.showToast(ModifyContractActivity.this, "请先确认同意合同条款");
                return;
            }
            // The dialog is built on every tap but shown only if the checks below pass; its
            // positive button sends driver code, company code and name to uploadCompanyUrl, which
            // answers through uploadCompanySuccess or uploadCompanyFailed.
            mDialog = new CustomCommonDialog(ModifyContractActivity.this).setTitle("签署合同")
                    .setMessage("确认即表示同意合同所列条款，违约将承担法律责任").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDialog.cancel();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CompanyReq req = new CompanyReq();
                            req.driverCode = MyApplication.getDriverCode();
                            req.companyCode = mCompanyCode;
                            req.companyName = mCompanyName;
                            mPresenter.uploadCompanyUrl(req);
                        }
                    });
            // Requires a picked company and a contract that finished downloading; contractBool is
            // false while a new pick's contract is still loading, so signing cannot go out for a
            // contract not yet shown.
            if (TextUtils.isEmpty(mCompanyCode) || TextUtils.isEmpty(mCompanyName) || !contractBool) {
                ToastUtil.showToast(ModifyContractActivity.this, "请选择网络货运公司并勾选同意");
                return;
            }
            mDialog.show();

        });

        // Tapping the row around the checkbox toggles it, which fires the change listener below
        // and so updates isAgreed.
        agreedView.setOnClickListener(v -> {
            if (agreedCb.isChecked()) {
                agreedCb.setChecked(false);
            } else {
                agreedCb.setChecked(true);
            }
        });
        agreedCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgreed = true;
                } else {
                    isAgreed = false;
                }
            }
        });
    }


    /**
     * 加载本地资源文件
     */
    private void displayFromFile(File file) {
        // Ends the loading state, then renders the local file scrolled vertically with no page
        // spacing.
        mLoadingView.loadingSuccess();
        pdfViewPager.fromFile(file)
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


    /**
     * Opens the company popup below the selector row; each call builds a new list and window.
     */
    public void startView(View view) {
        initPop(startTimeView);
    }

    private void initPop(RelativeLayout anchorView) {
        mlistView = new ListView(this);
        // The adapter wraps data_list itself, so names added by getCompanySuccess appear; if the
        // list has not arrived yet the popup has no rows.
        popDataAdapter = new ArrayAdapter<String>(this, R.layout.popup_text_item, data_list);
        mlistView.setAdapter(popDataAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a company stores it, clears contractBool so the earlier contract can no
                // longer be signed, shows loading and requests the new contract's URL, answered by
                // findContractSuccess or findContractFailed.
                startTimeTev.setText(mData.get(position).companyName);
                mCompanyName = mData.get(position).companyName;
                mCompanyCode = mData.get(position).companyCode;
                contractBool = false;
                mLoadingView.startLoading();
                mPresenter.findContractUrl(MyApplication.getDriverCode(), mCompanyCode);
                popupWindow.dismiss();
            }
        });

        // Width matches the selector row, height wraps the rows, and the last argument makes the
        // window focusable.
        popupWindow = new PopupWindow(mlistView, startTimeView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // A background drawable together with outside-touchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.color46BFE0));
        // 设置好参数之后再show
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(startTimeView, 0, 0);
    }

    @Override
    public void getCompanySuccess(List<CompanyResq> companyList) {
        // A null or empty list leaves mData and data_list unchanged, so the popup stays empty.
        if (companyList != null && companyList.size() > 0) {
            mData = companyList;
            // For three companies, data_list gets their three names at positions 0 to 2, matching
            // mData.get(0) to mData.get(2).
            for (int i = 0; i < companyList.size(); i++) {
                data_list.add(companyList.get(i).companyName);
            }
        }
    }

    @Override
    public void getCompanyFailed() {

    }

    @Override
    public void uploadCompanySuccess() {
        // After signing succeeds the screen closes.
        ToastUtil.showToast(ModifyContractActivity.this, "合同签署成功");
        finish();
    }

    @Override
    public void uploadCompanyFailed(Throwable e) {
        // Shows the error text; the screen stays open so the user can try again.
        ToastUtil.showToast(ModifyContractActivity.this, "" + e.getMessage());
    }

    @Override
    public void findContractSuccess(FindContractResq contractResq) {
        // Ends loading, then downloads only when a non-empty contract path came back; otherwise
        // nothing is shown and contractBool stays false from the pick.
        mLoadingView.loadingSuccess();
        if (contractResq != null && !TextUtils.isEmpty(contractResq.contractUrl)) {
            // The server returns a path that is appended to the base address from
            // HttpUrl.getOrgUrl().
            pdfUrl = HttpUrl.getOrgUrl() + contractResq.contractUrl;
            new Thread(new downloadCompact()).start();
        }
    }

    @Override
    public void findContractFailed(Throwable e) {
        // contractBool is cleared again so commit stays blocked after a failed lookup.
        mLoadingView.loadingSuccess();
        contractBool = false;
        ToastUtil.showToast(ModifyContractActivity.this, "" + e.getMessage());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_contract;
    }

    /**
     * Downloads pdfUrl into a fixed file under external storage. It sends message 73 with the File
     * on success and 1003 on an IOException or a response that is not successful.
     */
    public class downloadCompact implements Runnable {
        @Override
        public void run() {
            // The call below runs synchronously with execute, which is why this work runs on its
            // own thread and not the main one.
            OkHttpClient client = HttpAPI.setSSL();
            // Asking for identity encoding requests an uncompressed body, so contentLength matches
            // the bytes read.
            Request request = new Request.Builder().addHeader("Accept-Encoding", "identity").get().url(pdfUrl).build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    long total = response.body().contentLength();
                    // Each download writes the same file in the external storage root, so a new
                    // pick replaces the previous contract.
                    File file = new File(Environment.getExternalStorageDirectory(), "compact.apk");
                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();
                    long sum = 0L;
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    // Copies in 1024-byte chunks; an interrupt during the short sleep ends the run
                    // without sending a message, and finally still closes the streams.
                    while ((len = is.read(bytes)) != -1) {
                        try {
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        fos.write(bytes, 0, len);
                        fos.flush();
                        sum += len;
                        Log.v("compactactivity",  (sum / total) + ":::");
                    }
                    // The File goes to mHandle, which runs on the main thread where the PDF view
                    // may be touched.
                    Message msg = new Message();
                    msg.what = 73;
                    msg.obj = file;
                    mHandle.sendMessage(msg);
                } else {
                    response.close();
                    mHandle.sendEmptyMessage(1003);
                }
            } catch (IOException e) {
                // Network and file errors also end as message 1003, so the user sees the same
                // download failure toast.
                Message msg = Message.obtain();
                msg.what = 1003;
                msg.obj = "ERROR:" + 10003;
                mHandle.sendMessage(msg);
                Log.v("xiazaishibai", "" + e.getMessage());
            } finally {
                // Streams are closed and cleared whether the copy finished, failed or was
                // interrupted.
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
     * Created with the main thread's looper when the activity is constructed, so handleMessage
     * runs where views may be changed.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 73) {
                File file = (File) msg.obj;
                displayFromFile(file);
                // contractBool turns true only after the file is handed to the PDF view, which is
                // what lets commit proceed.
                contractBool = true;
            } else if (msg.what == 1003) {
                // contractBool stays false here, as set by the pick, so commit remains blocked.
                mLoadingView.loadingSuccess();
                ToastUtil.showToast(ModifyContractActivity.this, "合同下载失败，请稍后重试");
            }
        }
    };
}
