/* Stand-in: plain replacement for the Qiniu storage (upload) SDK, not rebuilt; lets the app's code run. */
package com.qiniu.android.storage;

/** Extra upload options; the app passes none. */
public class UploadOptions {
}
