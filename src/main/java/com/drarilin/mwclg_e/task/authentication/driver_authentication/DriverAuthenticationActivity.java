/*
 * Hosts the driver authentication steps as four fragments tagged "1" to "4" in one container, and
 * moves between them by hiding and showing. On create it loads the driver's record through
 * DriverAuthenticationPresenter behind a loading view. A failure lets the user retry through the
 * reload listener; a success stores the DriverAuthResq and builds the fragments. Step fragments
 * read the record back through getDriverInfo and call onCheckedChanged to change steps, with
 * currentTag naming the visible one.
 */
package com.drarilin.mwclg_e.task.authentication.driver_authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.R;
import com.drarilin.mwclg_e.base.BaseActivity;
import com.drarilin.mwclg_e.bean.resp.DriverAuthResq;
import com.drarilin.mwclg_e.bean.resp.UpLoadResq;
import com.drarilin.mwclg_e.jsbridge.CommonWebActivity;

public class DriverAuthenticationActivity extends BaseActivity implements IDriverAuthenticationContarct.View {
    /**
     * Tag of the fragment now shown; null until the first successful load, then "1" after
     * addFragments.
     */
    private String currentTag;
    private DriverAuthenticationPresenter mPresenter;
    private String driverCode;
    /**
     * Last loaded driver record, read by the step fragments when they build their views.
     */
    private DriverAuthResq mDriverAuthResq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_authentication_driver;
    }

    public void init() {
        // Read once so the first load and every reload use the same code.
        driverCode = MyApplication.getDriverCode();
        mPresenter = new DriverAuthenticationPresenter(this, getSchedulers());
        mLoadingView.startLoading();
        mPresenter.requestDriverInfo(driverCode);
        mLoadingView.setOnReloadListener(() -> {
            mLoadingView.startLoading();
            mPresenter.requestDriverInfo(driverCode);
        });
        // The title's right button opens the common web page, passing a fixed key under the "url"
        // extra.
        mTitle.setRightOnClickListener(v -> {
            Intent intent = new Intent(DriverAuthenticationActivity.this, CommonWebActivity.class);
            intent.putExtra("url", "question");
            startActivity(intent);
        });
    }

    /**
     * Runs on each successful driver-info load. Steps restored with a recreated activity are
     * replaced, so one set of four fragments stands under the tags.
     */
    private void addFragments() {
        // Set before the show/hide ladder below, so the ladder shows the self step and hides the
        // other three.
        currentTag = "1";
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (String tag : new String[]{"1", "2", "3", "4"}) {
            Fragment restored = manager.findFragmentByTag(tag);
            if (restored != null) transaction.remove(restored);
        }
        SelfAuthFragment selfFragment = new SelfAuthFragment();
        AptitudeAuthFragment aptitudeFragment = new AptitudeAuthFragment();
        PayAuthFragment payFragment = new PayAuthFragment();
        FinishAuthFragment finishFragment = new FinishAuthFragment();
        transaction.add(R.id.fragment, selfFragment,"1");
        transaction.add(R.id.fragment, aptitudeFragment,"2");
        transaction.add(R.id.fragment, payFragment,"3");
        transaction.add(R.id.fragment, finishFragment,"4");

        if ("1".equals(currentTag)) {
            transaction.show(selfFragment);
        } else {
            transaction.hide(selfFragment);
        }
        if ("2".equals(currentTag)) {
            transaction.show(aptitudeFragment);
        } else {
            transaction.hide(aptitudeFragment);
        }
        if ("3".equals(currentTag)) {
            transaction.show(payFragment);
        } else {
            transaction.hide(payFragment);
        }
        if ("4".equals(currentTag)) {
            transaction.show(finishFragment);
        } else {
            transaction.hide(finishFragment);
        }
        // Allowing state loss lets the commit go through when the network result arrives after the
        // state was saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Shows the fragment under selId and hides the one under currentTag in one transaction; an
     * unknown tag changes nothing, and currentTag moves only when the target exists. Example: on
     * step "3", onCheckedChanged("2") shows "2", hides "3" and sets currentTag to "2".
     */
    public void onCheckedChanged(String selId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(selId);
        if(fragment!=null) {
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .hide(getSupportFragmentManager().findFragmentByTag(currentTag))
                    .commitAllowingStateLoss();
            currentTag = selId;
        }
    }

    /**
     * Left empty: this activity's presenter only loads driver info, while PayAuthFragment builds
     * its own presenter with itself as the view.
     */
    @Override
    public void uploadUrlSuccess(UpLoadResq data) {


    }

    @Override
    public void uploadUrlFailed(Throwable e) {


    }

    /**
     * The record is stored before addFragments, so the new fragments find it through getDriverInfo
     * when their views are built.
     */
    @Override
    public void getDriverInfoSuccess(DriverAuthResq data) {
        mLoadingView.loadingSuccess();
        mDriverAuthResq = data;
        addFragments();
    }

    @Override
    public void getDriverInfoFailse(Throwable e) {
        // Puts the loading view in its failed state, from which the reload listener set in init
        // retries with the same driver code.
        mLoadingView.loadingFailed();
    }


    @Override
    public void DriverInfoSuccess() {


    }

    @Override
    public void DriverInfoFailed(Throwable e) {


    }


    /**
     * Null before the first successful load.
     */
    public DriverAuthResq getDriverInfo() {
        return mDriverAuthResq;
    }

}
