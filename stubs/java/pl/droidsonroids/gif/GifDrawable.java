/* Stub: small replacement for android-gif-drawable (its AAR carries only Android native code), written from the app's calls. */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A GIF shown by its first frame. It starts running when made; its one pass ends on the next turn
 * of the main looper, when the listeners hear loop 0.
 */
public class GifDrawable extends Drawable implements Animatable {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean running = true;

    /**
     * Unlike the library, which plays every frame and reports each loop after its duration, this
     * stub draws only the first decoded frame and reports one pass, loop 0, on the next
     * main-looper turn.
     */
    private final Runnable passEnd = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            running = false;
            for (AnimationListener l : new ArrayList<>(listeners)) l.onAnimationCompleted(0);
        }
    };

    public GifDrawable(File file) throws IOException {
        bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new IOException("Cannot decode " + file);
        mainHandler.post(passEnd);
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        mainHandler.post(passEnd);
    }

    @Override
    public void stop() {
        running = false;
        mainHandler.removeCallbacks(passEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
