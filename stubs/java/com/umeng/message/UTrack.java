/* Stand-in: plain replacement for the Umeng push service SDK, not rebuilt; lets the app's code run. */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
