/*
 * A follow search history view. getBeanClass tells the base class to store and read entries as
 * SearchHistoryBean, the type the manager saves.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context

import cardiac.live.com.circle.follow.bean.SearchHistoryBean

/**
 * 关注保存历史数据的HistoryView封装（需要传保存数据的Bean对象）
 */
class FollowSearchHistoryView(context: Context) : AbsSearchHistoryView<SearchHistoryBean>(context) {

    override fun getBeanClass(): Class<SearchHistoryBean> {
        return SearchHistoryBean::class.java
    }

}
