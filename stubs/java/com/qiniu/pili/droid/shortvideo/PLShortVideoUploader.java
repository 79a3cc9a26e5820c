/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

/** Video uploader; the app only builds one. */
public class PLShortVideoUploader {
    private final Context mContext;
    private final PLUploadSetting mSetting;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
        mContext = context;
        mSetting = setting;
    }
}
