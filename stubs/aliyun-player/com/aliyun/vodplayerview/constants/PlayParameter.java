// Stand-in for the Aliyun player view's PlayParameter (com.aliyun.vodplayerview.constants): the
// current play source, shared process-wide.
package com.aliyun.vodplayerview.constants;

public final class PlayParameter {
    public static String PLAY_PARAM_TYPE = "";
    public static String PLAY_PARAM_URL = "";
    public static String PLAY_PARAM_VID = "";
    public static String PLAY_PARAM_REGION = "";
    public static String PLAY_PARAM_AK_ID = "";
    public static String PLAY_PARAM_AK_SECRE = "";
    public static String PLAY_PARAM_SCU_TOKEN = "";

    private PlayParameter() {
    }
}
