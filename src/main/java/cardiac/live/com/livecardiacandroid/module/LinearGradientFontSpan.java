/*
 * Draws a text range with a vertical two-color gradient by replacing the span's normal rendering.
 * getSize reports the width and line metrics, and draw paints the same characters using a
 * LinearGradient shader.
 */
package cardiac.live.com.livecardiacandroid.module;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 文字渐变色
 */

public class LinearGradientFontSpan extends ReplacementSpan {
    /**
     * Last measured width, rewritten on each getSize call.
     */
    private int mSize;
    private int startColor;
    private int endColor;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    // 设置绘制范围，与绘制背景色范围有关，最小范围是边界字符的width
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The float width is truncated, e.g. 24.6 px becomes 24.
        mSize = (int) paint.measureText(text, start, end);
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Copying the paint's metrics keeps the line height the same as unspanned text.
        if (fm != null) {
            fm.top = fmPaint.top;
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.bottom = fmPaint.bottom;
        }
        return mSize;
    }

    // 绘制目标内容，这里是文字
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The gradient runs vertically from the text's top (baseline y plus ascent) over one text height (descent minus ascent,
        // e.g. 8 - (-30) = 38 px) and repeats beyond it.
        paint.setShader(new LinearGradient(0, y + paint.ascent(), 0, y + paint.descent(), startColor, endColor, Shader.TileMode.REPEAT));
        // The shader stays set on the given paint after this call.
        canvas.drawText(text, start, end, x, y, paint);
    }
}
