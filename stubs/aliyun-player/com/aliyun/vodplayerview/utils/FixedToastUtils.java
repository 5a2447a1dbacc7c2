// Stand-in for the Aliyun player view's FixedToastUtils (com.aliyun.vodplayerview.utils).
package com.aliyun.vodplayerview.utils;

import android.content.Context;
import android.widget.Toast;

public final class FixedToastUtils {
    private FixedToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
