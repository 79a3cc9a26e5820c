/* Stand-in: plain replacement for the Xiaomi push service SDK, not rebuilt; lets the app's code run. */
package com.xiaomi.mipush.sdk;

/** A pushed message; the app only logs it. */
public class MiPushMessage {
}
