package com.drarilin.mwclg_e.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity or a fragment and then runs a task. The owner
 * must pass its onRequestPermissionsResult on to onPermissionsResult.
 */
public class PermissionManager {

    private Activity mActivity;
    private Fragment mFragment;
    private int mRequestCode;
    private Runnable mTask;

    public PermissionManager(Activity activity) {
        mActivity = activity;
    }

    public PermissionManager(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Runs the task at once if every permission is already granted; otherwise asks for the
     * missing ones, and onPermissionsResult runs it.
     */
    public void requestPermission(String[] permissions, int requestCode, Runnable task) {
        mRequestCode = requestCode;
        mTask = task;
        Activity activity = mFragment != null ? mFragment.getActivity() : mActivity;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            task.run();
        } else if (mFragment != null) {
            mFragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Runs the task when every asked permission was granted, or in any case when runIfDenied is
     * true (the caller copes without them). An empty result (a cancelled request) counts as
     * denied.
     */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults, boolean runIfDenied) {
        if (requestCode != mRequestCode) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted || runIfDenied) {
            mTask.run();
        }
    }
}
