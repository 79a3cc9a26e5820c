/*
 * Shows search results for love posts in a list. requestData asks MainModule for results matching
 * the current keyword at the list view's current page, then binds them into the list view and
 * refreshes it. The adapter is built over that list view's totalList.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.adapter.MainLoveSearchListAdapter
import cardiac.live.bean.MainLoveBean
import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.main.R
import cardiac.live.module.MainModule

import com.binding.adapter.BaseRecycleAapter
import com.binding.newbindview.BindListContentView

import timber.log.Timber

/**
 * 展示内容view
 */
class LoveSearchContentView(context: Context) : AbsSearchContentListView(context) {
    override fun getSearchContentLayout(): Int = R.layout.love_search_list_view

    override fun createAdapter(): BaseRecycleAapter<*> {
        // The unchecked cast assumes totalList holds only MainLoveBean list items.
        return MainLoveSearchListAdapter(R.layout.item_main_love, findViewById<BindListContentView>(R.id.mSearchListRecycle).totalList as MutableList<MainLoveBean.DataBean.ListBean>)
    }

    override fun requestData() {
        val mSearchListRecycle = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        MainModule.searchLoveHotList(mSearchResult, mSearchListRecycle.getCurrntPage(), {
            mSearchListRecycle?.bindList(it)
            mSearchListRecycle?.notifyObserverDataChanged()
        }, {
            // On failure the list is bound with null and refreshed, and then the error is logged.
            mSearchListRecycle?.bindList(null)
            mSearchListRecycle?.notifyObserverDataChanged()
            Timber.tag("TAG").e(it)
        })
    }

    /**
     * Sets up nothing here, so tapping a result does nothing.
     */
    override fun hookInit() {
    }
}
