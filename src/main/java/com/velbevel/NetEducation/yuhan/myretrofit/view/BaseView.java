/*
 * Callbacks a view implements for loading state, failure messages and typed results.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.view;

public interface BaseView<T> {

    void showLoading();

    void hideLoading();

    void onFailed(String msg);

    void onSuccess(T info);
}
