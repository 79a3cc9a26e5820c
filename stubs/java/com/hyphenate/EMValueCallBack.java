/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
