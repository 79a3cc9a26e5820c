/*
 * Gives default bodies for every EaseChatFragmentHelper callback, so subclasses override only the
 * hooks they need. The void hooks do nothing, the Boolean hooks return false, and the row provider
 * is null.
 */
package cardiac.live.com.userprofile.module

import android.view.View
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ui.EaseChatFragment
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider

abstract class AbsEaseChatFragmentHelper : EaseChatFragment.EaseChatFragmentHelper {
    override fun onSetMessageAttributes(message: EMMessage?) {

    }
    override fun onExtendMenuItemClick(itemId: Int, view: View?): Boolean {
       return false
    }

    override fun onAvatarClick(username: String?) {

    }

    override fun onAvatarLongClick(username: String?) {

    }

    /**
     * Returning null supplies no custom chat row provider.
     */
    override fun onSetCustomChatRowProvider(): EaseCustomChatRowProvider? {
        return null
    }

    override fun onMessageBubbleClick(message: EMMessage?): Boolean {
        return false
    }

    override fun onEnterToChatDetails() {

    }
}
