/* Stand-in: plain replacement for the Qiniu PLDroid player SDK, not rebuilt; lets the app's code run. */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by name; held only. */
public class AVOptions {
    private final Map<String, Integer> mIntegers = new HashMap<>();

    public void setInteger(String key, int value) {
        mIntegers.put(key, value);
    }
}
