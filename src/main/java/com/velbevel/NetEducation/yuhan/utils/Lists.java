/*
 * Joins list items into one string using each item's String.valueOf form.
 */
package com.velbevel.NetEducation.yuhan.utils;

import java.util.List;

public class Lists {

    /** The items joined by separator, e.g. [3, 7] and "," give "3,7". */
    public static String listToString(List<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // A null item appends "null", and an empty list gives an empty string.
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
