/* Stub: small replacement for the commonutils library (not served by any registry), written from the app's calls. */
package pushlish.tang.com.commonutils.others;

import android.os.Build;

public class DeviceUtils {

    /** The device model, e.g. "Pixel 7". */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim();
    }
}
