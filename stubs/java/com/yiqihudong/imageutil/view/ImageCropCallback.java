/* Stub: small replacement for the imageutil picker library (not served by any registry), written from the app's calls. */
package com.yiqihudong.imageutil.view;

/** Receives the local file path of the picked (and cropped) or captured image. */
public interface ImageCropCallback {
    void call(String path);
}
