// Stands in for com.blankj:utilcode's ActivityUtils: the served AAR needs AndroidX lifecycle
// classes once its Utils starts, which this support-library app does not have.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts the activity from the application, in a new task as a start from outside an activity needs. */
    public static void startActivity(Intent intent) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to start from", e);
        }
    }
}
