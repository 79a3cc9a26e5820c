/* Stand-in: plain replacement for the Qiniu PLDroid player SDK, not rebuilt; lets the app's code run. */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
