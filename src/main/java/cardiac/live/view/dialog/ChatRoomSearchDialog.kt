package cardiac.live.view.dialog

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.ChatSearchExchangeManager

/**
 * Search dialog whose search behaviour is supplied by ChatSearchExchangeManager.
 */
class ChatRoomSearchDialog(context: Context):AbsSearchDialog(context){

    override fun createSearchManager(): AbsSearchExchangeManager? = ChatSearchExchangeManager(mContext)
}
