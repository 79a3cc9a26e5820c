/*
 * Sets up live-room search by supplying the live result view and the live history view to the
 * shared search manager. Each submitted query switches the page to the results and stores a
 * timestamped history entry.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.LiveSearchHistoryBean

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

class LiveSearchExchangeManager(context: Context) : AbsSearchExchangeManager(context) {
    override fun getContentView(context: Context): AbsSearchContentListView {
        return LiveSearchContentView(context)
    }

    override fun getSearchHistoryView(context: Context): AbsSearchHistoryView<*> {
        return LiveSearchHistoryView(context)
    }

    override fun searchText(text: String?) {
        exchangePageByText(text)
        // save() runs while the log message is being built, so the entry is stored whatever the
        // log level; its return value is only logged.
        Timber.tag("TAG").d("查看数据存储结果:" + LiveSearchHistoryBean(text, TimeUtil.getNowDate()).save())
    }
}
