/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

/** A custom message from another room member; none arrive in the stand-in. */
public class QNCustomMessage {
}
