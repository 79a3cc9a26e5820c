/* Stand-in: plain replacement for the Umeng push service SDK, not rebuilt; lets the app's code run. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
