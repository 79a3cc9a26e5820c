/*
 * Immutable x and y pair: both fields are final and set once in the constructor, and there are no
 * setters.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * A view's position on screen/window.
 */
public class ViewLocationOnScreenHolder {
    private final int x;
    private final int y;

    public ViewLocationOnScreenHolder(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
