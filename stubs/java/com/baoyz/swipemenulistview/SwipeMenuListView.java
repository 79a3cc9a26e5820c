/* Stub: small replacement for SwipeMenuListView (baoyz, not served by any registry), written from the app's calls. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/** A ListView whose rows can be swiped sideways to show a menu of buttons built by a SwipeMenuCreator. */
public class SwipeMenuListView extends ListView {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        /** @return false to close the menu after the click */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private int direction = DIRECTION_LEFT;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private MenuRow touchRow, openRow;
    private float downX, downY;
    private int startOffset;
    private boolean swiping, swallow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public int getSwipeDirection() {
        return direction;
    }

    private MenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) return null;
        View v = getChildAt(position - getFirstVisiblePosition());
        return v instanceof MenuRow ? (MenuRow) v : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                swallow = false;
                touchRow = rowAt(ev.getX(), ev.getY());
                if (openRow != null && (openRow != touchRow || !openRow.isOnMenu(ev.getX()))) {
                    // A touch outside the open menu only closes it.
                    openRow.setOffset(0);
                    openRow = null;
                    swallow = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchRow != null && !touchRow.menu.items.isEmpty()) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        swiping = true;
                        startOffset = touchRow.offset;
                        downX = ev.getX();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (swallow) {
            if (end) swallow = false;
            return true;
        }
        if (!swiping) return super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_MOVE) {
            touchRow.setOffset((int) (startOffset + (downX - ev.getX()) * direction));
        } else if (end) {
            swiping = false;
            // The library also opens or closes a row on a fling, but this stub decides only by
            // whether the row was dragged past half the menu's width.
            boolean open = touchRow.offset > touchRow.menuView.getWidth() / 2;
            // The library scrolls the row smoothly to its open or closed position; this stub sets
            // the final offset at once.
            touchRow.setOffset(open ? touchRow.menuView.getWidth() : 0);
            if (open) openRow = touchRow;
            else if (openRow == touchRow) openRow = null;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }

    /** One row: the adapter's view with the menu beside it, shifted into sight by the swipe offset. */
    private final class MenuRow extends ViewGroup {
        final SwipeMenu menu;
        final LinearLayout menuView;
        View content;
        int position;
        int offset;

        MenuRow(Context context, View content, final SwipeMenu menu) {
            super(context);
            this.menu = menu;
            setContent(content);
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.title);
                if (item.titleSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                if (item.backgroundRes != 0) button.setBackgroundResource(item.backgroundRes);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            return;
                        }
                        // The library closes the menu here with a smooth scroll, while this stub
                        // snaps the row shut immediately.
                        setOffset(0);
                        if (openRow == MenuRow.this) openRow = null;
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setContent(View view) {
            if (content != null) removeView(content);
            content = view;
            addView(view, 0);
        }

        /**
         * Every open or close in this stub jumps straight to the clamped offset. The library
         * animates these moves with scrollers.
         */
        void setOffset(int value) {
            offset = Math.max(0, Math.min(value, menuView.getWidth()));
            float shift = -offset * direction;
            content.setTranslationX(shift);
            menuView.setTranslationX(shift);
        }

        boolean isOnMenu(float x) {
            return direction == DIRECTION_LEFT ? x >= getWidth() - offset : x <= offset;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l, height = b - t, menuWidth = menuView.getMeasuredWidth();
            content.layout(0, 0, width, height);
            if (direction == DIRECTION_LEFT) menuView.layout(width, 0, width + menuWidth, height);
            else menuView.layout(-menuWidth, 0, 0, height);
        }
    }

    /** Wraps the app's adapter so that every row view comes inside a MenuRow. */
    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                row.setOffset(0);
                if (openRow == row) openRow = null;
                View content = adapter.getView(position, row.content, parent);
                if (content != row.content) row.setContent(content);
            } else {
                View content = adapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.viewType = adapter.getItemViewType(position);
                if (menuCreator != null) menuCreator.create(menu);
                row = new MenuRow(getContext(), content, menu);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
