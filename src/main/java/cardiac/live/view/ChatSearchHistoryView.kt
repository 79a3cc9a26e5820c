/*
 * Chat search history view that only gives its generic base the ChatSearchHistoryBean class.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.ChatSearchHistoryBean

class ChatSearchHistoryView constructor(context: Context) : AbsSearchHistoryView<ChatSearchHistoryBean>(context) {
    override fun getBeanClass(): Class<ChatSearchHistoryBean> = ChatSearchHistoryBean::class.java
}
