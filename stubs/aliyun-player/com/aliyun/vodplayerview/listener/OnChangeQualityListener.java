// Stand-in for the Aliyun player view's OnChangeQualityListener (com.aliyun.vodplayerview).
package com.aliyun.vodplayerview.listener;

public interface OnChangeQualityListener {
    void onChangeQualitySuccess(String finalQuality);

    void onChangeQualityFail(int code, String msg);
}
