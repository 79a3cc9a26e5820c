/*
 * Exposes the four margins of a FrameLayout.LayoutParams as separate int properties. Each setter
 * writes into the stored params object and then calls requestLayout on the view, so the new margin
 * takes effect on the next layout pass.
 */
package cardiac.live.com.shortvideo.bean;

import android.view.View;
import android.widget.FrameLayout;

public class LayoutParamsWrapper {
    private FrameLayout.LayoutParams params;
    private View view;

    /**
     * The params are not attached to the view here, so margin changes show only if params is the
     * same object the view already holds as its layout params.
     */
    public LayoutParamsWrapper(View view,FrameLayout.LayoutParams params) {
        this.params = params;
        this.view = view;
    }

    public FrameLayout.LayoutParams getParams() {
        return params;
    }

    public void setParams(FrameLayout.LayoutParams params) {
        this.params = params;
    }

    public int getTopMargin() {
        return params.topMargin;
    }

    public void setTopMargin(int topMargin){
        this.params.topMargin  = topMargin;
        view.requestLayout();
    }

    public int getLeftMargin() {
        return params.leftMargin;
    }

    public void setLeftMargin(int leftMargin){
        this.params.leftMargin = leftMargin;
        view.requestLayout();
    }

    public int getRightMargin() {
        return params.rightMargin;
    }

    public void setRightMargin(int rightMargin){
        this.params.rightMargin  = rightMargin;
        view.requestLayout();
    }

    public int getBottomMargin() {
        return params.bottomMargin;
    }

    public void setBottomMargin(int bottomMargin){
        this.params.bottomMargin  = bottomMargin;
        view.requestLayout();
    }
}
