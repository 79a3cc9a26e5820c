/*
 * Puts each string into the TextView whose id is tvId in its row. A null holder or item leaves the
 * row unchanged.
 */
package cardiac.live.com.livecardiacandroid.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SignTextviewAdapter(var tvId: Int, layoutResId: Int, list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, list) {

    override fun convert(baseViewHolder: BaseViewHolder?, item: String?) {
        if (baseViewHolder != null && item != null) {
            baseViewHolder.setText(tvId, item)
        }
    }
}
