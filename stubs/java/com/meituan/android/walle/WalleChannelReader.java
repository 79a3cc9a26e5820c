/* Stub: small replacement for Walle's channel reader (not served by any registry), written from the app's calls. */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {

    /**
     * The channel that Walle's packaging step writes into the APK signing block. This build has
     * no such step, so there is never a channel: null.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
