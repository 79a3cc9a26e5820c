/*
 * A LinearLayout that drops the left, top and right system window insets and keeps only the bottom
 * one when fitting to system windows. This lets content extend under the top bar while staying
 * padded at the bottom. It overrides both the older fitSystemWindows path and the newer
 * onApplyWindowInsets path.
 */
package cardiac.live.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 4.4及以上清除左、上、右的系统窗口内边距，只保留底部
     */
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The rect is zeroed in place before super, so the default fitting applies only
        // insets.bottom; for example, (0,63,0,126) becomes (0,0,0,126).
        if (Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    /**
     * 只保留底部的系统窗口内边距
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // This is always true wherever this method runs, since it requires API 20.
        if (Build.VERSION.SDK_INT >= 19) {
            // Super receives a copy with left, top and right set to 0 and the bottom inset
            // unchanged.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                    0,
                    0,
                    0,
                    insets.getSystemWindowInsetBottom()));
        }

        return insets;
    }

}
