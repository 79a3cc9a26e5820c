/* Stub: small replacement for SmartRefreshLayout 1.1.x (not served by any registry), written from the app's calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container around one scrolling content view. Pulling down at the top refreshes;
 * pulling up at the bottom, or scrolling past the end, loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final int headerHeight;
    private View header;
    private boolean translateContent = true;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private float downX, downY, offset;
    private boolean dragging, pullingDown;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        RefreshHeader h = sHeaderCreator != null
                ? sHeaderCreator.createRefreshHeader(context, this) : new MaterialHeader(context);
        header = h.getView();
        header.setVisibility(INVISIBLE);
        header.setTranslationY(-headerHeight);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    /** Content views go below the header so the header draws over them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, header == null || child == header ? index : 0, params);
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) return getChildAt(i);
        }
        return null;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        translateContent = enabled;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Refreshes as a pull down would: the refresh listener runs. */
    public boolean autoRefresh() {
        // Unlike SmartRefreshLayout, whose autoRefresh opens the header and enters the refreshing
        // state before the listener runs, this stub only calls the listener: the state stays IDLE
        // and the header stays hidden, so a later finishRefresh does nothing.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            // The header and content jump straight back to rest, where SmartRefreshLayout animates
            // the header closed.
            moveTo(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == LOADING) state = IDLE;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (state == REFRESHING || content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && enableRefresh && !content.canScrollVertically(-1)) {
                        dragging = pullingDown = true;
                    } else if (dy < 0 && enableLoadMore && state == IDLE && !content.canScrollVertically(1)) {
                        dragging = true;
                        pullingDown = false;
                    }
                    if (dragging) downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float off = (ev.getY() - downY) / 2;
                moveTo(pullingDown ? Math.max(0, Math.min(off, headerHeight * 2))
                        : Math.min(0, Math.max(off, -headerHeight)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pullingDown && offset >= headerHeight) {
                    state = REFRESHING;
                    moveTo(headerHeight);
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else {
                    // A pull up only shifts the content, by at most headerHeight; this stub has no
                    // footer view, unlike SmartRefreshLayout, which shows a load-more footer
                    // there.
                    boolean load = !pullingDown && -offset >= headerHeight / 2f;
                    moveTo(0);
                    if (load) startLoadMore();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(float off) {
        offset = off;
        View content = getContent();
        header.setVisibility(off > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(Math.max(off, 0) - headerHeight);
        if (content != null) content.setTranslationY(off > 0 && !translateContent ? 0 : off);
    }

    private void startLoadMore() {
        if (state != IDLE || !enableLoadMore) return;
        state = LOADING;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    /** Scrolling on past the end of the content loads more. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0 || (dyConsumed > 0 && !target.canScrollVertically(1))) startLoadMore();
    }
}
