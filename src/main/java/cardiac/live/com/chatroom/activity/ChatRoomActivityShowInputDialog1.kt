/*
 * Listens to the comment input dialog and passes each received content string, which may be null,
 * to the activity's sendMessage.
 */
package cardiac.live.com.chatroom.activity

import com.hyphenate.easeui.widget.CommentWidgetMenuDialog

class `ChatRoomActivity$showInputDialog$1` internal constructor(private val activity: ChatRoomActivity) : CommentWidgetMenuDialog.ChangeListener {
    override fun receive(content: String?) {
        activity.sendMessage(content)
    }
}
