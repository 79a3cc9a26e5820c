/* Stub: small replacement for Acp (not served by any registry), written from the app's calls. */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
