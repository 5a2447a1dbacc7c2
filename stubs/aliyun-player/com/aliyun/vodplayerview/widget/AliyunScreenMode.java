// Stand-in for the Aliyun player view's AliyunScreenMode.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small,
    Full
}
