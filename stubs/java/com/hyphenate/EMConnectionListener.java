/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
