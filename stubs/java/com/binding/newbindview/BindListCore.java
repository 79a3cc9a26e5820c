/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding.newbindview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.binding.ClickableView;
import com.binding.interfaces.BindNetAdapter;
import com.binding.interfaces.BindNetMode;
import com.binding.interfaces.BindRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What both bind list views share: a refresh container around the content view, a no-content view
 * over it, the list of all loaded items and the page being or last loaded (pages count from 1): it moves
 * on when the list asks its owner for more.
 */
final class BindListCore {

    static final int FIRST_PAGE = 1;

    final List<Object> totalList = new ArrayList<>();
    final SmartRefreshLayout refreshLayout;
    final ClickableView emptyView;
    int page = FIRST_PAGE;
    BindNetMode mode = BindNetMode.BOTH;
    BindRefreshListener listener;

    BindListCore(FrameLayout owner, View content) {
        Context context = owner.getContext();
        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                if (listener != null) listener.pullDownRefresh();
                else refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (listener != null) {
                    page++;
                    listener.pullUpToLoadMore();
                } else refreshLayout.finishLoadMore();
            }
        });
        emptyView = new ClickableView(context);
        TextView text = new TextView(context);
        // the app finds the no-content text by its id to say why the list is empty
        text.setId(context.getResources().getIdentifier("mCustomErrorViewText", "id", context.getPackageName()));
        text.setText("暂无数据");
        emptyView.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView.setVisibility(View.GONE);
        owner.addView(refreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        owner.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A page arrived (null when loading failed). The first page replaces what was shown; later
     * pages are appended. A later page that brought no items is asked again next time.
     */
    void bind(List<?> list) {
        if (page == FIRST_PAGE) totalList.clear();
        if (list != null && !list.isEmpty()) {
            totalList.addAll(list);
        } else if (page > FIRST_PAGE) {
            page--;
        }
    }

    void clear() {
        totalList.clear();
        page = FIRST_PAGE;
    }

    void setMode(BindNetMode mode) {
        this.mode = mode;
        refreshLayout.setEnableRefresh(mode != BindNetMode.DISABLED);
        refreshLayout.setEnableLoadMore(mode == BindNetMode.BOTH);
    }

    /** Redraws the rows, ends a running refresh or load, and shows the no-content view if empty. */
    void dataChanged(Object adapter) {
        if (adapter instanceof BindNetAdapter) {
            ((BindNetAdapter) adapter).notifyMetaDataChange();
        } else if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter<?>) adapter).notifyDataSetChanged();
        } else if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        emptyView.setVisibility(totalList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
