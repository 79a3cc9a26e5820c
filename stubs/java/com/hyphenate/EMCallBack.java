/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
