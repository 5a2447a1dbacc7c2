// Stands in for FlycoTabLayout (com.flyco.tablayout.listener.CustomTabEntity), which Maven Central
// does not serve: what one tab of a CommonTabLayout shows.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
