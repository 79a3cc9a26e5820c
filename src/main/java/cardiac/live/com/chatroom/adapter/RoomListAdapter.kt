/*
 * Binds each room row from the RoomItemBean passed to convert. It loads the cover image into the
 * avatar view and sets the room name, the popularity count and the voice label name. It shows a
 * role badge only when roomRole is 3 or 2. Both the holder and the item are force-unwrapped, so a
 * null for either throws.
 */
package cardiac.live.com.chatroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomListAdapter(layoutId: Int, list: MutableList<RoomItemBean>) : BaseRecycleAapter<RoomItemBean?>(layoutId, list) {
    override fun convert(helper: BaseViewHolder?, item: RoomItemBean?) {
        var coverImageUrl = item!!.coverImageUrl
        var avatar=helper!!.getView<ImageView>(R.id.mRoomAvatar)
        ImageUtil.loadImage(coverImageUrl,avatar)
        val mRoomName = helper.getView<TextView>(R.id.mRoomName)
        val mRoomNumber = helper.getView<TextView>(R.id.mRoomNumber)
        val mRoomFirstLabel = helper.getView<TextView>(R.id.mRoomFirstLabel)
        val roleContainer = helper.getView<TextView>(R.id.myRole)
        // Rows are recycled, so the badge is hidden first; GONE also frees its layout space.
        roleContainer.visibility=View.GONE
        // roomRole 3 shows the owner string and roomRole 2 shows the manage string, each on its
        // own background; any other role keeps the badge hidden.
        if (item.roomRole==3){
            roleContainer.text=mContext.getString(R.string.room_owner)
            roleContainer.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.label_room_owner_background))
            roleContainer.visibility=View.VISIBLE
        }else if (item.roomRole==2){
            roleContainer.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.label_room_manage_background))
            roleContainer.text=mContext.getString(R.string.manage)
            roleContainer.visibility=View.VISIBLE
        }
        mRoomName.text=item.roomName
        // Popularity is shown as its plain number, for example 1520 becomes "1520".
        mRoomNumber.text=item.popularity.toString()
        mRoomFirstLabel.text=item!!.voiceLabelName
    }
}
