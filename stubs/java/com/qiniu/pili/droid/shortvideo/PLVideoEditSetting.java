/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

/** Which video to edit, where to save the result, and whether the source is kept. */
public class PLVideoEditSetting {
    private String mSourceFilepath;
    private String mDestFilepath;
    private boolean mKeepOriginFile;

    public String getSourceFilepath() {
        return mSourceFilepath;
    }

    public void setSourceFilepath(String path) {
        mSourceFilepath = path;
    }

    public String getDestFilepath() {
        return mDestFilepath;
    }

    public void setDestFilepath(String path) {
        mDestFilepath = path;
    }

    public boolean isKeepOriginFile() {
        return mKeepOriginFile;
    }

    public void setKeepOriginFile(boolean keep) {
        mKeepOriginFile = keep;
    }
}
