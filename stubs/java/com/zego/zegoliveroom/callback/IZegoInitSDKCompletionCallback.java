/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
