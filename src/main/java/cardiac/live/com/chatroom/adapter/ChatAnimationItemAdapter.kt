/*
 * Shows each emoji-animation entry as an image loaded from its file path and turns a tap into a
 * bus event. convert wraps the row view in a ChatItemDetailHolder only to reach the image view,
 * then posts ChatRoomEvent.ShowChatAnimationEvent carrying the file's name.
 */
package cardiac.live.com.chatroom.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.ChatAnimationItemBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import timber.log.Timber
import java.io.File

class ChatAnimationItemAdapter(context: Context, layoutId: Int, list: List<ChatAnimationItemBean>?) :
    AbsCustomBaseAdapter(context, layoutId, list) {

    override fun convert(view: View?, position: Int) {
        val item = mList[position] as ChatAnimationItemBean
        val holder = ChatItemDetailHolder(view)
        ImageUtil.loadFileImage(item.resourceName, holder.containerView!!.findViewById<ImageView>(R.id.mItemChatEmoji))
        view!!.setOnClickListener {
            try {
                // Only the last path segment is sent, so a resourceName of /emoji/heart.gif yields
                // heart.gif; any exception is logged and swallowed, so a tap does not crash the
                // list.
                val file = File(item.resourceName)
                BusUtil.postEvent(ChatRoomEvent.ShowChatAnimationEvent(file.name))
            } catch (e: Exception) {
                Timber.tag("TAG")
                Timber.e("解析表情文件出错")
                e.printStackTrace()
            }
        }
    }
}
