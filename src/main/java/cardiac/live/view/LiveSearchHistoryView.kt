/*
 * Keeps live-room search history, telling the base history view to load LiveSearchHistoryBean
 * records.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.LiveSearchHistoryBean

class LiveSearchHistoryView(context: Context) : AbsSearchHistoryView<LiveSearchHistoryBean>(context) {
    override fun getBeanClass(): Class<LiveSearchHistoryBean> = LiveSearchHistoryBean::class.java
}
