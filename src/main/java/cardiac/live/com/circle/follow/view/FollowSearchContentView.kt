/*
 * Shows follow search results and loads them one page at a time. createAdapter and requestData
 * look up the same BindListContentView by id, so the adapter shows that view's totalList. Each
 * response is bound into that list. mFollowType and the search text go into every request as they
 * are.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.adapter.FollowAdapter
import cardiac.live.com.circle.follow.bean.MemberInfoBean
import cardiac.live.com.circle.follow.mvp.model.FollowRequestModule

import com.binding.adapter.BaseRecycleAapter
import com.binding.newbindview.BindListContentView

import timber.log.Timber

/**
 * 关注搜索页面ContentView
 */
class FollowSearchContentView(context: Context) : AbsSearchContentListView(context) {

    //关注类型
    var mFollowType:String?=null


    //布局id，必须要和BindListContentView置于同一布局下
    override fun getSearchContentLayout(): Int = R.layout.search_list_view

    override fun createAdapter(): BaseRecycleAapter<*> {
        // The adapter wraps the list view's own totalList, so bound pages appear without being
        // copied.
        return FollowAdapter(R.layout.item_circle_follow, findViewById<BindListContentView>(R.id.mSearchListRecycle).totalList as MutableList<MemberInfoBean.DataBean.ListBean>)
    }

    override fun requestData() {
        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        // Asks for 10 items from the list view's current page, using the follow type and the
        // search text.
        FollowRequestModule.getFollowListByType(
            null,
            mFollowType, recycleView.currntPage, 10, mSearchResult,
            {
                recycleView?.bindList(it.data?.list)
                recycleView?.notifyObserverDataChanged()
            },
            {
                // On failure it still binds null and notifies, so the list can settle its loading
                // state.
                recycleView?.bindList(null)
                recycleView?.notifyObserverDataChanged()
                Timber.tag("TAG")
                Timber.e(it)
            })
    }
}
