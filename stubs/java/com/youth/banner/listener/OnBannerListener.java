/* Stub: small replacement for banner 1.4.x (youth5201314, not served by any registry), written from the app's calls. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
