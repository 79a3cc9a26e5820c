/*
 * An ImageSpan whose draw centers its drawable vertically between the line's top and bottom,
 * rather than using the default placement.
 */
package cardiac.live.com.chatroom.mvp.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class HotelListImageSpan extends ImageSpan {

    public HotelListImageSpan(Drawable b) {
        super(b);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Splits the leftover height evenly: with top 10, bottom 50 and drawable bottom 20, the
        // result is (40-20)/2+10 = 20.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
