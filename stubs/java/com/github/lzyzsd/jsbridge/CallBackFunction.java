/* Stub: small replacement for JsBridge (lzyzsd; not served by any registry), written from the app's calls. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
