/*
 * Plugs the male video search list and the video search history view into the base search manager.
 * Each search first switches pages with the text, then saves a history record stamped with the
 * current date.
 */
package cardiac.live.view

import android.content.Context
import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.VideoSearchHistoryBean
import pushlish.tang.com.commonutils.TimeUtil
import timber.log.Timber

class MaleVideoSearchExchangeManager(context: Context) : AbsSearchExchangeManager(context) {
    override fun getContentView(context: Context): AbsSearchContentListView = MaleVideoSearchContentView(context)
    override fun getSearchHistoryView(context: Context): AbsSearchHistoryView<*> = VideoSearchHistoryView(context)
    override fun searchText(text: String?) {
        exchangePageByText(text)
        // save() runs inside the string concatenation, so its return value ends up in the debug
        // log message.
        val s = "查看数据存储结果:"+VideoSearchHistoryBean(text,TimeUtil.getNowDate()).save()
        Timber.tag("TAG")
        Timber.d(s)
    }
}
