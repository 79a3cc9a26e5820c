/* Stub: small replacement for danmuku (anbetter, not served by any registry), written from the app's calls. */
package com.anbetter.danmuku.model;

import android.graphics.drawable.Drawable;

/** One danmaku: its text and how it is drawn (sizes in px). */
public class DanMuModel {

    public int marginLeft;
    public float textSize;
    public int textColor;
    public int textMarginLeft;
    public CharSequence text;
    public Drawable textBackground;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    private int displayType;
    private int priority;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /** Waiting danmakus with a higher priority are shown first. */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
