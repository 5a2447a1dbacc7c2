/*
 * Parses trimmed decimal strings, does one exact operation and rounds half up to scale, returning
 * plain text without an exponent; sub1 and mul1 only delegate.
 */
package com.velbevel.NetEducation.yuhan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on decimal strings, rounded half up to scale places.
 */
public class BigDecimalUtils {

    private static BigDecimal of(String v) {
        return new BigDecimal(v.trim());
    }

    public static String add(String v1, String v2, int scale) {
        // e.g. add("0.105", "0", 2) gives "0.11", because half up rounds the trailing 5 away from
        // zero.
        return of(v1).add(of(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub(String v1, String v2, int scale) {
        return of(v1).subtract(of(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub1(String v1, String v2, int scale) {
        return sub(v1, v2, scale);
    }

    public static String mul(String v1, String v2, int scale) {
        return of(v1).multiply(of(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String mul1(String v1, String v2, int scale) {
        return mul(v1, v2, scale);
    }

    /**
     * The quotient is rounded inside divide because 1/3 never terminates: div("1", "3", 2) gives
     * "0.33". A zero divisor throws ArithmeticException.
     */
    public static String div(String v1, String v2, int scale) {
        return of(v1).divide(of(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
