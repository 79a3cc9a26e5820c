/* Stub: small replacement for SmartRefreshLayout 1.1.x (not served by any registry), written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
