/*
 * Hosts the home screen's tab fragments under a TabView and switches them by showing one and
 * hiding the one recorded in currentTag. On creation it restarts PunchService if DBService still
 * holds queued punch records, asks the presenter for version info when logged in, and asks for
 * this week's sign-in count when the signin preference is 1. The presenter answers through the
 * IHomeContract.View callbacks. A newer version opens an update dialog, and signinFlag 2 shows the
 * sign-in ad popup through popupHandler. Committing that popup calls addUrl, and its result shows
 * the success popup. A new intent with intentFlag "1" or "2" selects TAB2 and posts a
 * ToExcuteFragmentEvent.
 */
package com.drarilin.mwclg_e.task.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.req.PunchReq;
import com.drarilin.mwclg_e.bean.resp.HomeSignInResq;
import com.drarilin.mwclg_e.bean.resp.SignInResq;
import com.drarilin.mwclg_e.bean.resp.VersionResq;
import com.drarilin.mwclg_e.event.ToExcuteFragmentEvent;
import com.drarilin.mwclg_e.sql.DBService;
import com.drarilin.mwclg_e.task.home.fragment.mine.MineFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.OrderFragment;
import com.drarilin.mwclg_e.task.home.fragment.order.service.PunchService;
import com.drarilin.mwclg_e.task.home.fragment.supply.SupplyFragment;
import com.drarilin.mwclg_e.util.DownloadApk;
import com.drarilin.mwclg_e.util.SharedPreferencesUtil;
import com.drarilin.mwclg_e.util.UpDateDialog;
import com.drarilin.mwclg_e.util.VersionUtil;
import com.drarilin.mwclg_e.view.AdPopupWindow;
import com.drarilin.mwclg_e.view.AdSuccessPopupWindow;
import com.drarilin.mwclg_e.view.TabView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity implements TabView.OnCheckedChangeListener, IHomeContract.View, AdPopupWindow.AdCommitListener {

    /**
     * Public because HomeActivity_ViewBinding assigns it directly when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.view_tab)
    public TabView tabView;

    private List<Tab> tabs;
    /**
     * Tag of the fragment now visible; onCheckedChanged hides the fragment with this tag, so it
     * must always match what is shown.
     */
    private String currentTag;
    private String intentFlag;
    /**
     * Kept as a field so the negative button and onDestroy can dismiss the same dialog.
     */
    private UpDateDialog mDialog;
    private DBService db;
    private HomePresenter mPresenter;
    /**
     * Both popups are created in SignInSuccess and AddSuccess just before the handler message that
     * shows them is sent.
     */
    private AdPopupWindow mPopupwindow;
    private AdSuccessPopupWindow sPopupwindow;

    /**
     * Message 0 shows the ad popup and message 1 the success popup, both at bottom centre; the
     * freshly inflated layout serves only as the anchor argument.
     */
    Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    View parent = LayoutInflater.from(HomeActivity.this).inflate(R.layout.view_ad_popupwindow, null);
                    mPopupwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case 1:
                    parent = LayoutInflater.from(HomeActivity.this).inflate(R.layout.view_ad_success_popupwindow, null);
                    sPopupwindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each request the presenter makes composes the schedulers transformer passed here.
        mPresenter = new HomePresenter(this, getSchedulers());
        tabs = tabView.getTabs();
        // Needs tabs filled on the line above, since addFragments walks that list.
        addFragments();
        tabView.setOnCheckedChangeListener(this);
        db = new DBService(this);
        //如果上次未插入成功,打开服务,伺机再次插入数据库
        List<PunchReq> list = db.queryData();
        // A null or empty list means nothing is pending, so the service is not started.
        if (list != null && list.size() > 0) {
            startService(new Intent(this, PunchService.class));
        }

        if (MyApplication.getLoginFlag())
            mPresenter.getVersionInfo();

        if ("nocar".equals(SharedPreferencesUtil.getData("attach", ""))) {
            //如果司机未认车，默认为司机签到上传数据
            SharedPreferencesUtil.put("signin", 1);
        }

        // The default of 0 means a flag that was never stored skips the sign-in count request.
        if (SharedPreferencesUtil.getData("signin", 0) == 1)
            mPresenter.getAdSignInUrl(MyApplication.getDriverCode());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, processExtraData would read the intent that first launched the
        // activity, not this new one.
        this.setIntent(intent);
        processExtraData();
    }

    /**
     * Both "1" and "2" select TAB2 and pass the same number in the event; any other value, or no
     * extra at all, leaves the tabs as they are.
     */
    public void processExtraData() {
        intentFlag = getIntent().getStringExtra("intentFlag");
        if ("1".equals(intentFlag)) {
            tabView.setCheckedItem(Tab.TAB2);
            EventBus.getDefault().post(new ToExcuteFragmentEvent(1));
        } else if ("2".equals(intentFlag)) {
            tabView.setCheckedItem(Tab.TAB2);
            EventBus.getDefault().post(new ToExcuteFragmentEvent(2));
        }
    }

    /**
     * Makes the first tab's tag current, then adds each fragment not already found by its tag into
     * fl_content in one transaction. Only the first tab's fragment is shown and the rest are
     * hidden, while fragments already found are left untouched.
     */
    private void addFragments() {
        Fragment fragment;
        currentTag = tabs.get(0).getTag();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Tab tab : tabs) {
            fragment = getSupportFragmentManager().findFragmentByTag(tab.getTag());
            if (fragment == null) {
                if (tab == Tab.TAB1) {
                    fragment = new SupplyFragment();
                } else if (tab == Tab.TAB2) {
                    fragment = new OrderFragment();
                } else if (tab == Tab.TAB3) {
                    fragment = new MineFragment();
                }
                ft.add(R.id.fl_content, fragment, tab.getTag());
                // For example, if tabs starts with TAB1, SupplyFragment is shown and OrderFragment
                // and MineFragment are added hidden.
                if (tab.getTag().equals(currentTag)) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(Tab category) {
        // If no fragment carries the chosen tag, nothing changes and currentTag keeps its old
        // value.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(category.getTag());
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.show(fragment);
            ft.hide(getSupportFragmentManager().findFragmentByTag(currentTag));
            ft.commitAllowingStateLoss();
            // Updated only after the old tag was used to hide the previous fragment.
            currentTag = category.getTag();
        }
    }

    public void gotoSupply() {
        tabView.setCheckedItem(Tab.TAB1);
    }

    /**
     * updateFlag 1 makes the update forced: the negative button finishes the activity and the back
     * key is swallowed. Any other value lets the negative button only dismiss the dialog.
     */
    public void checkVersion(String fileUrl, int updateFlag, String updateDesc) {
        String desc = "";
        if (!TextUtils.isEmpty(updateDesc)) {
            // Turns literal backslash-n sequences into line breaks, so "Fix A\nFix B" as sent
            // becomes two lines.
            desc = updateDesc.replace("\\n", "\n");
        }
        mDialog = new UpDateDialog(HomeActivity.this).setTitle(
                "发现新版本").setMessage(desc).setNegativeButton(
                "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (updateFlag == 1) {
                            //强制更新
                            HomeActivity.this.finish();

                        } else {
                            mDialog.dismiss();
                        }
                    }
                }).setPositiveButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadApk downLoadAPK = new DownloadApk(
                                HomeActivity.this, fileUrl);
                        // The download runs on its own thread so it does not block the UI thread;
                        // the dialog is not dismissed here.
                        Thread thread = new Thread(downLoadAPK);
                        thread.start();
                    }
                });
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (updateFlag == 1) {
                        // Returning true consumes the back key so a forced update cannot be
                        // dismissed that way.
                        return true;
                    }
                }
                return false;
            }
        });

        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void requestSucess(VersionResq versionResq) {
        if (versionResq != null && versionResq.version != null) {
            Float versionNo = VersionUtil.getVersionCode(this);
            // Both sides are compared as floats, so a server "1.3" against a local 1.2 opens the
            // dialog, while an equal or lower value does nothing; a non-numeric version string
            // makes parseFloat throw NumberFormatException.
            if (Float.parseFloat(versionResq.version) > versionNo) {
                checkVersion(versionResq.fileUrl, versionResq.updateFlag,
                        versionResq.updateDesc);
            }
        }
    }

    /**
     * A failed version check leaves the screen unchanged.
     */
    @Override
    public void requestFailed() {
    }

    @Override
    public void SignInSuccess(HomeSignInResq resq) {
        if (resq != null) {
            // Only signinFlag 2 creates the ad popup; a null response or any other flag shows
            // nothing.
            if (resq.signinFlag == 2) {
                mPopupwindow = new AdPopupWindow(this);
                // Registering this activity routes the popup's commit to commit(), which starts
                // the sign-in add request.
                mPopupwindow.setCommitListener(this);
                mPopupwindow.setWeekSignInCount(resq.count);
                // The 500 ms delay posts the show through popupHandler instead of showing the
                // popup directly from this callback.
                popupHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    @Override
    public void SignInFailed(Throwable e) {

    }

    @Override
    public void AddSuccess(SignInResq resq) {
        if (resq != null) {
            sPopupwindow = new AdSuccessPopupWindow(this);
            // Points above zero mean the five-day reward was earned. Otherwise the remaining days
            // are 5 minus count, so count 3 with nextPoint 10 reads as two more days for 10
            // points.
            if (resq.points > 0) {
                sPopupwindow.setContent("你本周已连续签到五天", "恭喜获得" + resq.points + "积分", "再接再厉，下次还有奖励呦");
            } else {
                sPopupwindow.setContent("今日签到成功", "还差" + (5 - resq.count) + "天可获得" + resq.nextPoint + "积分", "坚持不懈，奖励马上到手");
            }
            popupHandler.sendEmptyMessageDelayed(1, 500);
        }

    }

    @Override
    public void AddFailed(Throwable e) {

    }

    @Override
    public void commit() {
        // The result returns through AddSuccess or AddFailed.
        mPresenter.addUrl(MyApplication.getDriverCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs and popups are dismissed here so none outlive the activity window, and
        // none still waiting in the handler is shown after it.
        popupHandler.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mPopupwindow != null && mPopupwindow.isShowing()) {
            mPopupwindow.dismiss();
        }
        if (sPopupwindow != null && sPopupwindow.isShowing()) {
            sPopupwindow.dismiss();
        }
    }

    public void tabGone() {
        // GONE also frees the space the tab bar took in the layout; tabVisiable restores it.
        tabView.setVisibility(View.GONE);
    }

    public void tabVisiable() {
        tabView.setVisibility(View.VISIBLE);
    }
}
