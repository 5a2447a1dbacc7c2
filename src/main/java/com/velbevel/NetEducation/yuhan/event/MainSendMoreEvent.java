/*
 * Carries a message with up to three extra values for event bus delivery. The two-argument
 * constructor leaves the id null and the watch time 0.
 */
package com.velbevel.NetEducation.yuhan.event;

/**
 * 此类用于给event bus事件发送信息
 */
public class MainSendMoreEvent {
    protected String mstrMsg;
    protected String urlMsg;
    protected String idMsg;
    protected long watchTimeMsg;

    /**
     * The second argument is stored as the URL value, so it is read back by getStringUrlData, not
     * by getStringIdData.
     */
    public MainSendMoreEvent(String message, String idMsg){
        mstrMsg = message;
        urlMsg = idMsg;
    }

    /**
     * The arguments map in order to the message, the URL value (idMsg parameter), the id value
     * (pageMsg parameter) and the watch time.
     */
    public MainSendMoreEvent(String message, String idMsg,String pageMsg, long watchTimeMsg){
        mstrMsg = message;
        urlMsg = idMsg;
        this.idMsg=pageMsg;
        this.watchTimeMsg=watchTimeMsg;
    }

    public String getStringMsgData(){
        return mstrMsg;
    }

    public String getStringUrlData(){
        return urlMsg;
    }

    public String getStringIdData(){
        return idMsg;
    }
    public long getLongWatchTime(){
        return watchTimeMsg;
    }

}
