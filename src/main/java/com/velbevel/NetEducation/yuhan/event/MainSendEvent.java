/*
 * Wraps one message string as an event object. The getter returns it unchanged.
 */
package com.velbevel.NetEducation.yuhan.event;

//消息发送类
public class MainSendEvent {

    protected String mstrMsg;

    public MainSendEvent(String message){
        mstrMsg = message;
    }

    public String getStringMsgData(){
        return mstrMsg;
    }
}
