/*
 * Shows each specialty classification as a row with its name and a check-mark image that follows
 * the item's isChecked flag. Tapping a row flips that flag on the data item and redraws the mark,
 * so the selection is kept in the list passed in rather than in the recycled views.
 */
package cardiac.live.com.userprofile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.UserSpeicalizeBean
import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class UserHobbyAdapter(layoutId: Int, list: MutableList<UserSpeicalizeBean.DataBean>) : BaseRecycleAapter<UserSpeicalizeBean.DataBean>(layoutId, list) {
    /**
     * [item]是数据源的每一项
     * [helper]是用来操作界面效果的类
     */
    override fun convert(helper: BaseViewHolder?, item: UserSpeicalizeBean.DataBean?) {
        val view = helper!!.getView<TextView>(R.id.mHobbyText)
        val image = helper.getView<ImageView>(R.id.mHobbyImage)
        view.text = item?.specialtyClassifyName
        refreshImageStatus(item, image)
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Flips the stored flag, so true becomes false and false becomes true; a row bound
                // to this item later shows the same state.
                item?.isChecked = item?.isChecked!! == false
                refreshImageStatus(item, image)
            }
        })
    }

    private fun refreshImageStatus(item: UserSpeicalizeBean.DataBean?, image: ImageView) {
        if (item != null && item.isChecked!!) {
            image.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the image's layout space, so the name text does not shift when the
            // mark is toggled.
            image.visibility = View.INVISIBLE
        }
    }

}
