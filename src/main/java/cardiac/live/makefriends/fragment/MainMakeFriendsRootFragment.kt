package cardiac.live.makefriends.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cardiac.live.adapter.MakeFriendsPagerAdapter
import cardiac.live.bean.MakeFriendTagBean
import cardiac.live.com.circle.follow.fragment.CircleDynamicRootFragment
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.event.UnReadMsgCountEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.NoTouchViewPager
import cardiac.live.com.main.R
import cardiac.live.event.MainEvent
import cardiac.live.mine.MainMaleContainerFragment
import cardiac.live.view.dialog.MainLoveSearchDialog

import com.google.android.material.tabs.TabLayout

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.fragment_makefriends_root_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class MainMakeFriendsRootFragment : BaseFragment() {

     var mHolder: MakeFriendHolder? = null

     private var mPageAdapter: MakeFriendsPagerAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val fragment_makefriends_root_layout = R.layout.fragment_makefriends_root_layout
        val view = View.inflate(ApplicationDelegate.INSTANCE, fragment_makefriends_root_layout, null)
        mHolder = MakeFriendHolder(view)
        return mHolder?.containerView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusUtil.registe(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTab()
        initClick()
        setupScroll()
        EventBus.getDefault().getStickyEvent(UnReadMsgCountEvent::class.java)?.let { getUnReadMsgCount(it) }
    }

    private fun setupScroll() {
        if (isLogin()) {
            mMakeFriendViewPager.allScroll(true)
        } else {
            mMakeFriendViewPager.allScroll(false)
        }

    }


    private fun initClick() {
        mMakeFriendSearch.setOnClickListener {
            val mainLoveSearchDialog = MainLoveSearchDialog(mContext)
            mainLoveSearchDialog.show()

        }
        mMainMsgContainer.setOnClickListener {
            RouteUtils.routeNavigation("/userinfo/conversation")
        }
        //发布动态
        mBtnAddDynamic.setOnClickListener {
            RouteUtils.routeNavigation(
                "/circle/publishInteraction"
            )
        }
    }

    private fun initTab() {
        val list = arrayListOf(
            MakeFriendTagBean("恋爱"),
            MakeFriendTagBean("男神"),
            MakeFriendTagBean("动态")
        )
        mPageAdapter = MakeFriendsPagerAdapter(childFragmentManager, list)
        mHolder!!.mMakeFriendViewPager!!.adapter = mPageAdapter
        val tabViewPagerHelper = TablayoutViewPagerHelper(mContext, mHolder!!.mMakeFriendViewPager, mHolder!!.mMakeFriendTab)
        tabViewPagerHelper.mStyleBuilder = TablayoutViewPagerHelper.Builder()
            .normalTextStyle(R.style.makefriend_not_checked_style)
            .checkedTextStyle(R.style.makefriend_checked_style)
            .indicatorBackgound(R.drawable.gradual_change_drawable)
            .normalBackground(0)//默认没有背景图
            .itemLayout(R.layout.item_make_friend_tab)
            .tabTextViewId(R.id.mTabMakeFriends)
            .tabIndicatorViewId(R.id.mIndicatorMakeFriends)
            .tabIndicatorHeight(dip2px(mContext,3f))
        tabViewPagerHelper.initTab(list)
        tabViewPagerHelper.initViewPager(ArrayList(list))
        tabViewPagerHelper.mTabSelectListener = {
            mBtnAddDynamic.visibility = View.GONE
            mMakeFriendSearch.visibility = View.GONE
            if (it == 0) {
                mMakeFriendSearch.visibility = View.VISIBLE
            } else if (it == 2) {
                mBtnAddDynamic.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe
    fun getUnReadMsgCount(bean: UnReadMsgCountEvent) {
        val unReadCount = bean.unReadCount?.toInt()
        if (unReadCount != null) {
            mRedHotView.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
        }
    }

    @Subscribe
    fun switchFragment(event: MainEvent.SwitchFragmentEvent) {

        //先判断有没有label
        if (TextUtils.isEmpty(event.getFragmentLabel())) {
            return
        }

        when (event.getFragmentLabel()) {
            MainEvent.SwitchFragmentEvent.LABEL_NAME_FRIEND_LIST -> {
                //切换到 MakeFriend
                mHolder?.mMakeFriendTab?.getTabAt(0)?.select()
            }
            MainEvent.SwitchFragmentEvent.LABEL_NAME_DYNAMIC_LIST -> {
                //切换到 动态
                mHolder?.mMakeFriendTab?.getTabAt(2)?.select()
            }
        }

    }

    @Subscribe
    fun refreshLogin(event: LoginStatusEvent) {
        val str = "登录状态: ${event.isLogin}"
        Timber.tag("LoginStatusEvent").d(str)

        var fragmentAt: Fragment? = null
        if (mPageAdapter != null && mPageAdapter?.getFragments() != null) {
            fragmentAt = mPageAdapter!!.getFragments()[mHolder!!.mMakeFriendTab.selectedTabPosition]
        }
        if (fragmentAt is MainLoveContainerFragment) {
            Timber.tag("LoginStatusEvent").d("恋爱refreshData")
            fragmentAt.refreshData()
        } else if (fragmentAt is MainMaleContainerFragment) {

        } else if (fragmentAt is CircleDynamicRootFragment) {

        }
        setupScroll()
    }


     class MakeFriendHolder(override val containerView: View?) : LayoutContainer
}
