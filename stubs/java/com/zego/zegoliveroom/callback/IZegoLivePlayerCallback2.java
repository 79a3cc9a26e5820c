/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom.callback;

/** The player's further reports; the app uses the peer's camera state (status 0 = on). */
public interface IZegoLivePlayerCallback2 extends IZegoLivePlayerCallback {
    void onRemoteCameraStatusUpdate(String streamID, int status, int reason);
}
