/* Stub: small replacement for danmuku (anbetter, not served by any registry), written from the app's calls. */
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Danmakus running from right to left in lanes. Between prepare() and release() added models
 * enter as soon as a lane has room, highest priority first.
 */
public class DanMuView extends View {

    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DanMuModel> waiting = new ArrayList<>();
    private final List<Item> running = new ArrayList<>();
    private final float speed;
    private final int gap;
    private boolean prepared;
    private boolean ticking;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            ticking = false;
            if (!prepared) return;
            for (int i = running.size() - 1; i >= 0; i--) {
                Item item = running.get(i);
                item.x -= speed;
                if (item.x + item.width < 0) running.remove(i);
            }
            startWaiting();
            invalidate();
            schedule();
        }
    };

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        speed = 2 * density;
        gap = (int) (8 * density);
    }

    public void prepare() {
        prepared = true;
        schedule();
    }

    public void add(DanMuModel model) {
        int i = 0;
        while (i < waiting.size() && waiting.get(i).getPriority() >= model.getPriority()) i++;
        waiting.add(i, model);
        schedule();
    }

    public void release() {
        prepared = false;
        handler.removeCallbacks(frame);
        ticking = false;
        waiting.clear();
        running.clear();
        invalidate();
    }

    private void schedule() {
        if (prepared && !ticking && (!running.isEmpty() || !waiting.isEmpty())) {
            ticking = true;
            handler.postDelayed(frame, FRAME_MS);
        }
    }

    private void startWaiting() {
        while (!waiting.isEmpty()) {
            Item item = new Item(waiting.get(0));
            int laneHeight = item.height + gap;
            int lanes = Math.max(1, getHeight() / laneHeight);
            int lane = -1;
            for (int l = 0; l < lanes && lane < 0; l++) {
                if (laneFree(l)) lane = l;
            }
            if (lane < 0) return;
            waiting.remove(0);
            item.top = lane * laneHeight;
            item.lane = lane;
            item.x = getWidth();
            running.add(item);
        }
    }

    private boolean laneFree(int lane) {
        for (Item item : running) {
            if (item.lane == lane && item.x + item.width + gap > getWidth()) return false;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Item item : running) {
            DanMuModel m = item.model;
            if (m.textBackground != null) {
                m.textBackground.setBounds((int) item.x + item.backgroundLeft, item.top,
                        (int) item.x + item.width, item.top + item.height);
                m.textBackground.draw(canvas);
            }
            int save = canvas.save();
            canvas.translate(item.x + item.textLeft, item.top + m.textBackgroundPaddingTop);
            item.layout.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    private static final class Item {
        final DanMuModel model;
        final StaticLayout layout;
        final int textLeft, backgroundLeft, width, height;
        float x;
        int top, lane;

        Item(DanMuModel m) {
            model = m;
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setTextSize(m.textSize);
            paint.setColor(m.textColor);
            CharSequence text = m.text == null ? "" : m.text;
            int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, textWidth)).build();
            textLeft = m.marginLeft + m.textMarginLeft;
            backgroundLeft = Math.max(0, textLeft - m.textBackgroundMarginLeft);
            width = textLeft + textWidth + m.textBackgroundPaddingRight;
            height = layout.getHeight() + m.textBackgroundPaddingTop + m.textBackgroundPaddingBottom;
        }
    }
}
