// Stand-in for the Aliyun player view's OnStoppedListener (com.aliyun.vodplayerview).
package com.aliyun.vodplayerview.listener;

public interface OnStoppedListener {
    void onStop();
}
