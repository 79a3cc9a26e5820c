/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc.model;

/** Audio route; the stand-in never changes it. */
public class QNAudioDevice {
}
