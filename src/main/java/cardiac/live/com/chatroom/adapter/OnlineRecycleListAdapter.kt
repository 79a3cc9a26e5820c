/*
 * Binds each online-member row by loading the avatar, setting the name and signature, and showing
 * a role badge only for roomRole 3 or 2. Tapping the avatar routes to the user detail page with
 * the member id. getItemViewType turns roomRole into a view type from 0 to 3, and the mapping
 * depends on mOperatorType. notifyMetaDataChange redraws every row.
 */
package cardiac.live.com.chatroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

import com.binding.adapter.BaseRecycleAapter
import com.binding.interfaces.BindNetAdapter
import com.chad.library.adapter.base.BaseViewHolder

import timber.log.Timber

class OnlineRecycleListAdapter(layoutId: Int, list: MutableList<OnlineItemBean>) : BaseRecycleAapter<OnlineItemBean?>(layoutId, list), BindNetAdapter {
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: OnlineItemBean?) {
        // The bean is read from mData at the holder's adapterPosition, not from the item
        // parameter, and is force-cast to OnlineItemBean.
        var bean = mData.get(helper!!.adapterPosition) as OnlineItemBean
        var avatar=helper.getView<ImageView>(R.id.mOnlineAvatar)
        ImageUtil.loadImage(bean.fullHeadPortraitUrl,avatar)
        var onlineName=helper.getView<TextView>(R.id.mOnlineName)
        var onlineSignature=helper.getView<TextView>(R.id.mOnlineSignature)
        var onlineRole=helper.getView<TextView>(R.id.mOnlineRole)
        avatar.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val userId = bean.memberId
                // When memberId is null or empty, the tap does nothing.
                if (userId.isNullOrEmpty()) {
                    return
                }
                RouteUtils.routeNavigationResult("/userinfo/detail")
                    .withString("user_id", userId)
                    .navigation()
            }

        })
        // Rows are recycled, so the badge is hidden first; otherwise a row could keep an earlier
        // owner or manager label. INVISIBLE keeps its layout space.
        onlineRole.visibility=View.INVISIBLE
        // roomRole 3 shows the owner label and roomRole 2 shows the manager label; any other value
        // leaves the badge hidden.
        if (bean.roomRole == 3) {
            onlineRole.visibility=View.VISIBLE
            onlineRole.setBackgroundResource(R.drawable.label_room_owner_background)
            onlineRole.text=mContext.getString(R.string.room_owner)
        }else  if (bean.roomRole == 2){
            onlineRole.visibility=View.VISIBLE
            onlineRole.setBackgroundResource(R.drawable.label_room_manage_background)
            onlineRole.text=mContext.getString(R.string.manager)
        }
        onlineName.text=bean.nickname
        onlineSignature.text=bean.signature
    }
    /**
     * Starts at 1. Only the values 2 and 3 change getItemViewType; any other value gives type 3
     * for every row.
     */
    var mOperatorType=1

    override fun getItemViewType(position: Int):Int{
     var bean = mData.get(position) as OnlineItemBean
        // With mOperatorType 3, roomRole 1 gives 0, roomRole 2 gives 1, and any other role logs
        // and gives 3.
        if (mOperatorType==3){
            return if (bean.roomRole==1){
                0
            }else if (bean.roomRole==2){
                1
            }else{
                Timber.tag("TAG").d("不可能出现")
                3
            }
        }
        if (mOperatorType==2){
            // With mOperatorType 2, roomRole 1 gives 2 and every other role gives 3.
            return if (bean.roomRole==1){
                2
            }else{
                3
            }
        }
        return 3
    }
    /**
     * Equals the four types (0 to 3) that getItemViewType can return.
     */
    val MENU_TYPE_COUNT = 4
}
