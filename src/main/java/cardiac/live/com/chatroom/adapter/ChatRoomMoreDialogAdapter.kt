/*
 * Fills each row of the more-options dialog with the text and icon from its ChatRoomMoreBean.
 */
package cardiac.live.com.chatroom.adapter

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.ChatRoomMoreBean
import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

class ChatRoomMoreDialogAdapter(layoutId: Int, list: MutableList<ChatRoomMoreBean>) :
    BaseRecycleAapter<ChatRoomMoreBean>(layoutId, list) {

    override fun convert(helper: BaseViewHolder?, item: ChatRoomMoreBean?) {
        // A null holder or item leaves the row untouched instead of throwing.
        if (helper == null || item == null) return
        helper.setText(R.id.tv, item.content).setImageResource(R.id.iv, item.imgId)
    }
}
