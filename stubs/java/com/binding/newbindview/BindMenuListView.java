/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding.newbindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.binding.interfaces.BindNetMode;
import com.binding.interfaces.BindRefreshListener;

import java.util.List;

/**
 * A paged SwipeMenuListView inside a pull-to-refresh container, with a no-content view. The
 * adapter is built on getTotalList(); each loaded page goes through bindList and then
 * notifyObserverDataChanged.
 */
public class BindMenuListView extends FrameLayout {

    private final SwipeMenuListView listView;
    private final BindListCore core;
    private ListAdapter adapter;

    public BindMenuListView(Context context) {
        this(context, null);
    }

    public BindMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new SwipeMenuListView(context);
        core = new BindListCore(this, listView);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public SwipeMenuListView getRefreshView() {
        return listView;
    }

    public List<Object> getTotalList() {
        return core.totalList;
    }

    public void bindList(List<?> list) {
        core.bind(list);
    }

    public void notifyObserverDataChanged() {
        core.dataChanged(adapter);
    }

    public void clearData() {
        core.clear();
    }

    public void resetPage() {
        core.page = BindListCore.FIRST_PAGE;
    }

    public int getCurrntPage() {
        return core.page;
    }

    public void setOnRefresshListener(BindRefreshListener listener) {
        core.listener = listener;
    }

    public void setNoContentClick(View.OnClickListener listener) {
        core.emptyView.setNoContentClickListener(listener);
    }

    public void setMode(BindNetMode mode) {
        core.setMode(mode);
    }

    public BindNetMode getMode() {
        return core.mode;
    }
}
