/*
 * Plugs the video-specific content and history views into the shared search manager. A search
 * first switches to the results page for the text. It then saves the text with the current date as
 * a history entry.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.VideoSearchHistoryBean

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

class VideoSearchExchangeManager(
        context: Context
) : AbsSearchExchangeManager(
        context
) {

    override fun getContentView(context: Context): AbsSearchContentListView = VideoSearchContentView(context)

    override fun getSearchHistoryView(context: Context): AbsSearchHistoryView<*> = VideoSearchHistoryView(context)

    override fun searchText(text: String?) {
        exchangePageByText(text)

        // The save runs while the log string is built, so the entry is stored each time this line
        // runs.
        Timber.tag("TAG").d(
                "查看数据存储结果:${VideoSearchHistoryBean(
                        text, TimeUtil.getNowDate()
                ).save()}"
        )
    }
}
