/*
 * Lets a presenter be given a view of type V and later detached from it.
 */
package com.velbevel.NetEducation.yuhan.myretrofit.present;

public interface Presenter<V> {
     void attachView(V v);
     void detachView();
}
