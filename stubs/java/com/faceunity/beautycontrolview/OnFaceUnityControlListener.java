/* Stand-in: plain replacement for the Faceunity beauty module (beautycontrolview), not rebuilt; lets the app's code run. */
package com.faceunity.beautycontrolview;

/** What BeautyControlView drives (the renderers implement it); the stand-in view has no controls that call it. */
public interface OnFaceUnityControlListener {
}
