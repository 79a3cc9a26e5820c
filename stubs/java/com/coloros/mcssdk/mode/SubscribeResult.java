/* Stand-in: plain replacement for the OPPO push service SDK (as used through Umeng agoo), not rebuilt; lets the app's code run. */
package com.coloros.mcssdk.mode;

public class SubscribeResult {
}
