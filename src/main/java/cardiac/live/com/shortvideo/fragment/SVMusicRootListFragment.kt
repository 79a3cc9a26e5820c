/*
 * Hosts the top level of the music picker: a search box above a tab strip and a pager with four
 * music categories. The same MUSIC_TYPES list feeds the pager adapter and the tab helper, so tabs
 * and pages line up by index. Setup runs in onActivityCreated, after onCreateView has put the
 * inflated layout in mHolder, which init reads its views from. Search input is not handled here.
 * Clearing, submitting or editing the text posts a RefreshMusicListEvent, and
 * SVMusicRecommondFragment receives it to reload its list with the new keywords.
 */
package cardiac.live.com.shortvideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.NoTouchViewPager
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.adapter.SVMusicTypePagerAdapter
import cardiac.live.com.shortvideo.bean.SVMusiceTagBean
import cardiac.live.com.shortvideo.event.ShortVideoEvent

import com.google.android.material.tabs.TabLayout
import com.ui_componet.search_editext.CustomSearchEdit

import kotlinx.android.extensions.LayoutContainer

import pushlish.tang.com.commonutils.others.KeyboardUtils

class SVMusicRootListFragment : BaseFragment() {

    /**
     * Their order in this list is the order of both the tabs and the pages.
     */
    val MUSIC_TYPES = listOf(SVMusiceTagBean("推荐"), SVMusiceTagBean("本地"),SVMusiceTagBean("收藏"),SVMusiceTagBean("用过"))
    private var mTabHelper: TablayoutViewPagerHelper? = null

    /**
     * Wraps the inflated root as a LayoutContainer so later methods can look up views through
     * mHolder.
     */
    class MusicRootListHolder(override val containerView: View?) : LayoutContainer

    var mHolder: MusicRootListHolder? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val inflate = View.inflate(ApplicationDelegate.INSTANCE, R.layout.short_video_musice_list, null)
        mHolder = MusicRootListHolder(inflate)
        return inflate
    }

    /**
     * init needs mHolder, which onCreateView has set before this callback runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        //标题（tab／viewpager）
        initTabAndPager()
        //搜索
        initView()
    }

    private fun initView() {

        mHolder!!.containerView!!.findViewById<CustomSearchEdit>(R.id.mShortVideoSearchEdit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                KeyboardUtils.showSoftInput(context,view!!.findViewById<CustomSearchEdit>(R.id.mShortVideoSearchEdit)) //触摸显示输入法
            }
        })

        mHolder!!.containerView!!.findViewById<CustomSearchEdit>(R.id.mShortVideoSearchEdit).setChangeListener(object:CustomSearchEdit.TextChangeListener{
            override fun clearText() {
               // Clearing sends an empty keyword, so the list reloads with no search text.
               BusUtil.postEvent(ShortVideoEvent.RefreshMusicListEvent(""))
            }
            override fun onSearch(text: String?) {
                BusUtil.postEvent(ShortVideoEvent.RefreshMusicListEvent(text))
            }

            override fun onTextChange(text: String?) {
                // Every keystroke posts an event, and each event makes the receiving list reset
                // its page and send a new request.
                BusUtil.postEvent(ShortVideoEvent.RefreshMusicListEvent(text))
            }
        })
    }

    private fun initTabAndPager() {
        //--短视频视频列表支持标签
        //viewpager
        mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mSVMusicViewpager).adapter = SVMusicTypePagerAdapter(childFragmentManager!!, MUSIC_TYPES)
        //tablayout
        val tablayout = TabLayout(context!!)
        // Scrollable mode lets the tabs scroll sideways when they don't fit the width.
        tablayout.tabMode = TabLayout.MODE_SCROLLABLE
        //设置指示器的高度与颜色
        tablayout.setSelectedTabIndicatorHeight(0)
        // A height of 0 and a transparent color hide the built-in indicator, and the item layout
        // supplies its own indicator view, named in the builder below.
        tablayout.setSelectedTabIndicatorColor(context!!.resources.getColor(R.color.transparent))
        // The TabLayout is made in code and added to the mSVTabContainer frame instead of being
        // declared in the layout.
        mHolder!!.containerView!!.findViewById<FrameLayout>(R.id.mSVTabContainer).addView(tablayout)

        // Links this tab strip to the same pager that got SVMusicTypePagerAdapter above.
        mTabHelper = TablayoutViewPagerHelper(context!!, mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mSVMusicViewpager), tablayout)
        var mStyle: TablayoutViewPagerHelper.Builder = TablayoutViewPagerHelper.Builder()
                .checkedTextStyle(R.style.custom_style_big)
                .normalTextStyle(R.style.custom_style)
                .itemLayout(R.layout.item_tab_sv_music)
                .tabTextViewId(R.id.mTabTextSvMusic)
                .tabIndicatorViewId(R.id.mTabIndicatorSvMusic)
        // The style is assigned before initTab and initViewPager run, and both calls get
        // MUSIC_TYPES again so the helper's tabs match the adapter's pages.
        mTabHelper!!.mStyleBuilder = mStyle
        mTabHelper!!.initTab(MUSIC_TYPES)
        mTabHelper!!.initViewPager(MUSIC_TYPES)
    }
}
