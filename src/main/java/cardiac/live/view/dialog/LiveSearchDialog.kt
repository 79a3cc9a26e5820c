package cardiac.live.view.dialog

import android.content.Context

import cardiac.live.event.MainEvent
import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.LiveSearchExchangeManager

import org.greenrobot.eventbus.Subscribe

/**
 * Live search dialog; all search behaviour comes from the manager below.
 */
class LiveSearchDialog(context: Context):AbsSearchDialog(context){

    /** 创建直播搜索 search exchange 策略 */
    override fun createSearchManager(): AbsSearchExchangeManager? = LiveSearchExchangeManager(mContext)

    /** a chosen result opens its page; the search closes */
    @Subscribe
    fun dismissOnResult(event: MainEvent.DismissVideoSearchDialogEvent) {
        dismiss()
    }
}
