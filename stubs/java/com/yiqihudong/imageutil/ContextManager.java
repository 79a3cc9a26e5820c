/* Stub: small replacement for the imageutil picker library (not served by any registry), written from the app's calls. */
package com.yiqihudong.imageutil;

import android.app.Application;

/** Keeps the application for the picker. */
public class ContextManager {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    static Application getApplication() {
        return application;
    }
}
