/* Stub: small replacement for the com.binding list/refresh widgets (not served by any registry), written from the app's calls. */
package com.binding.adapter;

import com.binding.interfaces.BindNetAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecycleAapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements BindNetAdapter {

    /** data may hold a subtype of T (callers hand in a list typed without nulls); it is used as is. */
    @SuppressWarnings("unchecked")
    public BaseRecycleAapter(int layoutResId, List<? extends T> data) {
        super(layoutResId, (List<T>) data);
    }

    /** Redraws every row. */
    @Override
    public void notifyMetaDataChange() {
        notifyDataSetChanged();
    }
}
