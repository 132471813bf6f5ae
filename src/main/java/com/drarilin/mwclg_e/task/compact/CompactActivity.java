/*
 * Lets a driver choose a transport company, view that company's contract as a PDF and submit the
 * choice. onCreate binds the views, sets up the popup and saved audit state in init, then asks the
 * presenter for the company list. getCompanySuccess fills the parallel lists mData and data_list,
 * which the dropdown from initPop reads. Picking an item requests the contract URL;
 * downloadCompact fetches the file on a worker thread, and mHandle shows it and sets contractBool.
 * nocar and hasCompany save the "attach" mode, which onCommit reads to decide what CompanyReq to
 * send; a successful upload clears the activity stack and opens HomeActivity.
 */
package com.drarilin.mwclg_e.task.compact;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
import com.drarilin.mwclg_e.base.ActivityStack;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.req.CompanyReq;
import com.drarilin.mwclg_e.bean.resp.CompanyResq;
import com.drarilin.mwclg_e.bean.resp.FindContractResq;
import com.drarilin.mwclg_e.http.HttpAPI;
import com.drarilin.mwclg_e.http.HttpUrl;
import com.drarilin.mwclg_e.task.home.HomeActivity;
import com.drarilin.mwclg_e.util.CustomCommonDialog;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.ToastUtil;
import com.drarilin.mwclg_e.view.BusinessPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CompactActivity extends BaseActivity implements ICompactContract.View, BusinessPopupWindow.BusinessListener {

    @BindView(R.id.pdfview)
    PDFView pdfViewPager;
    @BindView(R.id.pdf_view)
    LinearLayout pdfView;
    @BindView(R.id.rl_start_time)
    RelativeLayout startView;
    @BindView(R.id.tv_start_time)
    TextView startTev;
    @BindView(R.id.business_edt)
    TextView businessEdt;
    private CompactPresenter mPresenter;
    @BindView(R.id.nocar_ll)
    LinearLayout nocarView;
    @BindView(R.id.contract_ll)
    LinearLayout mContractView;
    @BindView(R.id.company_name_ll)
    LinearLayout companyNameView;
    @BindView(R.id.company_name_text)
    EditText companyNameEdit;
    @BindView(R.id.business_tip_ll)
    LinearLayout businessTipView;
    /**
     * Names shown in the dropdown; row i matches mData entry i, which initPop relies on to map a
     * clicked row back to its company code.
     */
    private List<String> data_list = new ArrayList<>();
    private ListView mlistView;
    private ArrayAdapter<String> popDataAdapter;
    private PopupWindow popupWindow;
    private List<CompanyResq> mData = new ArrayList<>();
    private String mCompanyCode;
    private String mCompanyName;
    /**
     * True only after the selected company's contract has been downloaded and handed to the
     * viewer; in "nocar" mode onCommit needs it before it shows the signing dialog.
     */
    private boolean contractBool = false;
    private String pdfUrl;
    /**
     * Streams are fields so the download thread's finally block can close them; each is set back
     * to null after closing.
     */
    FileOutputStream fos;
    InputStream is;
    private CustomCommonDialog mDialog;
    /**
     * Read from preferences in init, -1 when absent; a value of 1 makes onCommit send the saved
     * existing company instead of the typed name.
     */
    private int companyAuditStatus;
    private String companyExistCode;
    private String companyExistName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
        // The presenter is created after init and the company list request starts at once; its
        // results come back through the View callbacks below.
        mPresenter = new CompactPresenter(this, getSchedulers());
        mPresenter.getCompanyUrl();
    }

    /**
     * 设置初始化数据
     */
    public void init() {
        // The lambda reads businessPopupWindow only when clicked, so the assignment further down
        // in init has happened by then.
        businessEdt.setOnClickListener(v -> {
            View view1 = LayoutInflater.from(this).inflate(R.layout.view_business_popupwindow, null);
            businessPopupWindow.showAtLocation(view1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        companyAuditStatus = SharedPreferencesUtil.getData("companyAuditStatus", -1);
        // With status 1 the business label and company name are filled from the saved values and
        // made non-clickable.
        if (companyAuditStatus == 1) {
            companyExistName = SharedPreferencesUtil.getData("companyExistName", "");
            companyExistCode = SharedPreferencesUtil.getData("companyExistCode", "");
            businessEdt.setText("已有运输公司");
            businessEdt.setClickable(false);
            companyNameEdit.setText(companyExistName);
            companyNameEdit.setClickable(false);
        }
        businessPopupWindow = new BusinessPopupWindow(this);
        businessPopupWindow.setBusinessListenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_compact;
    }

    /**
     * 显示静态PDF文件
     *
     * @param path PDF路径
     */
    private void displayFromFile(File path) {
        // Clears the loading indicator, then renders the file with vertical scrolling, no password
        // and no scroll handle.
        mLoadingView.loadingSuccess();
        pdfViewPager.fromFile(path)
                .enableSwipe(true) // allows to block changing pages using swipe
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .enableDoubletap(true)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .autoSpacing(true)
                .enableAntialiasing(true)
                .swipeHorizontal(false)
                .spacing(0)
                .load();
    }

    public BusinessPopupWindow businessPopupWindow;

    /**
     * The saved "attach" value picks the request. "nocar" needs a company picked from the dropdown
     * and a displayed contract, then opens a confirm dialog whose positive button sends the picked
     * code and name; if any of the three is missing the click does nothing. "hascompany" sends the
     * saved company when companyAuditStatus is 1, otherwise the typed name with an empty code; any
     * other value, including an empty preference, also sends the typed name.
     */
    public void onCommit(View view) {
        String data = SharedPreferencesUtil.getData("attach", "");
        if ("nocar".equals(data)) {
            mDialog = new CustomCommonDialog(CompactActivity.this).setTitle("签署合同")
                    .setMessage("确认即表示同意合同所列条款，违约将承担法律责任")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
            // The dialog is built on every click but shown only when all three checks pass.
            if (!TextUtils.isEmpty(mCompanyCode) && !TextUtils.isEmpty(mCompanyName) && contractBool) {
                mDialog.show();
            }

        } else if ("hascompany".equals(data)) {
            if (companyAuditStatus == 1){
                CompanyReq req = new CompanyReq();
                req.driverCode = MyApplication.getDriverCode();
                req.companyCode = companyExistCode;
                req.companyName = companyExistName;
                mPresenter.uploadCompanyUrl(req);
            }else{
                CompanyReq req = new CompanyReq();
                req.driverCode = MyApplication.getDriverCode();
                req.companyCode = "";
                req.companyName = companyNameEdit.getText().toString();
                mPresenter.uploadCompanyUrl(req);
            }
        } else {
            CompanyReq req = new CompanyReq();
            req.driverCode = MyApplication.getDriverCode();
            req.companyCode = "";
            req.companyName = companyNameEdit.getText().toString();
            mPresenter.uploadCompanyUrl(req);
        }
    }

    /**
     * 点击公司名称
     *
     * @param view view
     */
    public void startView(View view) {
        initPop(startTev);
    }

    @Override
    public void getCompanySuccess(List<CompanyResq> companyList) {
        // A null or empty list leaves the current data untouched; otherwise mData is replaced and
        // each name is appended to data_list.
        if (companyList != null && companyList.size() > 0) {
            mData = companyList;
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
        ToastUtil.showToast(this, "认证完成");
        // The stack is cleared through ActivityStack before HomeActivity is started from this
        // activity.
        Intent intent = new Intent(this, HomeActivity.class);
        ActivityStack.getInstance().finishAllActivity();
        startActivity(intent);
    }

    @Override
    public void uploadCompanyFailed(Throwable e) {
        // String concatenation turns a null message into the text "null" instead of passing null
        // to the toast.
        ToastUtil.showToast(this, e.getMessage() + "");
    }

    @Override
    public void findContractSuccess(FindContractResq resq) {
        mLoadingView.loadingSuccess();
        // A null response or empty contractUrl skips the download, so contractBool stays false and
        // signing remains blocked.
        if (resq != null && !TextUtils.isEmpty(resq.contractUrl)) {
            // The relative contract path is appended to the base URL; downloadCompact reads the
            // result from this field.
            pdfUrl = HttpUrl.getOrgUrl() + resq.contractUrl;
            new Thread(new downloadCompact()).start();
        }
    }

    @Override
    public void findContractFailed(Throwable e) {
        mLoadingView.loadingSuccess();
        // A failed lookup keeps signing blocked until another company's contract loads.
        contractBool = false;
        ToastUtil.showToast(this, e.getMessage() + "");
    }

    /**
     * 下载合同
     */
    public class downloadCompact implements Runnable {

        @Override
        public void run() {
            // Runs on the thread started in findContractSuccess and writes the body to external
            // storage in 1024-byte chunks. It reports through mHandle with what 73 and the File on
            // success, or 1003 on an unsuccessful response or IOException.
            OkHttpClient client = HttpAPI.setSSL();
            // Accept-Encoding identity asks for an uncompressed body, so contentLength is the raw
            // size, or -1 when the server sends no length.
            Request request = new Request.Builder()
                    .addHeader("Accept-Encoding", "identity")
                    .get()  //默认就是GET请求，可以不写
                    .url(pdfUrl)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    // total is used only in the progress log below.
                    long total = response.body().contentLength();

                    //创建File对象
                    File file = new File(Environment.getExternalStorageDirectory(), "compact.apk");

                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();
                    byte[] b = new byte[1024];
                    int len;
                    int sumLen = 0;
                    while ((len = is.read(b)) != -1) {
                        try {
                            Thread.sleep(1);
                            fos.write(b, 0, len);
                            fos.flush();
                            sumLen += len;
                            Log.v("compactactivity", sumLen / total + ":::");
                        } catch (InterruptedException e) {
                            // An interrupt during the pause ends the run without posting a
                            // message, so neither the PDF nor the failure toast appears; finally
                            // still closes the streams.
                            return;
                        }
                    }
                    //下载完成后显示合同
                    Message message = new Message();

                    message.what = 73;
                    message.obj = file;
                    mHandle.sendMessage(message);

                } else {
                    // The response is closed here because its body is never read on this path.
                    response.close();
                    mHandle.sendEmptyMessage(1003);
                }
            } catch (IOException e) {
                // The handler checks only what, so this gives the same toast as an unsuccessful
                // HTTP status.
                Message message = Message.obtain();
                message.what = 1003;
                message.obj = "ERROR:10003";
                mHandle.sendMessage(message);
                Log.v("xiazaishibai", e.getMessage() + "");
            } finally {
                // Runs on every exit, including the interrupt return, closing the input stream
                // before the file stream.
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
     * 处理合同下载结果
     */
    Handler mHandle = new Handler() {
        // The no-argument Handler binds to the thread that constructs the activity, so messages
        // posted from the download thread are handled there instead.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 73) {
                File file = (File) msg.obj;
                displayFromFile(file);
                // contractBool is set only after the file is handed to the viewer, which lets
                // onCommit show the signing dialog.
                contractBool = true;
            } else if (msg.what == 1003) {
                mLoadingView.loadingSuccess();
                ToastUtil.showToast(CompactActivity.this, "合同下载失败，请稍后重试");
            }

        }
    };

    /**
     * 设置PopupWindow中ListView的显示
     *
     * @param startTv 控件
     */
    private void initPop(TextView startTv) {
        // A new ListView, adapter and PopupWindow are built on each call, so the dropdown reflects
        // data_list as it is now; the window is as wide as startView and opens just below it.
        mlistView = new ListView(this);
        popDataAdapter = new ArrayAdapter<>(this, R.layout.popup_text_item, data_list);
        mlistView.setAdapter(popDataAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData, relying on it holding companies in the same order as
                // data_list.
                startTv.setText(mData.get(position).companyName);
                mCompanyName = mData.get(position).companyName;
                mCompanyCode = mData.get(position).companyCode;
                // Until this company's contract is downloaded and shown, it cannot be signed.
                contractBool = false;
                mLoadingView.startLoading();
                mPresenter.findContractUrl(MyApplication.getDriverCode(), mCompanyCode);
                popupWindow.dismiss();
            }
        });
        //设置宽高
        popupWindow = new PopupWindow(mlistView, startView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        //设置背景
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.color46BFE0));
        popupWindow.setAnimationStyle(R.style.popmenu_animation);   //动画
        // Focusable plus outside-touchable lets a tap outside the dropdown close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置显示位置显示在控件的下方
        popupWindow.showAsDropDown(startView, 0, 0);
    }

    @Override
    public void nocar() {
        // Hides the company name and tip rows, shows the contract area and saves "nocar" so
        // onCommit takes the signing-dialog path.
        businessTipView.setVisibility(View.GONE);
        companyNameView.setVisibility(View.GONE);
        nocarView.setVisibility(View.VISIBLE);
        mContractView.setVisibility(View.VISIBLE);
        businessEdt.setText(R.string.nocar);
        SharedPreferencesUtil.put("attach", "nocar");
    }

    @Override
    public void hasCompany() {
        // The reverse layout: the contract area is hidden and the company name field shown;
        // "hascompany" is saved for onCommit.
        businessTipView.setVisibility(View.VISIBLE);
        companyNameView.setVisibility(View.VISIBLE);
        nocarView.setVisibility(View.GONE);
        mContractView.setVisibility(View.GONE);
        businessEdt.setText("已有分供商");
        SharedPreferencesUtil.put("attach", "hascompany");
    }
}
