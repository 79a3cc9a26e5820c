/*
 * Binds online room members into rows showing avatar, nickname, signature and a role label, and
 * tapping the avatar opens that member's profile page. It also reports one of four view types per
 * row, chosen from mOperatorType and the member's roomRole. As a BindNetAdapter it answers a
 * metadata change by redrawing the whole list.
 */
package cardiac.live.com.chatroom.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

import com.binding.interfaces.BindNetAdapter

import timber.log.Timber

class OnlineListAdapter(context: Context, @LayoutRes layoutId: Int, list: MutableList<OnlineItemBean>) : AbsCustomBaseAdapter(context, layoutId, list), BindNetAdapter {
    /**
     * Compared with 3 and 2 in getItemViewType; any other value, including the default 1, gives
     * every row type 3.
     */
    var mOperatorType = 1


    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    override fun convert(helper: View?, position: Int) {
        val item = mList[position] as OnlineItemBean
        val onlineAvatar: ImageView = helper!!.findViewById(R.id.mOnlineAvatar)
        ImageUtil.loadImage(item.fullHeadPortraitUrl, onlineAvatar)
        val onlineName: TextView = helper.findViewById(R.id.mOnlineName)
        val onlineSignature: TextView = helper.findViewById(R.id.mOnlineSignature)
        val onlineRole: TextView = helper.findViewById(R.id.mOnlineRole)
        // A null or empty memberId makes the tap do nothing, so no profile page opens without an
        // id.
        onlineAvatar.setOnClickListener {
            val memberId: String? = item.memberId
            if (!memberId.isNullOrEmpty()) {
                RouteUtils.routeNavigationResult("/userinfo/detail")
                        .withString("user_id", memberId)
                        .navigation()
            }
        }
        //隐藏身份标签
        onlineRole.visibility = View.INVISIBLE
        // The label is set to INVISIBLE first because recycled rows may keep an earlier label;
        // roomRole 3 shows the owner label, 2 the manager label, and any other role stays hidden
        // while still taking up its space.
        if (item.roomRole == 3) {
            onlineRole.visibility = View.VISIBLE
            onlineRole.setBackgroundResource(R.drawable.label_room_owner_background)
            onlineRole.text = mContext.getString(R.string.room_owner)
        } else if (item.roomRole == 2) {
            onlineRole.visibility = View.VISIBLE
            onlineRole.setBackgroundResource(R.drawable.label_room_manage_background)
            onlineRole.text = mContext.getString(R.string.manager)
        }
        onlineName.setText(item.nickname)
        onlineSignature.text = item.signature

    }

    val MENU_TYPE_COUNT = 4

    override fun getViewTypeCount(): Int {
        return MENU_TYPE_COUNT
    }


    /**
     * With mOperatorType 3, roomRole 1 gives 0, roomRole 2 gives 1 and any other role logs and
     * gives 3; with mOperatorType 2, roomRole 1 gives 2; every other case gives 3. Every result
     * therefore falls in 0..3, the range MENU_TYPE_COUNT allows.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mList[position] as OnlineItemBean
        var type = 3
        if (mOperatorType == 3) {
            if (item.roomRole == 1) {//普通成员
                type = 0
            } else if (item.roomRole == 2) {//管理员
                type = 1
            } else {//主播
                Timber.tag("TAG").d("不可能出现")
            }
        } else if (mOperatorType == 2) {
            if (item.roomRole == 1) {//普通成员
                type = 2
            }

        }
        return type
    }

}
