/*
 * Lists short videos that match a search keyword and opens the detail screen for a tapped item.
 * The base class calls these overrides for the layout id, the adapter, setup and data loading. The
 * adapter and both callbacks work on the BindListContentView's totalList, so loaded pages fill the
 * list the adapter renders. requestData asks ShortVideoModule for the current page of the keyword.
 * It then binds the result, or binds null and logs the error on failure.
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

class VideoSearchContentView(
        context: Context
) : AbsSearchContentListView(context) {
    override fun getSearchContentLayout(): Int {
        return R.layout.video_search_list_view
    }

    override fun hookInit() {
        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)
        // The !! throws if the base class has not yet created the adapter when hookInit runs.
        mSearchListAdapter!!.setOnItemClickListener { adapter, view, position ->
            BusUtil.postEvent(MainEvent.DismissVideoSearchDialogEvent())

            // The cast relies on the list holding only ListBean items, which is the element type
            // createAdapter gives the adapter for this same totalList.
            val bean = recycleView.totalList[position] as ShortVideoBean.DataBean.ListBean


            // The detail route receives several values: the whole loaded list as JSON, the tapped
            // position, the item's classify id and video id, and the current page number.
            RouteUtils.routeNavigationResult("/shortvideo/detail")
                    .withString(
                            "video_list",
                            GsonUtil.toJsonStr(recycleView.totalList)
                    )
                    .withInt("show_position", position)
                    .withString("classify_id", bean.dynamicVideoClassifyId)
                    .withInt("current_page_str", recycleView.currntPage)
                    .withString("video_detail_id", bean.dynamicVideoId)
                    .navigation()
        }
    }

    override fun createAdapter(): BaseRecycleAapter<*> {
        // The adapter is built over the recycler's totalList, the same list hookInit indexes by
        // the clicked position.
        val adapter = ShortVideoListAdapter(
                R.layout.item_short_video,
                findViewById<BindListContentView>(R.id.mSearchListRecycle).totalList
                        as MutableList<ShortVideoBean.DataBean.ListBean>
        )

        return adapter
    }

    override fun requestData() {
        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)

        ShortVideoModule.getShortVideoByKeys(
                recycleView.currntPage,
                mSearchResult,
                {
                    recycleView?.bindList(it)
                    recycleView?.notifyObserverDataChanged()
                },
                {
                    // On failure the list is bound with null and refreshed before the error is
                    // logged under the "TAG" tag.
                    recycleView?.bindList(null)
                    recycleView?.notifyObserverDataChanged()
                    Timber.tag("TAG").e(it)
                }
        )
    }
}
