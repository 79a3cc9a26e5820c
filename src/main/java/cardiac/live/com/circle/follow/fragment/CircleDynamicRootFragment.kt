/*
 * Hosts three tabbed child fragments and builds the tab strip and children lazily, only when the
 * user is logged in. It listens on the event bus for its whole lifetime, so a later login status
 * event can run that setup if the user was logged out when the view first became ready. init is
 * guarded by login state, a non-null view and the hasInited flag, so setup runs at most once per
 * instance. After setup, each logged-in event refreshes only the first child fragment.
 */
package cardiac.live.com.circle.follow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.bean.CustomCircleTagBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.TagColorBean
import cardiac.live.com.livecardiacandroid.config.TablayoutHelper
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import kotlinx.android.synthetic.main.fragment_circle_followdynamic.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleDynamicRootFragment : BaseFragment() {

    /**
     * Set once setup has run and never cleared, so tabs and children are created only once.
     */
    var hasInited = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bus registration spans onCreate to onDestroy, so login events can arrive while no view
        // exists; init's view check covers that case.
        BusUtil.registe(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_circle_followdynamic, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        setupScroll()
    }
    fun init() {
        if (!isLogin()) {
            return
        }
        if (hasInited || view == null) {
            return
        }
        hasInited = true
        val tags = listOf(CustomCircleTagBean("关注"), CustomCircleTagBean("热门"), CustomCircleTagBean("最新"))
        initTabAndViewPager(tags)
    }

    private fun setupScroll() {
    }

    private var mFragments: ArrayList<BaseFragment>? = null
    private fun initTabAndViewPager(tags: List<CustomCircleTagBean>) {
        // Children get the arguments 3, 1 and 2 in tab order, so index 0, the one refreshDynamic
        // refreshes, is built with 3.
        mFragments = arrayListOf(CircleNearByFragment.newInstance(3), CircleNearByFragment.newInstance(1), CircleNearByFragment.newInstance(2))
        mTabHelper = TablayoutHelper(mContext, mCircleTab)
        mTabHelper!!.mStyleBuilder = TablayoutHelper.Builder().normalTextStyle(R.style.love_tab_not_checked_style)
                .checkedTextStyle(R.style.love_tab_checked_style)
                .indicatorColor(mContext.resources.getColor(R.color.transparent))
                .normalBackground(R.drawable.shape_circle_e0e0e0_20)
                .checkedBackground(R.drawable.shape_circle_gruand_change_radius_20)
                .itemLayout(R.layout.item_tab_circle_dynamic)
                .tabTextViewId(R.id.mTabTextCircleDynamic)
                .tabIndicatorViewId(R.id.mTabIndicatorCircleDynamic)
        // Three colour sets, matching the tags list in count.
        val tabColorBean = arrayOf(TagColorBean(R.drawable.shape_make_friend_tag_2_normal, R.drawable.shape_make_friend_tag_2_check, R.style.makefriend_tag_text_2_normal, R.style.makefriend_tag_text_check),
                TagColorBean(R.drawable.shape_make_friend_tag_1_normal, R.drawable.shape_make_friend_tag_1_check, R.style.makefriend_tag_text_1_normal, R.style.makefriend_tag_text_check),
                TagColorBean(R.drawable.shape_make_friend_tag_3_normal, R.drawable.shape_make_friend_tag_3_check, R.style.makefriend_tag_text_3_normal, R.style.makefriend_tag_text_check))
        mTabHelper!!.initTablayout(tags, tabColorBean.toMutableList())
        mTabHelper?.setMTabSelectListener { position ->
            mTabHelper?.showFragment(position, mFragments!!,childFragmentManager.beginTransaction())
        }
        mTabHelper?.addFragments(mFragments!!, childFragmentManager.beginTransaction(), R.id.fragment, 2)

        // Starts on tab index 2, the third tag.
        mCircleTab.getTabAt(2)?.select()
    }

    private var mTabHelper: TablayoutHelper? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun refreshInfo(event: LoginStatusEvent) {
        // Read before init so the refresh runs only if setup had already happened; a first setup
        // triggered by this event skips it.
        val hasInited = this.hasInited
        init()
        if (hasInited && event.isLogin) {
            refreshDynamic()
        }
        setupScroll()
    }

    /**
     * Only reached after setup, so mFragments is already filled.
     */
    private fun refreshDynamic() {
        (mFragments!![0] as CircleNearByFragment).refresh()
    }
}
