/*
 * Gives the shared search-history view VideoSearchHistoryBean as the record class it works with.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.VideoSearchHistoryBean

class VideoSearchHistoryView(
        context: Context
) : AbsSearchHistoryView<VideoSearchHistoryBean>(
        context
) {
    override fun getBeanClass() = VideoSearchHistoryBean::class.java
}
