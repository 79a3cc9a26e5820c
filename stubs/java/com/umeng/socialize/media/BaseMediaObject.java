/* Stand-in: plain replacement for the Umeng share/sign-in service SDK, not rebuilt; lets the app's code run. */
package com.umeng.socialize.media;

/** What is shared: kept as given, nothing is uploaded. */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
