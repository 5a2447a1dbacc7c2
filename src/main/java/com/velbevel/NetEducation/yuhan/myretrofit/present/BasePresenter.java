package com.velbevel.NetEducation.yuhan.myretrofit.present;

import com.velbevel.NetEducation.yuhan.myretrofit.AppClient;
import com.velbevel.NetEducation.yuhan.myretrofit.MapApi;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the MapApi; each request runs on the io scheduler and is delivered on the
 * main thread. detachView drops the view and ends the requests still open.
 */
public class BasePresenter<V> implements Presenter<V> {

    public V mvpView;
    protected MapApi mMapApi;
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        this.mMapApi = AppClient.retrofit().create(MapApi.class);
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
