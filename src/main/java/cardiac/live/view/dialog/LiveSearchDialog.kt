package cardiac.live.view.dialog

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.LiveSearchExchangeManager

/**
 * Live search dialog; all search behaviour comes from the manager below.
 */
class LiveSearchDialog(context: Context):AbsSearchDialog(context){

    /** 创建直播搜索 search exchange 策略 */
    override fun createSearchManager(): AbsSearchExchangeManager? = LiveSearchExchangeManager(mContext)
}
