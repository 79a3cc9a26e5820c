/* Stub: small replacement for LitePal 3.x (not served by any registry), written from the app's calls; backed by android.database.sqlite. */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

/** Result of a saveAsync()/saveOrUpdateAsync(); the listener is called on the main looper. */
public class SaveExecutor {

    private final boolean success;

    public SaveExecutor(boolean success) {
        this.success = success;
    }

    public void listen(final SaveCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(success));
        }
    }
}
