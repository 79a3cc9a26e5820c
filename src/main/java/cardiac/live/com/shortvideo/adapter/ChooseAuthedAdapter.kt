/*
 * Binds each option of who may watch a video into one row; BaseQuickAdapter calls convert once for
 * every row it shows, passing that row's bean.
 */
package cardiac.live.com.shortvideo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.ChooseAuthedBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows of "who can watch": title, hint and a mark on the selected one.
 */
class ChooseAuthedAdapter(layoutId: Int, list: List<ChooseAuthedBean>) : BaseQuickAdapter<ChooseAuthedBean, BaseViewHolder>(layoutId, list) {
    override fun convert(helper: BaseViewHolder, item: ChooseAuthedBean) {
        helper.getView<TextView>(R.id.mAuthedTitle).text = item.title
        helper.getView<TextView>(R.id.mAuthedDesc).text = item.desc
        // INVISIBLE rather than GONE keeps the mark's space in the layout, so a row does not shift
        // when its selection changes.
        helper.getView<ImageView>(R.id.mAuthedChecked).visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
    }
}
