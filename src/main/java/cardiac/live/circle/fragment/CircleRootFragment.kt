/*
 * Hosts a two-page pager of live and short-video label fragments under a styled tab bar, with a
 * search button, an open-live button and a shoot-video button above it. onCreateView inflates the
 * layout, wraps it in CircleRootHolder, then sets up the pager, adapter and tab helper before the
 * click listeners; every later view lookup goes through mHolder, so it must be set first.
 * Selecting a tab swaps which action button is visible and asks for login on the second page.
 * Event-bus handlers, registered for the fragment's whole life, move the pager when login succeeds
 * or when a switch-section event arrives.
 */
package cardiac.live.circle.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cardiac.live.adapter.CircleRootPagerAdapter
import cardiac.live.bean.MainItemBean
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.requestNormalPermission
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.NoTouchViewPager
import cardiac.live.com.main.R
import cardiac.live.event.MainEvent
import cardiac.live.live.fragment.LiveLabelFragment
import cardiac.live.live.fragment.ShortVideoLabelFragment
import cardiac.live.view.dialog.ChatRoomSearchDialog
import cardiac.live.view.dialog.LiveSearchDialog
import cardiac.live.view.dialog.ShortVideoSearchDialog
import com.google.android.material.tabs.TabLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.Subscribe

class CircleRootFragment : BaseFragment() {
    private var mTabHelper: TablayoutViewPagerHelper? = null
    var mHolder: CircleRootHolder? = null
    var pagerAdapter: CircleRootPagerAdapter?  = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so the @Subscribe handlers below can run
        // whenever the fragment exists, not only while its view is shown.
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflates with the application context and no parent, so the root gets no layout params
        // from the container.
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_root_circle, null)
        // Every later lookup reads views through this holder, so it is assigned before the pager
        // and listeners are set up.
        mHolder = CircleRootHolder(view)
        initTabAndViewPager(mHolder!!.containerView!!.findViewById(R.id.mCircleRootTab), mHolder!!)
        initListener()
        return view
    }

    private fun initListener() {
        mHolder!!.containerView!!.findViewById<ImageView>(R.id.mCircleSearch).setOnClickListener {
            // The pager is looked up at click time so the search dialog matches whichever page is
            // showing when the button is pressed.
            val pager = mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mCircleRootPager)
            // the pages are [LiveLabelFragment, ShortVideoLabelFragment]
            when (pager.currentItem) {
                // Any index other than 0 or 1 opens nothing.
                0 -> LiveSearchDialog(mContext).show()
                1 -> ShortVideoSearchDialog(mContext).show()
            }
        }
        mHolder?.containerView?.findViewById<ImageView>(R.id.mBtnOpenLive)?.setOnClickListener {
            // The route is only opened from the callback that requestNormalPermission runs.
            requestNormalPermission(ApplicationDelegate.INSTANCE) {
                RouteUtils.routeNavigation("/live/prepare")
            }
        }
        mHolder?.containerView?.findViewById<ImageView>(R.id.mBtnShootVideo)?.setOnClickListener{
            // The floating voice service is stopped before recording starts.
            mContext.stopService(Intent(mContext,FloatingVoiceService::class.java))
            // RxPermissions emits one Boolean for the whole request, true only if all three
            // permissions are granted, so recording opens only with audio, storage and camera
            // access.
            RxPermissions(mContext as FragmentActivity)
                .request(Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{o:Boolean ->
                    if (o) {
                        RouteUtils.routeNavigation("/shortvideo/startRecord")
                    }
                }
        }
    }

    private fun initTabAndViewPager(mTab: TabLayout, holder: CircleRootHolder) {
        val tabs = getTabs()
        val classes = this.classes
        // The adapter gets the fragment classes by position, so index 0 is the live page and 1 the
        // short-video page, matching the tab titles.
        pagerAdapter = CircleRootPagerAdapter(childFragmentManager)
        pagerAdapter?.mClass = classes
        holder.containerView!!.findViewById<NoTouchViewPager>(R.id.mCircleRootPager).apply {
            // A limit of 2 keeps both pages in memory, so switching tabs does not recreate either
            // fragment.
            offscreenPageLimit = 2
            adapter=pagerAdapter
            allScroll(true)
        }
        mTabHelper = TablayoutViewPagerHelper(mContext, holder.containerView!!.findViewById<NoTouchViewPager>(R.id.mCircleRootPager), mTab)
        mTabHelper!!.mStyleBuilder = TablayoutViewPagerHelper.Builder()
            .normalTextStyle(R.style.makefriend_not_checked_style)
            .checkedTextStyle(R.style.makefriend_checked_style)
            .indicatorBackgound(R.drawable.gradual_change_drawable)
            .normalBackground(0)
            .itemLayout(R.layout.item_make_friend_tab)
            .tabTextViewId(R.id.mTabMakeFriends)
            .tabIndicatorViewId(R.id.mIndicatorMakeFriends)
            .tabIndicatorHeight(dip2px(mContext, 3f))
        // Page 0 shows the open-live button and hides the shoot button; any other page does the
        // reverse. Leaving page 0 while logged out also posts a LoginNowEvent.
        mTabHelper!!.mTabSelectListener = { curPostion ->
            if (curPostion == 0) {
                view!!.findViewById<ImageView>(R.id.mBtnOpenLive).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.mBtnShootVideo).visibility = View.GONE
            } else {
                view!!.findViewById<ImageView>(R.id.mBtnOpenLive).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.mBtnShootVideo).visibility = View.VISIBLE
            }
            if (curPostion != 0) {
                if (!isLogin()) {
                    BusUtil.postEvent(LoginEvent.LoginNowEvent())
                }
            }
        }
        mTabHelper!!.initTabIfNotLogin(tabs)
        // Receives a fresh ArrayList copy of the tab list.
        mTabHelper!!.initViewPager(ArrayList(tabs))
    }

    /**
     * Builds a new list on each read; its order must stay in step with getTabs.
     */
    private val classes: List<Class<*>>
        get() {
            val list: MutableList<Class<*>> = ArrayList()
            list.add(LiveLabelFragment::class.java)
            list.add(ShortVideoLabelFragment::class.java)
            return list
        }

    private fun getTabs(): MutableList<MainItemBean> {
        // The two titles are in pager order: the live page first, the short-video page second.
        return listOf(MainItemBean("直播"), MainItemBean("小视频")) as MutableList<MainItemBean>
    }

    /**
     * Wraps the inflated root view so it can be held and queried through mHolder.
     */
    class CircleRootHolder(override val containerView: View?) : LayoutContainer

    /**
     * 监听是否登录
     */
    @Subscribe
    fun loginStatusChanged(event: LoginStatusEvent) {
        // Only a logged-in status acts: the pager returns to the first page; other statuses leave
        // it as it is.
        if (event.isLogin()) {
            mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mCircleRootPager).currentItem = 0
        }
    }

    /**
     * 切换
     */
    @Subscribe
    fun switchFragment(event: MainEvent.SwitchFragmentEvent) {
        val fragmentLabel = event.fragmentLabel
        // Party and live labels both select page 0, short video selects page 1; any other label
        // leaves the pager unchanged.
        when (fragmentLabel) {
            MainEvent.SwitchFragmentEvent.LABEL_NAME_PARTY -> {
                mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mCircleRootPager).currentItem = 0
            }
            MainEvent.SwitchFragmentEvent.LABEL_NAME_LIVE -> {
                mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mCircleRootPager).currentItem = 0
            }
            MainEvent.SwitchFragmentEvent.LABEL_NAME_short_video -> {
                mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mCircleRootPager).currentItem = 1
            }
        }
    }

}
