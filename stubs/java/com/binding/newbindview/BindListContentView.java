/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding.newbindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binding.interfaces.BindNetMode;
import com.binding.interfaces.BindRefreshListener;

import java.util.List;

/**
 * A paged RecyclerView list inside a pull-to-refresh container, with a no-content view. The
 * adapter is built on getTotalList(); each loaded page goes through bindList and then
 * notifyObserverDataChanged.
 */
public class BindListContentView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final BindListCore core;
    private RecyclerView.Adapter<?> adapter;

    public BindListContentView(Context context) {
        this(context, null);
    }

    public BindListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        core = new BindListCore(this, recyclerView);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public RecyclerView getRefreshView() {
        return recyclerView;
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
