/*
 * Hosts a two-page pager, live streams at index 0 and short videos at index 1, with a tab header,
 * a search button and a start button. Once the activity is created, it builds the pager and wires
 * the clicks. The tab clicks switch the page, the underline and the start button's icon together.
 * The start and search buttons read the pager's current item to choose between the live and
 * short-video route or dialog, so every branch below relies on the index order set in
 * initViewPager.
 */
package cardiac.live.live.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.adapter.LiveVideoPagerAdapter
import cardiac.live.bean.MainItemBean
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckAddress
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.config.requestNormalPermission
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.main.R
import cardiac.live.view.dialog.LiveSearchDialog
import cardiac.live.view.dialog.ShortVideoSearchDialog

import kotlinx.android.synthetic.main.fragment_live_video_layout.view.*

import timber.log.Timber

class LiveVideoFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_live_video_layout, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onCreateView has returned the inflated layout, so view is non-null for
        // the view!! calls in the three init steps that follow.
        super.onActivityCreated(savedInstanceState)
        initViewPager()
        initListener()
        initClick()
    }

    private fun initListener() {
        view!!.mLiveLookVideo.setOnClickListener { checkTabs(R.id.mLiveLookVideo) }
        view!!.mLiveLookShortVideo.setOnClickListener { checkTabs(R.id.mLiveLookShortVideo) }
        view!!.mLiveStartImage.setOnClickListener { startMedia() }
    }

    @CheckLogin
    @CheckAddress
    private fun startMedia() {
        Timber.tag("TAG").d("startMedia : ${view!!.mLiveVideoViewPager.currentItem}")
        // Index 0 is the live page, and any other index takes the short-video branch. In both
        // branches the route is started only inside the callback given to requestNormalPermission.
        if (view!!.mLiveVideoViewPager.currentItem == 0) {
            requestNormalPermission(ApplicationDelegate.INSTANCE) {
                RouteUtils.routeNavigation("/live/prepare")
            }
        } else {
            //跳转之前停止对讲的悬浮窗
            mContext.stopService(Intent(mContext,FloatingVoiceService::class.java))

            requestNormalPermission(ApplicationDelegate.INSTANCE) {
                RouteUtils.routeNavigation("/shortvideo/startRecord")
            }
        }
    }

    private fun initViewPager() {
        // The order of this list decides which pager index means live and which means short video,
        // matching checkTabs, startMedia and showSearchDialog.
        val items = listOf<MainItemBean>(MainItemBean("看直播"),  MainItemBean("短视频"))
        view!!.mLiveVideoViewPager.adapter = LiveVideoPagerAdapter(childFragmentManager, items)

    }

    private fun checkTabs(i: Int) {
        // Both underlines are hidden first so that exactly one is visible afterwards. An id
        // matching neither case leaves both hidden and the current page unchanged.
        view!!.mLookLiveVideoLine.visibility = View.GONE
        view!!.mLookShortVideoLine.visibility = View.GONE
        when (i) {
            R.id.mLiveLookVideo -> {
                view!!.mLookLiveVideoLine.visibility = View.VISIBLE
                view!!.mLiveStartImage.setImageResource(R.drawable.main_male_live)
                view!!.mLiveVideoViewPager.currentItem = 0

            }
            R.id.mLiveLookShortVideo -> {
                view!!.mLookShortVideoLine.visibility = View.VISIBLE
                view!!.mLiveStartImage.setImageResource(R.drawable.main_male_short_video)
                view!!.mLiveVideoViewPager.currentItem = 1
            }
        }

    }

    private fun initClick() {
        view!!.mLiveSearch.setOnClickListener { showSearchDialog() }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Both visibility overrides only add logging on top of the base behavior.
        super.setUserVisibleHint(isVisibleToUser)
        Timber.tag("TAG").d("setUserVisibleHint： $isVisibleToUser")
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Timber.tag("TAG").d("setMenuVisibility： $menuVisible")
    }

    private fun showSearchDialog(){
        // This uses the same index test as startMedia: page 0 opens the live search dialog, and
        // any other page opens the short-video one.
        if (view!!.mLiveVideoViewPager.currentItem == 0){
            val searchDialog = LiveSearchDialog(mContext)
            searchDialog.show()
        }else{
            val searchDialog = ShortVideoSearchDialog(mContext)
            searchDialog.show()
        }
    }

}
