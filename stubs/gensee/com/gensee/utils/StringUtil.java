// Stand-in for the Gensee SDK's StringUtil.
package com.gensee.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
