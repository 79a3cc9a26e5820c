/* Stub: small replacement for JsBridge (lzyzsd; not served by any registry), written from the app's calls. */
package com.github.lzyzsd.jsbridge;

/** Java handler that the page calls by name; function answers the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
