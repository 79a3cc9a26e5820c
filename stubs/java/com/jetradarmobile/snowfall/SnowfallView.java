/* Stub: small replacement for android-snowfall (not served by any registry), written from the app's calls. */
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** Snowflakes drifting down over the view until stopFalling. */
public class SnowfallView extends View {
    /**
     * Always 40 plain white dots; unlike the library, no snowflake count, image or speed attribute
     * from the layout is read.
     */
    private static final int FLAKES = 40;
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean falling = true;

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < FLAKES; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
        }
    }

    public void stopFalling() {
        falling = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!falling) return;
        for (int i = 0; i < FLAKES; i++) {
            y[i] = (y[i] + 0.004f) % 1f;
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), 3f, paint);
        }
        postInvalidateOnAnimation();
    }
}
