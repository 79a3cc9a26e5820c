/*
 * Keeps a ViewPager and a TabLayout in step while drawing each tab from an inflated custom layout
 * whose text view and indicator view are restyled by hand. One of the three tab builders fills the
 * TabLayout and registers a tab listener that moves the pager. initViewPager registers a page
 * listener that moves the tab strip back. Both routes end in selectTab, which reverts the style of
 * the tab recorded in mLastTab and applies the checked style to the new one. Styles come from the
 * shared Builder, or per tab from mTagColors once the colored variant has stored them.
 */
package cardiac.live.com.livecardiacandroid.config

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.TagColorBean
import cardiac.live.com.livecardiacandroid.bean.TagImageInterface
import cardiac.live.com.livecardiacandroid.bean.TagInterface
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

import timber.log.Timber

class TablayoutViewPagerHelper {
    var mContext: Context
    /**
     * Either view may be null; the builders and listeners skip a null one through safe calls, but
     * selectTab dereferences mTabLayout and so needs it.
     */
    var mViewPager: ViewPager?
    var mTabLayout: TabLayout?
    var mLastTab: TabLayout.Tab?=null
    var mTabListener: OnTabSelectedListener?=null
    var mViewPagerListener: OnPageChangeListener?=null
    /**
     * It can be replaced whole or changed field by field, but it must be final before a tab
     * builder runs, because tab views are inflated and looked up with these values only once.
     */
    var mStyleBuilder: Builder
    /**
     * Null makes selectTab use the shared Builder styles; only the colored initTab sets it, and
     * its list is indexed by tab position.
     */
    var mTagColors: List<TagColorBean>?=null
    /**
     * Receives the selected position; depending on the route it is called from onPageSelected or
     * from a tab listener.
     */
    var mTabSelectListener:((Int)->Unit)?=null

    constructor(mContext: Context, mViewPager: ViewPager?, mTabLayout: TabLayout?) {

        this.mContext = mContext
        this.mViewPager = mViewPager
        this.mTabLayout = mTabLayout
        // Only the two text styles and the item layout get defaults; tabTextViewId and
        // tabIndicatorViewId stay 0, so a caller has to set them on mStyleBuilder before any tab
        // builder inflates views and looks them up.
        mStyleBuilder = Builder().checkedTextStyle(R.style.custom_style_big)
                .normalTextStyle(R.style.custom_style) // tab文字样式
                .itemLayout(R.layout.item_tab) // tab布局
    }


    /**
     * viewpager初始化
     */
    fun initViewPager(tags: List<TagInterface>?) {
        // The page listener mirrors swipes onto the tab strip: the scroll offset drags the
        // TabLayout indicator, and a settled page restyles the matching tab.
        mViewPagerListener = object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // positionOffset runs from 0 to 1 between position and position + 1, so halfway
                // from page 1 to page 2 the indicator sits halfway between tabs 1 and 2.
                mTabLayout?.setScrollPosition(position, positionOffset, true)
            }

