/*
 * Keeps weak references to registered activities in one shared instance; each addActivity first
 * prunes entries whose activity was collected or is finishing, then appends the new one.
 */
package com.velbevel.NetEducation.yuhan.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens of the course purchase and login flows that registered themselves.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    /**
     * Weak, so being listed here does not keep an activity from being collected; adding the same
     * activity twice leaves two entries.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
