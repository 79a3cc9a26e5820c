/*
 * RecyclerView adapter that inflates chat_room_item rows into CustomHolder and binds each
 * RoomItemBean's head portrait and nickname. mRootList is read directly, so the owner must call a
 * matching notify method after changing it.
 */
package cardiac.live.com.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

class ChatRoomPageAdapter(var customContext: Context, var mRootList: MutableList<RoomItemBean>) : RecyclerView.Adapter<CustomHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomHolder {
        // Inflating against the parent keeps the root's XML layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_room_item, parent, false)
        return CustomHolder(view)
    }

    override fun getItemCount(): Int {
        return mRootList.size
    }

    override fun onBindViewHolder(helper: CustomHolder, position: Int) {
        val item = mRootList[position]
        // The avatar comes from headPortraitUrl, not the cover URL that ChatListAdapter uses.
        val coverImageUrl = item.headPortraitUrl
        ImageUtil.loadImage(coverImageUrl, helper.mAnchorAvatar)
        // mAnchorName must be non-null on the holder, or this line throws.
        excludeNull(helper.mAnchorName!!, item.nickname)
    }

}
