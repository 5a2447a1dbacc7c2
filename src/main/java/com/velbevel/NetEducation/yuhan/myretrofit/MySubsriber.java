package com.velbevel.NetEducation.yuhan.myretrofit;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands each response to the ApiCallback; a failure reports its HTTP code (0 when there is none)
 * and message, and both ends of a request close with onCompleted.
 */
public class MySubsriber<M> extends Subscriber<M> {

    private final ApiCallback<M> apiCallback;

    public MySubsriber(ApiCallback<M> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(M model) {
        apiCallback.onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            apiCallback.onFailure(httpException.code(), httpException.message());
        } else {
            apiCallback.onFailure(0, String.valueOf(e.getMessage()));
        }
        apiCallback.onCompleted();
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }
}
