/* Stub: small replacement for the imageutil picker library (not served by any registry), written from the app's calls. */
package com.yiqihudong.imageutil.callback;

import java.util.List;

/** Receives the local file paths of the picked images. */
public interface SelectPicCallback {
    void selectPic(List<String> paths);
}
