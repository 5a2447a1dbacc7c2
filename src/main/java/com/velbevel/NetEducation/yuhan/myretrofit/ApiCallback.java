/*
 * Receives a request's outcome: a typed result, or a failure code and message, plus completion.
 */
package com.velbevel.NetEducation.yuhan.myretrofit;

public interface ApiCallback <T>{

    void onSuccess(T response);
    void onFailure(int code,String msg);
    void onCompleted();
}
