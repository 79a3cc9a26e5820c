/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding;

import android.content.Context;
import android.widget.FrameLayout;

/** The view shown when a list has no content; a tap on it asks for the data again. */
public class ClickableView extends FrameLayout {

    public ClickableView(Context context) {
        super(context);
    }

    public void setNoContentClickListener(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }
}