            override fun onPageSelected(position: Int) {
                // The callback fires before the restyle; the single-style tab listener relies on
                // this call to report pager-driven changes so it does not report them a second
                // time.
                mTabSelectListener?.invoke(position)
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        }
        if (mViewPager != null) {
            // Keeps three pages on each side of the current page alive, so moving among nearby
            // pages does not rebuild them.
            mViewPager?.offscreenPageLimit = 3
        }
        if (mViewPager != null) {
            // Each call registers one more listener alongside any already on the pager.
            mViewPagerListener?.let { mViewPager!!.addOnPageChangeListener(it) }
        }
    }

    /**
     * 选中tab
     */
    fun selectTab(position: Int) {
        // No previous tab is recorded until a tab builder has run, so a call before that only
        // styles the new tab.
        if (mLastTab != null) {
            val mLastCustomView = mLastTab!!.customView
            val mLastTextView = mLastCustomView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
            val mLastLineView = mLastTab!!.customView!!.findViewById<View>(mStyleBuilder.tabIndicatorViewId)
            mLastLineView.visibility = View.INVISIBLE
            if (mTagColors != null) {
                // Colors are looked up by the old tab's own position, so mTagColors needs an entry
                // for every tab index that can be selected.
                mLastTextView.setTextAppearance(mContext, mTagColors!![mLastTab?.position!!].normalTextStyle)
                mLastTextView.setBackgroundResource(mTagColors!![mLastTab?.position!!].normalBgDrawable)
            } else {
                mLastTextView.setTextAppearance(mContext, mStyleBuilder.normalTextStyle)
                mLastTextView.setBackgroundResource(mStyleBuilder.normalBackground)
            }

        }
        // Preconditions: mTabLayout is set and position names an existing tab with a custom view,
        // otherwise the !! calls throw.
        val currentTab = mTabLayout!!.getTabAt(position)
        val currentTextView = currentTab!!.customView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
        val currentLineView = currentTab.customView!!.findViewById<View>(mStyleBuilder.tabIndicatorViewId)
        currentLineView.visibility = View.VISIBLE
        if (mTagColors != null) {
            currentTextView.setBackgroundResource(mTagColors!![position].checkedBgDrawable)
            currentTextView.setTextAppearance(mContext, mTagColors!![position].checkedTextStyle)
        } else {
            currentTextView.setBackgroundResource(mStyleBuilder.checkedBackground)
            currentTextView.setTextAppearance(mContext, mStyleBuilder.checkedTextStyle)
        }
        // Selecting the tab that is already recorded first reverts and then re-checks it, so the
        // end state is still checked.
        mLastTab = currentTab
    }

    /**
     * tablayout初始化
     */
    fun initTab(tags: List<TagInterface>?) {
        if (tags != null) {
            for ((index,tag) in tags.withIndex()) {
                // Each tag gets a fresh copy of the item layout; its text and indicator views are
                // found by the Builder's ids, so those ids must be set.
                val tabItemView = View.inflate(mContext, mStyleBuilder.itemLayout, null)
                val tab_item_name = tabItemView.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                val tab_indicator_view = tabItemView.findViewById<View>(mStyleBuilder.tabIndicatorViewId)
                val imageView:ImageView?
                if (mStyleBuilder.indicatorColor != 0) {
                    tab_indicator_view.setBackgroundColor(mStyleBuilder.indicatorColor)
                }
                // Checked after indicatorColor, so when both are set the drawable replaces the
                // color.
                if (mStyleBuilder.indicatorBackgound != 0) {
                    tab_indicator_view.setBackgroundDrawable(ContextCompat.getDrawable(mContext,mStyleBuilder.indicatorBackgound))
                }
                // An id of 0 means the layout has no image; with one, each tag must also implement
                // TagImageInterface, and a tag that does not fails the cast inside the try, which
                // only logs.
                if (mStyleBuilder.tabImageViewId != 0) {
                    imageView = tabItemView.findViewById(mStyleBuilder.tabImageViewId)
                }
                else
                    imageView=null

                // The height is written straight into the layout params, so it is in pixels, not
                // dp.
                if(mStyleBuilder.tabIndicatorHeight != 0)
                {
                    tab_indicator_view.layoutParams = tab_indicator_view.layoutParams.apply {
                        height = mStyleBuilder.tabIndicatorHeight
                    }
                }
                imageView?.apply {
                    try {
                        ImageUtil.loadImage((tag as TagImageInterface).getImageUrl(),this)
                    }catch (e:Exception){
                        Timber.tag("TAG")
                        Timber.e("tab image异常")
                        e.printStackTrace()
                    }
                }

                // Every tab starts from the normal background; only index 0 swaps it for the
                // checked one below, matching mLastTab being tab 0 after the loop.
                tab_item_name.setBackgroundResource(mStyleBuilder.normalBackground)
                tab_item_name.text=tag.name

                if (index == 0) {
                    tab_indicator_view.visibility= View.VISIBLE
                    tab_item_name.setTextAppearance(mContext, mStyleBuilder.checkedTextStyle)
                    tab_item_name.setBackgroundResource(mStyleBuilder.checkedBackground)
                } else {
                    tab_item_name.setTextAppearance(mContext, mStyleBuilder.normalTextStyle)
                    tab_indicator_view.visibility= View.INVISIBLE
                }
                tab_item_name.requestLayout()
                if (mTabLayout != null) {
                    mTabLayout!!.addTab(mTabLayout!!.newTab()!!.setCustomView(tabItemView))
                }
                // Reassigned on each pass but always to tab 0, since the first tag is the one
                // drawn as checked; if the TabLayout already held tabs, tab 0 is one of those.
                mLastTab = if (mTabLayout != null) mTabLayout!!.getTabAt(0) else null
            }
        }
        mTabListener = object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position?:0
                selectTab(position)
                // Example: pager on page 0, tab 2 tapped; setting currentItem fires
                // onPageSelected(2), which reports 2 and restyles tab 2 again, and since
                // currentItem 2 differs from lastItem 0 no second report is made. Tapping the tab
                // of the page already shown leaves both values equal, and with no pager both are
                // null, so in those cases the report happens here.
                val lastItem = mViewPager?.currentItem
                mViewPager?.currentItem=position
                // A page change already reports the position through onPageSelected.
                if (mViewPagerListener == null || mViewPager?.currentItem == lastItem) mTabSelectListener?.invoke(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Only text style and background are reset here; hiding the indicator is left to
                // selectTab.
                val mLastCustomView = tab!!.customView
                val mLastTextView = mLastCustomView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                mLastTextView.setTextAppearance(mContext, mStyleBuilder.normalTextStyle)
                mLastTextView.setBackgroundResource(mStyleBuilder.normalBackground)
            }

            // A reselect always reports the position, even when the page does not change.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val position = tab?.position?:0
                selectTab(position)
                mViewPager?.currentItem=position
                mTabSelectListener?.invoke(position)
            }
        }
        mTabLayout?.addOnTabSelectedListener(mTabListener!!)
        // tabBackground is used as a color resource for the ripple; 0 falls back to a transparent
        // ripple.
        if(mStyleBuilder.tabBackground!=0) mTabLayout?.setTabRippleColorResource(mStyleBuilder.tabBackground)
        else mTabLayout?.setTabRippleColorResource(R.color.transparent)
    }


    /**
     * tablayout初始化，每个tab使用各自的颜色样式
     */
    fun initTab(tags: List<TagInterface>?,colors: List<TagColorBean>) {
        // Stored before the loop so that later selectTab calls pick per-tab styles; colors needs
        // at least as many entries as tags, since both the loop and the listener index it by
        // position.
        mTagColors = colors
        if (tags != null) {
            for ((index,tag) in tags.withIndex()) {
                val tabItemView = View.inflate(mContext, mStyleBuilder.itemLayout, null)
                val tab_item_name = tabItemView.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                val tab_indicator_view = tabItemView.findViewById<View>(mStyleBuilder.tabIndicatorViewId)
                val imageView:ImageView?
                if (mStyleBuilder.indicatorColor != 0) {
                    tab_indicator_view.setBackgroundColor(mStyleBuilder.indicatorColor)
                }
                if (mStyleBuilder.indicatorBackgound != 0) {
                    tab_indicator_view.setBackgroundDrawable(ContextCompat.getDrawable(mContext,mStyleBuilder.indicatorBackgound))
                }
                if (mStyleBuilder.tabImageViewId != 0) {
                    imageView = tabItemView.findViewById(mStyleBuilder.tabImageViewId)
                }
                else
                    imageView=null

                if(mStyleBuilder.tabIndicatorHeight != 0)
                {
                    tab_indicator_view.layoutParams = tab_indicator_view.layoutParams.apply {
                        height = mStyleBuilder.tabIndicatorHeight
                    }
                }
                imageView?.apply {
                    try {
                        ImageUtil.loadImage((tag as TagImageInterface).getImageUrl(),this)
                    }catch (e:Exception){
                        Timber.tag("TAG")
                        Timber.e("tab image异常")
                        e.printStackTrace()
                    }
                }

                // Unlike the single-style variant, backgrounds and text styles come from the tag's
                // own entry.
                tab_item_name.setBackgroundResource(colors[index].normalBgDrawable)
                tab_item_name.text=tag.name

                if (index == 0) {
                    tab_indicator_view.visibility= View.VISIBLE
                    tab_item_name.setTextAppearance(mContext, colors[index].checkedTextStyle)
                    tab_item_name.setBackgroundResource(colors[index].checkedBgDrawable)
                } else {
                    tab_item_name.setTextAppearance(mContext,colors[index].normalTextStyle)
                    tab_indicator_view.visibility= View.INVISIBLE
                }
                tab_item_name.requestLayout()
                if (mTabLayout != null) {
                    mTabLayout!!.addTab(mTabLayout!!.newTab()!!.setCustomView(tabItemView))
                }
                mLastTab = if (mTabLayout != null) mTabLayout!!.getTabAt(0) else null
            }
        }
        mTabListener = object : OnTabSelectedListener {
            // Here the position is reported on every selection; when a page listener is attached,
            // moving the pager also reports it through onPageSelected.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position?:0
                selectTab(position)
                mViewPager?.currentItem=position
                mTabSelectListener?.invoke(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                    val mLastCustomView = tab!!.customView
                    val mLastTextView = mLastCustomView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                    // Reverts with this tab's own normal style, looked up by its position.
                    mLastTextView.setTextAppearance(mContext, colors[tab.position].normalTextStyle)
                    mLastTextView.setBackgroundResource(colors[tab.position].normalBgDrawable)
            }

            // Reselecting does nothing in this variant.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }
        mTabLayout?.addOnTabSelectedListener(mTabListener!!)
        if(mStyleBuilder.tabBackground!=0) mTabLayout?.setTabRippleColorResource(mStyleBuilder.tabBackground)
        else mTabLayout?.setTabRippleColorResource(R.color.transparent)

    }

    /**
     * tablayout初始化 要登录
     */
    fun initTabIfNotLogin(tags: List<TagInterface>?) {
        // Same tab construction as initTab without image loading; the difference is in the
        // listener, which makes the visual change depend on isLogin().
        if (tags != null) {
            for ((index,tag) in tags.withIndex()) {
                val tabItemView = View.inflate(mContext, mStyleBuilder.itemLayout, null)
                val tab_item_name = tabItemView.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                val tab_indicator_view = tabItemView.findViewById<View>(mStyleBuilder.tabIndicatorViewId)
                if (mStyleBuilder.indicatorColor != 0) {
                    tab_indicator_view.setBackgroundColor(mStyleBuilder.indicatorColor)
                }
                if (mStyleBuilder.indicatorBackgound != 0) {
                    tab_indicator_view.setBackgroundDrawable(ContextCompat.getDrawable(mContext,mStyleBuilder.indicatorBackgound))
                }
                if(mStyleBuilder.tabIndicatorHeight != 0)
                {
                    tab_indicator_view.layoutParams = tab_indicator_view.layoutParams.apply {
                        height = mStyleBuilder.tabIndicatorHeight
                    }
                }
                tab_item_name.setBackgroundResource(mStyleBuilder.normalBackground)
                tab_item_name.text=tag.name

                if (index == 0) {
                    tab_indicator_view.visibility= View.VISIBLE
                    tab_item_name.setTextAppearance(mContext, mStyleBuilder.checkedTextStyle)
                    tab_item_name.setBackgroundResource(mStyleBuilder.checkedBackground)
                } else {
                    tab_item_name.setTextAppearance(mContext, mStyleBuilder.normalTextStyle)
                    tab_indicator_view.visibility= View.INVISIBLE
                }
                tab_item_name.requestLayout()
                if (mTabLayout != null) {
                    mTabLayout!!.addTab(mTabLayout!!.newTab()!!.setCustomView(tabItemView))
                }
                mLastTab = if (mTabLayout != null) mTabLayout!!.getTabAt(0) else null
            }
        }
        mTabListener = object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position?:0
                // When isLogin() returns false the tab is not restyled and the pager stays put,
                // yet the position is still reported below, so the callback can react to the tap.
                if (isLogin()) {
                    selectTab(position)
                    mViewPager?.currentItem=position
                }
                mTabSelectListener?.invoke(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val mLastCustomView = tab!!.customView
                val mLastTextView = mLastCustomView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                mLastTextView.setTextAppearance(mContext, mStyleBuilder.normalTextStyle)
                mLastTextView.setBackgroundResource(mStyleBuilder.normalBackground)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                val position = tab?.position?:0
                if (isLogin()) {
                    selectTab(position)
                    mViewPager?.currentItem=position
                }
                mTabSelectListener?.invoke(position)
            }
        }
        mTabLayout?.addOnTabSelectedListener(mTabListener!!)
        if(mStyleBuilder.tabBackground!=0) mTabLayout?.setTabRippleColorResource(mStyleBuilder.tabBackground)
        else mTabLayout?.setTabRippleColorResource(R.color.transparent)
    }

    /**
     * Fluent holder of resource and view ids; each setter stores one value and returns the same
     * instance so calls chain. A value of 0 means unset for indicatorColor, indicatorBackgound,
     * tabImageViewId, tabIndicatorHeight and tabBackground, and the tab builders skip that step.
     */
    class Builder {
        var itemLayout:Int = 0
        var normalTextStyle:Int = 0
        var checkedTextStyle:Int = 0
        /**
         * Both backgrounds go to setBackgroundResource, where 0 clears the background, so an unset
         * value draws none.
         */
        var checkedBackground: Int = 0
        var normalBackground:Int = 0
        /**
         * A color int, not a resource id, since it goes to setBackgroundColor; because 0 also
         * means unset, a fully transparent color cannot be chosen here.
         */
        var indicatorColor:Int = 0
        var indicatorBackgound:Int = 0
        var tabImageViewId:Int = 0
        var tabTextViewId:Int = 0
        var tabIndicatorViewId:Int = 0
        /**
         * Read as a color resource for the tab ripple, not as a drawable, whatever the setter's
         * parameter name says.
         */
        var tabBackground:Int = 0
        /**
         * Pixels, applied directly as the indicator view's layout height.
         */
        var tabIndicatorHeight:Int=0

        fun indicatorBackgound(drawable:Int):Builder {
            indicatorBackgound=drawable
            return this
        }
        fun tabIndicatorHeight(height:Int):Builder {
            tabIndicatorHeight=height
            return this
        }
        fun tabImageViewId(tabImageViewId: Int):Builder {
            this.tabImageViewId=tabImageViewId
            return this
        }
        fun tabBackground(drawableId : Int):Builder {
            tabBackground=drawableId
            return this
        }
        fun tabTextViewId(viewId : Int):Builder {
            tabTextViewId=viewId
            return this
        }
        fun tabIndicatorViewId(viewId : Int):Builder {
            tabIndicatorViewId=viewId
            return this
        }
        fun indicatorColor(indicatorColor: Int):Builder {
            this.indicatorColor=indicatorColor
            return this
        }
        fun checkedTextStyle(checkedTextStyle:Int):Builder {
            this.checkedTextStyle=checkedTextStyle
            return this
        }
        fun normalTextStyle(normalTextStyle:Int):Builder {
            this.normalTextStyle=normalTextStyle
            return this
        }
        fun itemLayout(layoutId : Int):Builder {
            itemLayout=layoutId
            return this
        }
        fun normalBackground(normalBack : Int):Builder {
            normalBackground=normalBack
            return this
        }
        fun checkedBackground(checkBack : Int):Builder {
            checkedBackground=checkBack
            return this
        }
    }
}
