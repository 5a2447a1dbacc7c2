// Stand-in for AndroidUtilCode's ActivityUtils (com.blankj.utilcode): starts an activity from the
// application, as the served 1.30.7 needs AndroidX, which this support-library app does not have.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            app.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to start " + intent, e);
        }
    }
}
