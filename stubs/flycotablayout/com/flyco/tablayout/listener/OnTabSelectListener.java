// Stands in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener), which Maven
// Central does not serve.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
