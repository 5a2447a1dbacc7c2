package com.velbevel.NetEducation.yuhan.utils;

import java.util.Locale;

public class DateUtil {

    /** A count of seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
    public static String ms2HMS(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }
}
