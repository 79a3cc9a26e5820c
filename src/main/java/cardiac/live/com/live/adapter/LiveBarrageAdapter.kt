/*
 * Adapts the chat-room barrage adapter for live rooms. Clicking a normal message posts a
 * LookMemberInfoEvent carrying its sender's id.
 */
package cardiac.live.com.live.adapter

import android.content.Context
import android.view.View

import cardiac.live.com.chatroom.adapter.ChatRoomBarrageAdapter
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.hyphenate.chat.EMMessage

class LiveBarrageAdapter(context: Context, layoutId: Int, list: MutableList<EMMessage>) : ChatRoomBarrageAdapter(
    context, layoutId, list
) {
    override fun normalMsg(userId: String?, view: View?) {
        view!!.setOnClickListener {
            BusUtil.postEvent(LiveEvent.LookMemberInfoEvent(userId))
        }
    }

    override fun hintMsg(view: View?) {
        // Removing the listener keeps a reused view from still opening member info for a hint
        // message.
        view!!.setOnClickListener(null)
    }
}
