/*
 * Links the follow search dialog to its result view and history view. searchText switches to the
 * result page for the text, then saves a history entry stamped with the current date.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context

import cardiac.live.com.circle.follow.bean.SearchHistoryBean

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

/**
 * 关注中搜索的管理，可以在该类中调用点击搜索后后去请求数据
 */
class FollowSearchExchangeManager(context: Context) : AbsSearchExchangeManager(context) {

    /**
     * 当点击搜索后，内容控制页面返回当前的相应类型
     */
    override fun getContentView(context: Context): AbsSearchContentListView {
        return FollowSearchContentView(context)
    }

    /**
     * The cast relies on mSearchContentView having been created by getContentView.
     */
    fun setFollowType(folloType: String?) {
        (mSearchContentView as FollowSearchContentView).mFollowType = folloType
    }

    /**
     * 获取搜索历史页面的VIew
     */
    override fun getSearchHistoryView(context: Context): AbsSearchHistoryView<*> {
        return FollowSearchHistoryView(context)
    }


    override fun searchText(text: String?) {
        exchangePageByText(text)
        Timber.tag("TAG")
        // save() runs inside the log message, so the entry is stored every time this line runs.
        Timber.d("查看数据存储结果:${SearchHistoryBean(text, TimeUtil.getNowDate()).save()}")
    }
}
