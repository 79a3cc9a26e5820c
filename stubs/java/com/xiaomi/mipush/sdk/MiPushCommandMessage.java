/* Stand-in: plain replacement for the Xiaomi push service SDK, not rebuilt; lets the app's code run. */
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {
    private List<String> commandArguments;

    public List<String> getCommandArguments() {
        return commandArguments;
    }
}
