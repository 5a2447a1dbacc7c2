// Stand-in for the Aliyun player SDK's PlayerConfig (com.aliyun.player.nativeclass).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxDelayTime = 5000;
    public boolean mEnableSEI;
}
