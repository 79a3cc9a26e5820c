/* Stub: small replacement for AndroidPicker 1.5.x (cn.qqtheme.framework, not served by any registry), written from the app's calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;

/** A date picker popup. */
public class DatePicker {

    private final Dialog dialog;

    public DatePicker(Activity activity) {
        dialog = new Dialog(activity);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
