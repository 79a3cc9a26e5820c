/* Stub: small replacement for the commonutils library (not served by any registry), written from the app's calls. */
package pushlish.tang.com.commonutils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** Shows a short toast; nothing when there is no context. */
    public static void showMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
