/* Stub: small replacement for RewardLayout (zhangyf gift, not served by any registry), written from the app's calls. */
package com.zhangyf.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A column of gift rows. Each row comes from the item layout given by the layout attribute
 * gift_item_layout; at most max_gift rows (default 3) show at once, further gifts wait. A gift
 * equal (checkUnique) to a shown one updates that row as a combo. A row leaves, with the adapter's
 * out animation, 3 s after its last update.
 */
public class RewardLayout extends LinearLayout {

    public interface GiftAdapter<T> {
        View onInit(View view, T bean);

        View onUpdate(View view, T bean);

        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T o, T t);

        T generateBean(T bean);
    }

    private static final long SHOW_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<View, Runnable> expiries = new HashMap<>();
    private final List<Object> waiting = new ArrayList<>();
    private Context mContext;
    private GiftAdapter adapter;
    private int itemLayout;
    private int maxGift = 3;
    private boolean paused;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("gift_item_layout".equals(name)) itemLayout = attrs.getAttributeResourceValue(i, 0);
            else if ("max_gift".equals(name)) maxGift = attrs.getAttributeIntValue(i, maxGift);
        }
    }

    public void setmContext(Context context) {
        mContext = context;
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void put(Object bean) {
        if (adapter == null || bean == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (expiries.containsKey(row) && adapter.checkUnique(row.getTag(), bean)) {
                // A combo: the row's own bean (its tag) is updated.
                adapter.onUpdate(row, row.getTag());
                schedule(row);
                return;
            }
        }
        if (expiries.size() >= maxGift) {
            waiting.add(bean);
            return;
        }
        Object stored = adapter.generateBean(bean);
        if (stored == null) stored = bean;
        View row = LayoutInflater.from(mContext).inflate(itemLayout, this, false);
        row = adapter.onInit(row, stored);
        row.setTag(stored);
        addView(row);
        adapter.addAnim(row);
        schedule(row);
    }

    private void schedule(final View row) {
        Runnable old = expiries.get(row);
        if (old != null) handler.removeCallbacks(old);
        Runnable expiry = new Runnable() {
            @Override
            public void run() {
                kick(row);
            }
        };
        expiries.put(row, expiry);
        if (!paused) handler.postDelayed(expiry, SHOW_TIME);
    }

    @SuppressWarnings("unchecked")
    private void kick(final View row) {
        expiries.remove(row);
        final Object bean = row.getTag();
        adapter.onComboEnd(bean);
        AnimationSet out = adapter.outAnim();
        long duration = 0;
        if (out != null) {
            row.startAnimation(out);
            duration = out.computeDurationHint();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(row);
                adapter.onKickEnd(bean);
                if (!waiting.isEmpty()) put(waiting.remove(0));
            }
        }, duration);
    }

    public void onPause() {
        paused = true;
        for (Runnable r : expiries.values()) handler.removeCallbacks(r);
    }

    public void onResume() {
        paused = false;
        for (Runnable r : expiries.values()) {
            handler.removeCallbacks(r);
            handler.postDelayed(r, SHOW_TIME);
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        expiries.clear();
        waiting.clear();
        removeAllViews();
    }
}
