/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

/** Upload settings, held only. */
public class PLUploadSetting {
    private int mChunkSize;
    private int mPutThreshhold;
    private int mConnectTimeout;
    private int mResponseTimeout;
    private boolean mHttpsEnabled;

    public PLUploadSetting setChunkSize(int size) {
        mChunkSize = size;
        return this;
    }

    public PLUploadSetting setPutThreshhold(int size) {
        mPutThreshhold = size;
        return this;
    }

    public PLUploadSetting setConnectTimeout(int ms) {
        mConnectTimeout = ms;
        return this;
    }

    public PLUploadSetting setResponseTimeout(int ms) {
        mResponseTimeout = ms;
        return this;
    }

    public PLUploadSetting setHttpsEnabled(boolean enabled) {
        mHttpsEnabled = enabled;
        return this;
    }
}
