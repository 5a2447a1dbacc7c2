// Stands in for Banner 1.4 (com.youth.banner.BannerConfig), which Maven Central does not serve:
// the indicator style and position values.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
