/*
 * Builds a three-page tabbed screen. onCreateView inflates the layout and wraps it in a holder,
 * then hands the holder's TabLayout and ViewPager to initTabAndViewPager. That method joins a
 * pager adapter to the tabs through TablayoutViewPagerHelper, using a list of tab titles and a
 * list of page classes that are matched by position. The holder, adapter and helper stay in fields
 * once setup is done.
 */
package cardiac.live.circle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.adapter.CircleRootPagerAdapter
import cardiac.live.bean.MainItemBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.main.R
import cardiac.live.live.fragment.TestLabelFragment

import com.google.android.material.tabs.TabLayout

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.fragment_root_test.*

class TestRootFragment : BaseFragment() {

    // Stays null until onCreateView assigns it.
    var mHolder: TestRootHolder ?= null
    var pagerAdapter : CircleRootPagerAdapter?= null
    private var mTabHelper : TablayoutViewPagerHelper ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        var view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_root_test, null)
        mHolder = TestRootHolder(view)
        // This call has to come after mHolder is assigned, because initTabAndViewPager
        // dereferences the holder with !! and would throw on null.
        initTabAndViewPager(mHolder!!.mTestRootTab, mHolder)
        initListener()

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun initListener() {

    }

    private fun initTabAndViewPager(mTab: TabLayout, holder: TestRootHolder?) {
        val tabs : MutableList<MainItemBean> = getTabs()
        // The tabs list and the classes list are paired by index. Both hold three entries, so tab
        // i titles the page built from class i.
        val classes : MutableList<Class<*>?> = getClasses()

        pagerAdapter = CircleRootPagerAdapter(childFragmentManager)
        pagerAdapter?.mClass = classes
        // A limit of 4 is larger than the three pages, so every page is kept alive once it has
        // been created.
        holder!!.mTestRootPager.offscreenPageLimit = 4
        holder!!.mTestRootPager.adapter = pagerAdapter

        mTabHelper = TablayoutViewPagerHelper(mContext, holder!!.mTestRootPager, mTab)
        mTabHelper!!.mStyleBuilder =
                        TablayoutViewPagerHelper.Builder()
                                .normalTextStyle(R.style.makefriend_not_checked_style)
                                .checkedTextStyle(R.style.makefriend_checked_style)
                                .indicatorBackgound(R.drawable.gradual_change_drawable)
                                .normalBackground(0)
                                .itemLayout(R.layout.item_make_friend_tab)
                                .tabTextViewId(R.id.mTabMakeFriends)
                                .tabIndicatorViewId(R.id.mIndicatorMakeFriends)
                                .tabIndicatorHeight(mContext.dip2px(3f))
        mTabHelper!!
                .initTab(tabs)
        // The titles are copied into a new ArrayList, so the helper gets its own list rather than
        // the one passed to initTab.
        mTabHelper!!
                .initViewPager(ArrayList<MainItemBean>().apply { addAll(tabs) })
    }

    private fun getClasses(): MutableList<Class<*>?> {
        val list : MutableList<Class<*>?> = mutableListOf()
        list.add(TestLabelFragment::class.java)
        list.add(TestLabelFragment::class.java)
        list.add(TestLabelFragment::class.java)
        return list
    }

    private fun getTabs(): MutableList<MainItemBean> {
        return listOf(MainItemBean("派对"), MainItemBean("直播"), MainItemBean("小视频")) as MutableList<MainItemBean>
    }

    // Implements LayoutContainer so the synthetic accessors mTestRootTab and mTestRootPager
    // resolve against the inflated view held in containerView.
    class TestRootHolder : LayoutContainer {

        override val containerView: View?

        constructor(containerView: View?) {
            this.containerView = containerView
        }
    }
}
