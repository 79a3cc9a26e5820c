/*
 * Lists male short video search results and opens a video's detail screen when it is tapped. The
 * adapter is built on the recycler's totalList, and requestData feeds pages into that recycler
 * with bindList. This lets the adapter and the click handler read the same list. hookInit depends
 * on mSearchListAdapter already being created.
 */
package cardiac.live.view

import android.content.Context
import cardiac.live.adapter.ShortVideoListAdapter
import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.main.R
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.shortvideo.module.ShortVideoModule
import cardiac.live.event.MainEvent
import com.binding.adapter.BaseRecycleAapter
import com.binding.newbindview.BindListContentView
import timber.log.Timber

class MaleVideoSearchContentView(context: Context) : AbsSearchContentListView(context) {
    override fun getSearchContentLayout(): Int = R.layout.video_search_list_view

    override fun createAdapter(): BaseRecycleAapter<*> {
        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        // The cast hands the adapter the recycler's own totalList reference, so later bindList
        // calls change what the adapter shows.
        return ShortVideoListAdapter(R.layout.item_short_video,
                recycleView.totalList as MutableList<ShortVideoBean.DataBean.ListBean>)
    }

    override fun requestData() {
        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        // The query uses the recycler's current page and the search term mSearchResult, with null
        // for the third argument.
        ShortVideoModule.getMaleShortVideoList(recycleView.currntPage, mSearchResult, null, { list ->
            recycleView?.bindList(list)
            recycleView?.notifyObserverDataChanged()
        }, { s ->
            recycleView?.bindList(null)
            // On failure the list is bound with null and still notified, so the view refreshes its
            // state before the error is logged.
            recycleView?.notifyObserverDataChanged()
            Timber.tag("TAG")
            Timber.e(s)
        })
    }

    override fun hookInit() {
        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        // The !! throws if the adapter has not been created yet.
        mSearchListAdapter!!.setOnItemClickListener { _, _, i ->
            BusUtil.postEvent(MainEvent.DismissVideoSearchDialogEvent())
            val bean = recycleView.totalList[i] as ShortVideoBean.DataBean.ListBean
            // The detail screen receives the whole loaded list as JSON, the tapped index i and the
            // current page, not only the tapped video's id.
            RouteUtils.routeNavigationResult("/shortvideo/detail")
                    .withString("video_list", GsonUtil.toJsonStr(recycleView.totalList))
                    .withInt("show_position", i)
                    .withInt("current_page_str", recycleView.currntPage)
                    .withString("video_detail_id", bean.dynamicVideoId)
                    .withString("from_direction", "from_direction_male_sv")
                    .navigation()
        }
    }
}
