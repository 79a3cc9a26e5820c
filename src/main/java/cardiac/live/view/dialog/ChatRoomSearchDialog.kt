/*
 * A chat-room search dialog. It gives AbsSearchDialog a ChatSearchExchangeManager and closes when
 * a DismissVideoSearchDialogEvent arrives on EventBus.
 */
package cardiac.live.view.dialog

import android.content.Context

import cardiac.live.event.MainEvent
import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.ChatSearchExchangeManager

import org.greenrobot.eventbus.Subscribe

class ChatRoomSearchDialog(context: Context):AbsSearchDialog(context){

    override fun createSearchManager(): AbsSearchExchangeManager? = ChatSearchExchangeManager(mContext)

    /** a chosen result opens its page; the search closes */
    @Subscribe
    fun dismissOnResult(event: MainEvent.DismissVideoSearchDialogEvent) {
        dismiss()
    }
}
