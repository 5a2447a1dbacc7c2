// Stand-in for the Aliyun player SDK's MediaInfo (com.aliyun.player.nativeclass): what the
// player knows of the prepared media.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final String videoId;

    public MediaInfo(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
