/*
 * Shows a paged rank list for one live room inside a FrameLayout. Construction inflates the
 * layout, hands an adapter and refresh callbacks to the BindListContentView, then requests the
 * first page. Every load goes through getRankList, which asks LiveNetModule for the room's list of
 * the given rankType at the list view's current page and binds the result, or null on failure.
 */
package cardiac.live.com.live.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import cardiac.live.com.live.R
import cardiac.live.com.live.adapter.LiveRankListAdapter
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.RankListBean
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

class RandListView(context: Context, var rankType: Int, var mLivingJoinRoomBean: LiveJoinRoomBean.DataBean?) : FrameLayout(context) {
    var mLiveRankList: BindListContentView? = null
    private lateinit var mAdapter: LiveRankListAdapter

    init {
        View.inflate(ApplicationDelegate.INSTANCE, R.layout.live_rank_list, this)
        // Must come before initRecycle, which dereferences mLiveRankList with !!.
        mLiveRankList = findViewById(R.id.mLiveRankList)
        initRecycle(mLivingJoinRoomBean)
        getRankList()
    }

    private fun initRecycle(roomBean: LiveJoinRoomBean.DataBean?) {
        mAdapter = LiveRankListAdapter(
            R.layout.item_live_rank,
            mLiveRankList!!.getTotalList() as MutableList<RankListBean.DataBean.ListBean>
        )
        mLiveRankList!!.setAdapter(mAdapter)
        mLiveRankList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // The page is reset before fetching, so a pull-down requests the reset page rather
                // than the one reached by earlier loads.
                mLiveRankList!!.resetPage()
                getRankList()
            }

            override fun pullUpToLoadMore() {
                getRankList()
            }

        })
        mLiveRankList!!.setNoContentClick(View.OnClickListener {
            getRankList()
        })
    }

    fun getRankList() {
        // Throws if the room bean passed to the constructor is null, and since init calls this,
        // construction fails in that case.
        LiveNetModule.getRankList(mLivingJoinRoomBean!!.id, rankType, mLiveRankList!!.getCurrntPage(), {
            mLiveRankList!!.bindList(it)
            mLiveRankList!!.notifyObserverDataChanged()
        }, {
            mLiveRankList!!.bindList(null)
            mLiveRankList!!.notifyObserverDataChanged()
        })
    }

}
