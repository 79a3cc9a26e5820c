/* Stand-in: plain replacement for the Qiniu PLDroid player SDK, not rebuilt; lets the app's code run. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    /** what 3: the first video frame was rendered. */
    void onInfo(int what, int extra);
}
