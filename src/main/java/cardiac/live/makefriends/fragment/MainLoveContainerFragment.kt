/*
 * Hosts three tabbed child fragments. initTab builds two MainLoveListFragment instances (arguments
 * 1 and 2) and a NearByPeopleFragment, then styles the TabLayout through TablayoutHelper and adds
 * the children to the frame layout. Selecting a tab shows that child, refreshes it and shows the
 * filter button only on the third tab. Event bus handlers and refreshData pass login and red
 * packet changes on to the red packet view and to the children. The fragments list is shared
 * state: it stays null until initTab runs from onActivityCreated, and both the tab listener and
 * the filter dialog callback index into it.
 */
package cardiac.live.makefriends.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cardiac.live.bean.MakeFriendTagBean
import cardiac.live.com.live.view.RedPacketView
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.RedPacketUpdate
import cardiac.live.com.livecardiacandroid.bean.TagColorBean
import cardiac.live.com.livecardiacandroid.config.TablayoutHelper
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R
import cardiac.live.firstpage.fragment.NearByPeopleFragment
import cardiac.live.view.NotifyRemindLayout
import cardiac.live.view.dialog.NearPeopleFilterDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class MainLoveContainerFragment : BaseFragment() {

    /**
     * Created on the first filter click and reused afterwards, so its result callback is wired
     * only once.
     */
    private var mFilterDialog: NearPeopleFilterDialog? = null

    /**
     * Set by the ARouter inject call in onCreate, which looks up the IMainSignProvider service; it
     * is null before that call.
     */
    @Autowired
    @JvmField
    var mSignProvider: IMainSignProvider? = null

    /**
     * Registered for the whole fragment lifetime, not the view lifetime, so both handlers below
     * read from the kept root view, which stays valid after the view is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with unRegiste in onDestroy, so events keep arriving between onDestroyView and
        // onDestroy.
        BusUtil.registe(this)
        ARouter.getInstance().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The layout is inflated with the application context and no parent, so the root gets no
        // layout params from a container.
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.love_container_fragment, null)
    }


    @Subscribe
    fun updateRedPacket(bean: RedPacketUpdate) {
        // Only a true update flag reloads the task info; if the root or the red packet view is
        // missing, the ?. calls skip the reload.
        if (bean.isUpdate) {
            val mRedPacketView: RedPacketView? = mRootView?.findViewById(R.id.mRedPacketView)
            mRedPacketView?.getRedPacketTaskInfo()
        }
    }

    @Subscribe
    fun updateLoginInfo(bean: LoginStatusEvent) {
        // Logout events fall through with no effect; only a login reloads the red packet task
        // info.
        if (bean.isLogin) {
            val mRedPacketView: RedPacketView? = mRootView?.findViewById(R.id.mRedPacketView)
            mRedPacketView?.getRedPacketTaskInfo()
        }
    }


    /**
     * Holds the children in tab order: indexes 0 and 1 are list fragments and index 2 is the
     * nearby fragment.
     */
    private var fragments: List<BaseFragment>? = null

    /**登录状态改变 重新刷新数据*/
    override fun refreshData() {
        (mRootView?.findViewById(R.id.mMainLoveTab) as? TabLayout)
                ?: return

        // Returns early above until the root holds the tab layout; while fragments is null nothing
        // runs.
        fragments?.let {
            Timber.tag("LoginStatusEvent").d("MainLoveContainerFragment refreshData")
            // Every child of the two known types reloads, not only the tab currently shown.
            fragments?.forEach { fragment ->
                if (fragment is MainLoveListFragment) {
                    fragment.refreshData()
                } else if (fragment is NearByPeopleFragment) {
                    fragment.refreshData()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initTab fills fragments, which the click handler set up in initClick reads later; the
        // mContext cast throws ClassCastException if the host is not a BaseActivity.
        initTab()
        initClick()
        requireView().findViewById<NotifyRemindLayout>(R.id.mMainLoveNotifyRemind)
                .setActivity(mContext as BaseActivity<*>)
    }

    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.mMainLoveFilter).setOnClickListener {
            // The first click builds the dialog and routes its result to the third child through
            // refreshPeopleList; later clicks only show the existing dialog.
            if (mFilterDialog == null) {
                mFilterDialog = NearPeopleFilterDialog(mContext)
                mFilterDialog?.apply {
                    resultCall = {
                        (fragments?.get(2) as NearByPeopleFragment).refreshPeopleList(it)
                    }
                }
            }
            if (null != mFilterDialog) {
                mFilterDialog!!.show()
            } else {
                throw NullPointerException()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //重新检测提醒开关
        requireView().findViewById<NotifyRemindLayout>(R.id.mMainLoveNotifyRemind).detectStatus()
    }

    private fun initTab() {
        // This order sets the tab positions and must match the three labels and the three
        // TagColorBean entries below.
        fragments = arrayListOf(
            MainLoveListFragment.newInstance(1),
            MainLoveListFragment.newInstance(2),
            NearByPeopleFragment()
        )

        val mMainLoveTab: TabLayout? = mRootView?.findViewById(R.id.mMainLoveTab)
        val tagList: List<MakeFriendTagBean> =
            arrayListOf(MakeFriendTagBean("热门"), MakeFriendTagBean("新人"), MakeFriendTagBean("附近"))

        // With no tab layout, styling and adding are skipped, but fragments has already been set.
        mMainLoveTab
            ?: return

        val helper =
            TablayoutHelper(mContext, mMainLoveTab).apply {
                mStyleBuilder =
                    TablayoutHelper.Builder()
                        .normalTextStyle(R.style.love_tab_not_checked_style)
                        .checkedTextStyle(R.style.love_tab_checked_style)
                        .indicatorColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            )
                        )
                        .normalBackground(R.drawable.shape_circle_e0e0e0_20)
                        .checkedBackground(R.drawable.shape_circle_gruand_change_radius_20)
                        .itemLayout(R.layout.item_love_tab)
                        .tabTextViewId(R.id.mTabLove)
                        .tabIndicatorViewId(R.id.mIndicatorLove)
            }

        // There is one entry per tab, in tagList order; each pairs normal and checked drawables
        // with normal and checked text styles, and all entries share one checked text style.
        val tagMaps: MutableList<TagColorBean> = mutableListOf(
            TagColorBean(
                R.drawable.main_first_tag_1_normal,
                R.drawable.main_first_tag_1_check,
                R.style.makefriend_tag_text_1_normal,
                R.style.makefriend_tag_text_check
            ),
            TagColorBean(
                R.drawable.shape_make_friend_tag_2_normal,
                R.drawable.shape_make_friend_tag_2_check,
                R.style.makefriend_tag_text_2_normal,
                R.style.makefriend_tag_text_check
            ),
            TagColorBean(
                R.drawable.shape_make_friend_tag_3_normal,
                R.drawable.shape_make_friend_tag_3_check,
                R.style.makefriend_tag_text_3_normal,
                R.style.makefriend_tag_text_check
            )
        )

        helper.initTablayout(tagList, tagMaps)
        // Selecting a tab starts a fresh child transaction and shows fragments[index], then
        // reloads it. For example, index 2 shows NearByPeopleFragment, refreshes it and makes the
        // filter button visible.
        helper.mTabSelectListener = { index ->
            val childFragment = childFragmentManager.beginTransaction()
            helper.showFragment(index, fragments!!, childFragment)
            (fragments as ArrayList<BaseFragment>)[index].refreshData()
            // only the nearby tab shows the filter button
            if (index == 2) {
                requireView().findViewById<ImageView>(R.id.mMainLoveFilter).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<ImageView>(R.id.mMainLoveFilter).setVisibility(View.GONE)
            }
        }

        val ft = childFragmentManager.beginTransaction()
        // All three children are passed to the helper in one transaction, with
        // love_container_framelayout as their container.
        helper.addFragments(fragments!!, ft, R.id.love_container_framelayout)
    }
}
