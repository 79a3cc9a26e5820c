/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

public enum QNLogLevel {
    INFO
}
