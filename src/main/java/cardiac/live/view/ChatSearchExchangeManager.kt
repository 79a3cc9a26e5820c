/*
 * Supplies the chat variants of the search content and history views to the shared exchange
 * manager and handles a submitted search.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.circle.follow.view.AbsSearchExchangeManager
import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.ChatSearchHistoryBean

import pushlish.tang.com.commonutils.TimeUtil

import timber.log.Timber

class ChatSearchExchangeManager constructor(context: Context) : AbsSearchExchangeManager(context) {
    override fun getContentView(context: Context): AbsSearchContentListView {
        val contentView = ChatSearchContentView(context)
        return contentView
    }

    override fun getSearchHistoryView(context: Context): AbsSearchHistoryView<*> {
        return ChatSearchHistoryView(context)
    }

    /**
     * Switches the page for the text first, then saves a history bean holding the text and current
     * date, and logs the save result at debug level; a null text is passed through unchanged.
     */
    override fun searchText(text: String?) {
        exchangePageByText(text)
        val save = "查看数据存储结果:${ChatSearchHistoryBean(text,TimeUtil.getNowDate()).save()}"
        Timber.tag("TAG")
        Timber.d(save)
    }
}
