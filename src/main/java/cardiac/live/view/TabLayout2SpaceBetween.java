/*
 * Subclasses the Material TabLayout with its three standard constructors, each passing straight to
 * the superclass, and adds no behavior of its own.
 */
package cardiac.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class TabLayout2SpaceBetween extends TabLayout {

    public TabLayout2SpaceBetween(Context context) {
        super(context);
    }

    public TabLayout2SpaceBetween(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout2SpaceBetween(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
