// Stand-in for the Aliyun player view's tips ErrorInfo: the network state the screen tracks.
package com.aliyun.vodplayerview.view.tipsview;

public enum ErrorInfo {
    Normal,
    UnConnectInternet
}
