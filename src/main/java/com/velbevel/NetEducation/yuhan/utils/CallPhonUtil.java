/*
 * Hands a tel: URI to the system dialer.
 */
package com.velbevel.NetEducation.yuhan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallPhonUtil {

    /** Opens the dialer with the number filled in. */
    public static void CallPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A non-activity context, such as the application, has no task to start into, so the
        // new-task flag is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
