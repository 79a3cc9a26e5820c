/*
 * Binds a list of RoomItemBean entries to item views. For each position, convert loads the room's
 * cover image URL and fills the name and voice category text views. getCount caps the reported
 * size so that no more than three rooms are counted.
 */
package cardiac.live.circle.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R

class ChatRoomAdapter : AbsCustomBaseAdapter{

    constructor(context: Context, layoutId: Int, dataList: List<RoomItemBean>?) : super(context, layoutId, dataList)

    // 最多显示3个
    override fun getCount(): Int {
        val count = super.getCount()
        // The cap keeps the count at three or less: with 5 rooms getCount returns 3, and with 2
        // rooms it returns 2.
        return if (count >= 3) 3 else count
    }

    override fun convert(helper: View?, position: Int) {
        val roomItemBean = mList[position] as RoomItemBean

        val coverImageUrl = roomItemBean.coverImageUrl

        // A null helper throws here, and the later lookups reuse the checked value.
        val mChatRoomImage = helper!!.findViewById<ImageView>(R.id.mChatRoomImage)
        ImageUtil.loadImage(coverImageUrl,mChatRoomImage)

        val mChatRoomText = helper.findViewById<TextView>(R.id.mChatRoomText)
        mChatRoomText.text = roomItemBean.roomName

        val mChatLabel = helper.findViewById<TextView>(R.id.mChatLabel)
        mChatLabel.text = roomItemBean.voiceClassifyName
    }

}
