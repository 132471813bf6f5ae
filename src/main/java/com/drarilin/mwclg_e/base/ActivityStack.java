package com.drarilin.mwclg_e.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open screens, so that logout can close them all. Held weakly, so a finished activity is
 * not kept alive by this list.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Drops the entries whose activity has been collected.
        Iterator<WeakReference<Activity>> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove();
            }
        }
        mActivities.add(new WeakReference<>(activity));
    }

    public void finishAllActivity() {
        for (WeakReference<Activity> reference : mActivities) {
            Activity activity = reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
