/* Stub: small replacement for LitePal 3.x (not served by any registry), written from the app's calls; backed by android.database.sqlite. */
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
