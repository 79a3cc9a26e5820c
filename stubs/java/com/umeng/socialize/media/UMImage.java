/* Stand-in: plain replacement for the Umeng share/sign-in service SDK, not rebuilt; lets the app's code run. */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/** An image given as a file, a URL/path or a drawable resource. */
public class UMImage extends BaseMediaObject {
    final Object source;

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resourceId) {
        source = resourceId;
    }
}
