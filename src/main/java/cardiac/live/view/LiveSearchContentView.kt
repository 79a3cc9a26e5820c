/*
 * Shows live-room search results in a list and lets the user open one. requestData asks
 * LiveNetModule for the current keyword's results at the list view's current page, then binds them
 * into that list view and refreshes it. The adapter is built over the list view's totalList, the
 * same list that item clicks index by position. hookInit sets up the room-join helper and the
 * click handler.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.adapter.SearchLiveListAdapter
import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.live.bean.LiveListBean
import cardiac.live.com.live.module.LiveJoinRoomHelper
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R
import cardiac.live.event.MainEvent

import com.binding.adapter.BaseRecycleAapter
import com.binding.newbindview.BindListContentView

import timber.log.Timber

/**
 * 展示内容view
 */
class LiveSearchContentView(context: Context) : AbsSearchContentListView(context) {
    var mLiveJoinRoomHelper: LiveJoinRoomHelper? = null
    override fun getSearchContentLayout(): Int = R.layout.live_search_list_view

    override fun hookInit() {
        // The cast throws ClassCastException unless the hosting context is a BaseActivity.
        mLiveJoinRoomHelper = LiveJoinRoomHelper(context as BaseActivity<*>)
        val mSearchListRecycle = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        // Relies on the base class having created mSearchListAdapter before hookInit runs; if not,
        // the !! throws.
        mSearchListAdapter!!.setOnItemClickListener { _, _, position ->
            BusUtil.postEvent(MainEvent.DismissVideoSearchDialogEvent())
            // The clicked position indexes totalList directly, so it must be the list the adapter
            // was built over.
            val item = mSearchListRecycle.totalList[position] as LiveListBean.DataBean.ListBean
            // Passes the tapped room's id to the helper, which decides whether a password is
            // needed before joining.
            mLiveJoinRoomHelper!!.validateNeedPwd(item.id)
        }
    }

    override fun createAdapter(): BaseRecycleAapter<*> {
        return SearchLiveListAdapter(R.layout.item_live_list, findViewById<BindListContentView>(R.id.mSearchListRecycle).totalList as MutableList<LiveListBean.DataBean.ListBean>)
    }

    override fun requestData() {
        val mSearchListRecycle = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        LiveNetModule.getLiveListByKeywords(mSearchResult, mSearchListRecycle.getCurrntPage(), {
            mSearchListRecycle?.bindList(it)
            mSearchListRecycle?.notifyObserverDataChanged()
        }, {
            // On failure the list is bound with null and refreshed anyway, and then the error is
            // logged.
            mSearchListRecycle?.bindList(null)
            mSearchListRecycle?.notifyObserverDataChanged()
            Timber.tag("TAG").e(it)
        })
    }
}
