/*
 * A search dialog backed by a VideoSearchExchangeManager built on mContext. It closes itself when
 * a DismissVideoSearchDialogEvent arrives on the event bus.
 */
package cardiac.live.view.dialog

import android.content.Context

import cardiac.live.event.MainEvent
import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.VideoSearchExchangeManager

import org.greenrobot.eventbus.Subscribe

class ShortVideoSearchDialog(context: Context) : AbsSearchDialog(context){

    override fun createSearchManager(): AbsSearchExchangeManager? {
        return VideoSearchExchangeManager(mContext)
    }

    /** a chosen result opens its page; the search closes */
    @Subscribe
    fun dismissOnResult(event: MainEvent.DismissVideoSearchDialogEvent) {
        dismiss()
    }

}
