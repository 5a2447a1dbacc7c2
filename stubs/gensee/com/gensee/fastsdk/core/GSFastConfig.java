// Stand-in for the Gensee live SDK's GSFastConfig: how the viewer joins a live room.
package com.gensee.fastsdk.core;

public class GSFastConfig {
    private boolean publish;
    private int watchScreenMode;

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public void setWatchScreenMode(int watchScreenMode) {
        this.watchScreenMode = watchScreenMode;
    }
}
