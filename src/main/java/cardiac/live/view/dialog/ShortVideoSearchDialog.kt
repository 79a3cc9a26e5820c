package cardiac.live.view.dialog

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchDialog
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.view.VideoSearchExchangeManager

class ShortVideoSearchDialog(context: Context) : AbsSearchDialog(context){

    /**
     * Supplies the video-specific search exchange manager to the abstract search dialog.
     */
    override fun createSearchManager(): AbsSearchExchangeManager? {
        return VideoSearchExchangeManager(mContext)
    }

}
