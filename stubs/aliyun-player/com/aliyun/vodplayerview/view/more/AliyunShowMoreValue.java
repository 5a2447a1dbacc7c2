// Stand-in for the Aliyun player view's AliyunShowMoreValue: the settings ShowMoreView starts with.
package com.aliyun.vodplayerview.view.more;

public class AliyunShowMoreValue {
    private float speed = 1f;
    private int volume;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
