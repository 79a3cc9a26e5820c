/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate;

public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}
