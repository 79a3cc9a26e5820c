/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding.interfaces;

public interface BindRefreshListener {
    void pullDownRefresh();

    void pullUpToLoadMore();
}
