/*
 * Holds app-wide settings and shared mutable state as public static fields that other classes read
 * and write directly, such as the server base address, sharing ids, the data decryption key and
 * the cached user phone.
 */
package com.velbevel.NetEducation.yuhan;

public class Constant {

    public static String Base_Url ="http://www.edu-app.example/";
    public static String WX_APP_ID ="YOUR_WX_APP_ID";
    public static String APP_ID ="";
    public static String Share_APP_ID ="YOUR_SHARE_APP_ID";//微信分享
    public static String IMG_PATH ="";
    public static  String Platform="";//分享平台
    public static final String Request_Key="YOUR_REQUEST_KEY";//数据加密key
    public static  String UserPhone=""; //缓存用户手机号码
    public static  String NowAnswer_Id=""; //记录当前答题试卷id
    public static final String APK_DOWNLOAD_URL = "url";   // apk下载链接地址的键
    public static int resultcode = 1;
    public static int WeChatShareState = 2;
    public static int SheetNum = 1;

    /**
     * ExamsCateListActivity compares the inherited refreshState with STATE_REFRESH to decide
     * whether to rebuild its list.
     */
    public static class RefreshState{
        public static int STATE_REFRESH=0;
        public static int STATE_LOADMORE=1;
    }

    public static class RecycleState {
        public static final int TAG_ZERO = 0;
        public static final int TAG_ONE = 1;
        public static final int TAG_TWO = 2;
    }


}
