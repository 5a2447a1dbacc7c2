// Stand-in for the Aliyun player view's SpeedValue: the playback rates offered.
package com.aliyun.vodplayerview.view.more;

public enum SpeedValue {
    One(1f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2f);

    private final float rate;

    SpeedValue(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
