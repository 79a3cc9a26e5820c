/*
 * Base quick-adapter for RecyclerView lists that also takes part in network data binding.
 * Subclasses supply the item layout and the convert logic, and the binding code refreshes the list
 * through notifyMetaDataChange.
 */
package cardiac.live.com.livecardiacandroid.adapter;

import androidx.annotation.Nullable;

import com.binding.interfaces.BindNetAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class AbsRecycleAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K>  implements BindNetAdapter {
    public AbsRecycleAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public AbsRecycleAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public AbsRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Redraws every row, since the binding layer reports only that something changed, not which
     * items.
     */
    @Override
    public void notifyMetaDataChange() {
        notifyDataSetChanged();
    }
}
