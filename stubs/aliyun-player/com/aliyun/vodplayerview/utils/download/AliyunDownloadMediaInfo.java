// Stand-in for the Aliyun player view's AliyunDownloadMediaInfo: one download task and its state.
// No downloads are made here.
package com.aliyun.vodplayerview.utils.download;

public class AliyunDownloadMediaInfo {
    public enum Status {
        Start, Stop
    }

    private Status status = Status.Stop;

    public Status getStatus() {
        return status;
    }
}
