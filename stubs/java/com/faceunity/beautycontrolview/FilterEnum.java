/* Stand-in: plain replacement for the Faceunity beauty module (beautycontrolview), not rebuilt; lets the app's code run. */
package com.faceunity.beautycontrolview;

/** The beauty filters; filterName() is the name a selected filter is stored under. */
public enum FilterEnum {
    ziran,
    danya,
    fennen,
    qingxin,
    hongrun;

    public String filterName() {
        return name();
    }
}
