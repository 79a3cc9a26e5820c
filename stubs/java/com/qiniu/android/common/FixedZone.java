/* Stand-in: plain replacement for the Qiniu storage (upload) SDK, not rebuilt; lets the app's code run. */
package com.qiniu.android.common;

/** A storage region (which upload hosts to use); the stand-in uploads nowhere. */
public class FixedZone {
    public static final FixedZone zone2 = new FixedZone("z2");

    private final String mName;

    private FixedZone(String name) {
        mName = name;
    }
}
