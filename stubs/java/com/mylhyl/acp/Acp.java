/* Stub: small replacement for Acp (not served by any registry), written from the app's calls. */
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission check for callers that have no activity at hand. All granted: onGranted().
 * Otherwise onDenied() with the missing ones: without an activity of its own (the library's
 * permission activity is not part of this stub) there is nothing to show the system dialog in.
 */
public class Acp {

    private final Context context;

    private Acp(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            Log.w("Acp", (options.deniedMessage == null ? "denied" : options.deniedMessage) + ": " + denied);
            listener.onDenied(denied);
        }
    }
}
