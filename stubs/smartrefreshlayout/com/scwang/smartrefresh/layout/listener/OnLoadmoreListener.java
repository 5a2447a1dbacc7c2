// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnLoadmoreListener),
// which Maven Central does not serve.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
