/*
 * Lists PK candidates in a RecyclerView and keeps one checked entry. Each bind colours the number
 * and name from isChecked, and sets the selected or unselected status icon. A row click clears
 * every flag and checks the tapped item. It then rebinds the whole list and hands the item to
 * onItemCall.
 */
package cardiac.live.com.live.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LivePkPersonBean.DataBean.ListBean
import cardiac.live.com.livecardiacandroid.adapter.AbsRecycleAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.view.CustomLogicView

import com.chad.library.adapter.base.BaseViewHolder

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.extensions.LayoutContainer

class LivePkChoosePersonAdapter(
    var mCustomContext: Context,
    layoutId: Int,
    list: MutableList<ListBean>
) : AbsRecycleAdapter<ListBean, LivePkChoosePersonAdapter.ItemPkChoosePersonHolder>(layoutId, list) {

    /**
     * LayoutContainer exposes the row as containerView, and convert finds every child view through
     * it.
     */
    class ItemPkChoosePersonHolder(override val containerView: View?) : BaseViewHolder(containerView),
        LayoutContainer

    override fun convert(helper: ItemPkChoosePersonHolder?, item: ListBean?) {
        if (item!!.isChecked) {
            helper!!.containerView!!.findViewById<TextView>(R.id.mPkChooseNum).setTextColor(mCustomContext.resources.getColor(R.color.color_fffc7274))
            helper.containerView!!.findViewById<TextView>(R.id.mPkChooseName).setTextColor(mCustomContext.resources.getColor(R.color.color_fffc7274))
            helper.containerView!!.findViewById<ImageView>(R.id.mPkChooseStatus).setImageResource(R.drawable.live_pk_icon_select)
        } else {
            helper!!.containerView!!.findViewById<TextView>(R.id.mPkChooseName).setTextColor(mCustomContext.resources.getColor(R.color.color_222222))
            helper.containerView!!.findViewById<TextView>(R.id.mPkChooseNum).setTextColor(mCustomContext.resources.getColor(R.color.color_222222))
            helper.containerView!!.findViewById<ImageView>(R.id.mPkChooseStatus).setImageResource(R.drawable.live_pk_icon_unselect)
        }

        // indexOf compares with equals, so the number is one-based. The third item shows 3, but
        // equal items all show the first match's number.
        var index = mData.indexOf(item) + 1
        helper.containerView!!.findViewById<TextView>(R.id.mPkChooseNum).text = index.toString()
        ImageUtil.loadImage(item.fullHeadPortraitUrl, helper.containerView!!.findViewById<CircleImageView>(R.id.mPkChooseAvatar))
        helper.containerView!!.findViewById<TextView>(R.id.mPkChooseName).text = item.nickname
        helper.containerView!!.findViewById<CustomLogicView>(R.id.mPkChooseLogic).displayInfo(item.userCommonVo)

        helper.itemView.setOnClickListener {
            // Clearing all flags before setting the tapped one keeps at most one item checked.
            // notifyDataSetChanged then rebinds the rows so their colours and icons follow.
            for (bean in mData) {
                bean.isChecked = false
            }
            item.isChecked = true
            notifyDataSetChanged()
            onItemCall?.invoke(item)
        }
    }

    /**
     * When this is null, a click still moves the selection but notifies nothing.
     */
    var onItemCall: ((ListBean) -> Unit)? = null
}
