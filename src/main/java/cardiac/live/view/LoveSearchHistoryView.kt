/*
 * Keeps love-post search history, telling the base history view to load LoveSearchHistoryBean
 * records.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.LoveSearchHistoryBean

class LoveSearchHistoryView(context: Context) : AbsSearchHistoryView<LoveSearchHistoryBean>(context) {
    override fun getBeanClass(): Class<LoveSearchHistoryBean> = LoveSearchHistoryBean::class.java
}
