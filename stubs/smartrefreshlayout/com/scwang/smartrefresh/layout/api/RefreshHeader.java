// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), which
// Maven Central does not serve: the view a SmartRefreshLayout shows above its content while pulled.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** percent is the pull distance over the distance that starts a refresh. */
    void onPulling(float percent);

    void onStartAnimator();

    void onFinish(boolean success);
}
