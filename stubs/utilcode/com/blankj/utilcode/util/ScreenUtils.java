// Stands in for com.blankj:utilcode's ScreenUtils: the served AAR needs AndroidX lifecycle classes
// once its Utils starts, which this support-library app does not have.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The display's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
