/*
 * A follow search dialog that plugs in the follow search manager and passes the follow type on to
 * it.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context

/**
 * 关注搜索的Dialog封装
 */
class FollowSearchDialog(context: Context) : AbsSearchDialog(context) {

    override fun createSearchManager(): AbsSearchExchangeManager? {
        return FollowSearchExchangeManager(context)
    }

    fun setFollowType(followType: String?) {
        (mSearchManager as FollowSearchExchangeManager).setFollowType(followType)
    }
}
