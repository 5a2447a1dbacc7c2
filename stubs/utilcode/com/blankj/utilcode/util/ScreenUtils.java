// Stand-in for AndroidUtilCode's ScreenUtils (com.blankj.utilcode): the served 1.30.7 registers
// AndroidX lifecycle callbacks on first use, which this support-library app does not have.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
