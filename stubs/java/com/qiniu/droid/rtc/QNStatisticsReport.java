/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

/** Media statistics; no media flows in the stand-in, so none are reported. */
public class QNStatisticsReport {
}
