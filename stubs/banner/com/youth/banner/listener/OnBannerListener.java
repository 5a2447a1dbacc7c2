// Stands in for Banner 1.4 (com.youth.banner.listener.OnBannerListener), which Maven Central does
// not serve.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
