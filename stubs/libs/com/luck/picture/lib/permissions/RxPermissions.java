// Stand-in for PictureSelector 2.2.x's permission helper (com.luck.picture.lib.permissions.RxPermissions),
// which is not served here. request(...) answers, as an RxJava 2 Observable, whether all the given
// permissions are granted: at once if they already are, else after asking the user through a
// headless platform Fragment that receives the permission result.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "picture_permissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean granted = true;
                // With no permissions given, this loop finds nothing denied and the stub emits
                // true, unlike RxPermissions, which throws an IllegalArgumentException when
                // request is called without at least one permission.
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (granted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                permissionFragment().ask(permissions, emitter);
            }
        });
    }

    private PermissionFragment permissionFragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Asks for permissions and hands the user's answer to the waiting emitter. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        private ObservableEmitter<Boolean> pending;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            ObservableEmitter<Boolean> emitter = pending;
            pending = null;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
