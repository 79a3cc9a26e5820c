/*
 * Builds a TabLayout's tabs from a list of tags, inflating one custom view per tag from the
 * builder's item layout and styling its text view and indicator view as checked or normal.
 * initTablayout adds the tabs, marks position 0 as selected and registers a listener that routes
 * selection through selectTab before calling mTabSelectListener. selectTab restyles the tab held
 * in mLastTab as normal and the new tab as checked, so mLastTab is the shared state that must
 * point at the tab currently shown as checked. When the two-argument initTablayout has stored
 * mTagColors, styles come from it per position instead of from mStyleBuilder. The fragment helpers
 * hide, show, add or replace fragments and commit the given transaction at once.
 */
package cardiac.live.com.livecardiacandroid.config

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.TagColorBean
import cardiac.live.com.livecardiacandroid.bean.TagImageInterface
import cardiac.live.com.livecardiacandroid.bean.TagInterface
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.google.android.material.tabs.TabLayout

import timber.log.Timber

class TablayoutHelper(var mContext:Context,var mTabLayout:TabLayout){
    /**
     * Tab currently styled as checked; selectTab resets it before styling the new one and then
     * stores the new one. Null until initTablayout adds a tab.
     */
    private var mLastTab: TabLayout.Tab? = null
    var mTabSelectListener: ((position: Int) -> Unit?)? = null
    /**
     * Lets callers pass a lambda whose result is of any type; it is wrapped so the stored listener
     * returns Unit and the value is dropped. The JvmName keeps this function's JVM signature apart
     * from the setter generated for the property.
     */
    @JvmName("setMTabSelectListenerBridge") fun setMTabSelectListener(value: ((position: Int) -> Any?)?) { mTabSelectListener = value?.let { v -> { p: Int -> v(p); Unit } } }
    /**
     * Per-position styles; when non-null, selectTab indexes it by tab position instead of using
     * the builder's styles.
     */
    private var mTagColors: List<TagColorBean>? = null
    /**
     * Defaults cover the text styles and item layout only; tabTextViewId and tabIndicatorViewId
     * stay 0 and must be set to ids inside itemLayout before initTablayout, because every lookup
     * uses them without a null check.
     */
    var mStyleBuilder :Builder = Builder()
        .checkedTextStyle(R.style.custom_style_big)
        .normalTextStyle(R.style.custom_style)
        .itemLayout(R.layout.item_tab)
    //保存tab listener 每一个新增的tab都会走这儿
    var mTabListener:TabLayout.OnTabSelectedListener? = null
    /**
     * Appends one tab per tag; a null or empty list adds none but still registers the listener and
     * ripple color. Each call adds another listener without removing the earlier one.
     */
    fun initTablayout(tags: List<TagInterface>?){
        tags?.forEachIndexed { index, it ->
            val inflate = View.inflate(mContext, mStyleBuilder.itemLayout, null)
            val tabTv = inflate.findViewById<TextView>(mStyleBuilder.tabTextViewId)
            val indicatorView = inflate.findViewById<View>(mStyleBuilder.tabIndicatorViewId)
            var imageView : ImageView?=null
            // Zero means unset for every builder field. The drawable check runs after the color,
            // so when both are set the drawable replaces the color.
            if(mStyleBuilder.indicatorColor!=0){
                indicatorView.setBackgroundColor(mStyleBuilder.indicatorColor)
            }
            if (mStyleBuilder.indicatorBackgound!=0){
                indicatorView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mStyleBuilder.indicatorBackgound))
            }
            if (mStyleBuilder.tabImageViewId!=0){
                imageView = inflate.findViewById(mStyleBuilder.tabImageViewId)
            }
            if (mStyleBuilder.tabIndicatorHeight!=0){
                var layoutParams = indicatorView.layoutParams
                layoutParams.height  = mStyleBuilder.tabIndicatorHeight
                indicatorView.layoutParams = layoutParams
            }
            // A tag that is not a TagImageInterface throws ClassCastException at the cast; it is
            // caught and logged, so the tab is still added without an image.
            if(imageView!=null){
                try {
                    ImageUtil.loadImage((it as TagImageInterface).imageUrl,imageView)
                }catch (e:Exception){
                    Timber.tag("TAG").e("tab image异常")
                    e.printStackTrace()
                }
            }

            tabTv.setBackgroundResource(mStyleBuilder.normalBackground)
            tabTv.text = it.name
            //默认选中position为0的
            if(index==0){
                indicatorView.visibility = View.VISIBLE
                tabTv.setTextAppearance(mContext,mStyleBuilder.checkedTextStyle)
                tabTv.setBackgroundResource(mStyleBuilder.checkedBackground)
            }else{
                tabTv.setTextAppearance(mContext,mStyleBuilder.normalTextStyle)
                indicatorView.visibility = View.INVISIBLE
            }
            tabTv.requestLayout()
            //tab标签新增自定义view
            mTabLayout?.addTab(mTabLayout!!.newTab().setCustomView(inflate))
            // Reassigned on every pass but always to the layout's first tab, so after the loop
            // that tab is the one selectTab resets first.
            mLastTab = mTabLayout?.getTabAt( 0)
        }
        // Selection and reselection both go through selectTab and then pass the position to
        // mTabSelectListener; a null tab falls back to position 0.
        mTabListener = object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {
                val i = p0?.position ?: 0
                selectTab(i)
                mTabSelectListener?.let {
                    it(i)
                }
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                val i = p0?.position ?: 0
                selectTab(i)
                mTabSelectListener?.let {
                    it(i)
                }
            }

            // Only the text style and background are reset here; hiding the indicator is left to
            // selectTab, which does it for mLastTab.
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                val textView =
                    p0!!.customView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                textView.setTextAppearance(mContext,mStyleBuilder.normalTextStyle)
                textView.setBackgroundResource(mStyleBuilder.normalBackground)

            }

        }
        mTabLayout?.addOnTabSelectedListener(mTabListener!!)
        // tabBackground is passed as a color resource for the ripple; when unset, the ripple falls
        // back to R.color.transparent.
        if(mStyleBuilder.tabBackground!=0){
            mTabLayout?.setTabRippleColorResource(mStyleBuilder.tabBackground)
        }else{
            mTabLayout?.setTabRippleColorResource(R.color.transparent)
        }
    }
    //可以自由设置不同tab之间不同样式的tablayout
    fun initTablayout(tags: List<TagInterface>?,colors:List<TagColorBean>){
        // Stored so that selectTab, which also runs from the listener, picks per-position styles.
        // colors needs at least one entry per tag, since it is indexed both by tag index and by
        // tab position.
        this.mTagColors = colors

        tags?.forEachIndexed { index, it ->
            val inflate = View.inflate(mContext, mStyleBuilder.itemLayout, null)
            val tabTv = inflate.findViewById<TextView>(mStyleBuilder.tabTextViewId)
            val indicatorView = inflate.findViewById<View>(mStyleBuilder.tabIndicatorViewId)
            var imageView : ImageView?=null
            if(mStyleBuilder.indicatorColor!=0){
                indicatorView.setBackgroundColor(mStyleBuilder.indicatorColor)
            }
            if (mStyleBuilder.indicatorBackgound!=0){
                indicatorView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mStyleBuilder.indicatorBackgound))
            }
            if (mStyleBuilder.tabImageViewId!=0){
                imageView = inflate.findViewById(mStyleBuilder.tabImageViewId)
            }
            if (mStyleBuilder.tabIndicatorHeight!=0){
                var layoutParams = indicatorView.layoutParams
                layoutParams.height  = mStyleBuilder.tabIndicatorHeight
                indicatorView.layoutParams = layoutParams
            }
            if(imageView!=null){
                try {
                    ImageUtil.loadImage((it as TagImageInterface).imageUrl,imageView)
                }catch (e:Exception){
                    Timber.tag("TAG").e("tab image异常")
                    e.printStackTrace()
                }
            }
            // The normal background is set first and is overwritten with the checked one for index
            // 0.
            tabTv.setBackgroundResource(colors[index].normalBgDrawable)
            tabTv.text = it.name
            //默认选中position为0的
            if(index==0){
                indicatorView.visibility = View.VISIBLE
                tabTv.setTextAppearance(mContext,colors[index].checkedTextStyle)
                tabTv.setBackgroundResource(colors[index].checkedBgDrawable)
            }else{
                tabTv.setTextAppearance(mContext,colors[index].normalTextStyle)
                indicatorView.visibility = View.INVISIBLE
            }
            tabTv.requestLayout()
            //tab标签新增自定义view
            mTabLayout?.addTab(mTabLayout!!.newTab().setCustomView(inflate))
            mLastTab = mTabLayout?.getTabAt( 0)
        }
        mTabListener = object :TabLayout.OnTabSelectedListener{
            // Unlike the one-argument version, reselecting a tab here neither restyles it nor
            // calls mTabSelectListener.
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
            override fun onTabSelected(p0: TabLayout.Tab?) {
                val i = p0?.position ?: 0
                selectTab(i)
                mTabSelectListener?.let {
                    it(i)
                }
            }
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                val textView =
                    p0!!.customView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
                textView.setTextAppearance(mContext,colors[p0.position].normalTextStyle)
                textView.setBackgroundResource(colors[p0.position].normalBgDrawable)
            }
        }
        mTabLayout.addOnTabSelectedListener(mTabListener!!)
        if(mStyleBuilder.tabBackground!=0){
            mTabLayout?.setTabRippleColorResource(mStyleBuilder.tabBackground)
        }else{
            mTabLayout?.setTabRippleColorResource(R.color.transparent)
        }
    }
    /**
     * Example: with tabs 0 to 2 and mLastTab at tab 0, selectTab(2) hides tab 0's indicator and
     * gives it the normal style, shows tab 2's indicator with the checked style, and stores tab 2.
     * Selecting the current position resets it, then restyles it, so it ends up checked.
     */
    fun selectTab(position: Int):Unit{
        if(mLastTab!=null){
            val lastTabTv = mLastTab!!.customView!!.
            findViewById<TextView>(mStyleBuilder.tabTextViewId)
            mLastTab!!.customView!!.
                findViewById<View>(mStyleBuilder.tabIndicatorViewId).visibility = View.INVISIBLE

            // With per-position colors, the reset uses the previous tab's own normal style;
            // otherwise it uses the builder's shared normal style.
            mTagColors?.let {
                lastTabTv.setTextAppearance(mContext,it[mLastTab?.position!!].normalTextStyle)
                lastTabTv.setBackgroundResource(it[mLastTab?.position!!].normalBgDrawable)
            }?:run{
                lastTabTv.setTextAppearance(mContext,mStyleBuilder.normalTextStyle)
                lastTabTv.setBackgroundResource(mStyleBuilder.normalBackground)
            }
        }


        // A position outside the tab range gives a null tab, and the non-null assertion then
        // throws.
        val selectTab = mTabLayout?.getTabAt(position)
        val tv =
            selectTab!!.customView!!.findViewById<TextView>(mStyleBuilder.tabTextViewId)
        selectTab.customView!!.
            findViewById<View>(mStyleBuilder.tabIndicatorViewId).visibility = View.VISIBLE



        mTagColors?.let {
            tv.setBackgroundResource(it[position].checkedBgDrawable)
            tv.setTextAppearance(mContext,it[position].checkedTextStyle)
        }?:run{
            tv.setBackgroundResource(mStyleBuilder.checkedBackground)
            tv.setTextAppearance(mContext,mStyleBuilder.checkedTextStyle)
        }

        mLastTab = selectTab
    }

    /**
     * Hides every fragment in the list, shows the one at position and commits synchronously.
     * position must be a valid index, and the transaction cannot be committed again afterwards.
     */
    fun showFragment(position: Int, fragments: List<BaseFragment>,ft: FragmentTransaction){
        fragments.forEach {
            ft.hide(it)
        }
        ft.show(fragments[position])
        ft.commitNow()
    }

    /**
     * Adds all fragments to the container layoutId in the same transaction, then lets showFragment
     * leave only defaultSelect visible and commit.
     */
    fun addFragments(fragments: List<BaseFragment>,ft: FragmentTransaction,layoutId:Int,defaultSelect:Int=0){
        fragments.forEach {
            ft.add(layoutId,it)
        }
        showFragment(defaultSelect,fragments,ft)
    }

    /**
     * Swaps whatever is in layoutId for fragment and commits at once.
     */
    fun replaceFragment(fragment: BaseFragment,ft: FragmentTransaction,layoutId:Int)= ft.replace(layoutId,fragment).commitNow()


    /**
     * Mutable style settings with chainable setters that each store one value and return this.
     * Every field starts at 0, which the helper treats as not set.
     */
    class Builder(){
        var tabImageViewId = 0
        var tabBackground = 0
        var indicatorBackgound = 0
        var tabIndicatorHeight = 0//小下划线高度
        var tabTextViewId = 0//默认id
        var tabIndicatorViewId:Int = 0//默认id
        var indicatorColor = 0
        var checkedTextStyle = 0//你需要设置一个style，里面设置色值，大小等
        var normalTextStyle = 0//你需要设置一个style，里面设置色值，大小等
        var itemLayout = 0//每一个item的layout文件包含一个tv 一个view
        var normalBackground = 0
        var checkedBackground = 0

        fun indicatorBackgound(drawable:Int):Builder{
            this.indicatorBackgound = drawable
            return this
        }

        fun tabIndicatorHeight(height:Int):Builder{
            this.tabIndicatorHeight = height
            return this
        }
        fun tabImageViewId(id:Int):Builder{
            this.tabImageViewId = id
            return this
        }
        fun tabBackground(drawableId:Int):Builder{
            this.tabBackground = drawableId
            return this
        }
        fun tabTextViewId(viewId:Int):Builder{
            this.tabTextViewId = viewId
            return this
        }
        fun tabIndicatorViewId(viewId:Int):Builder{
            this.tabIndicatorViewId = viewId
            return this
        }
        fun indicatorColor(indicatorColor:Int):Builder {
            this.indicatorColor = indicatorColor
            return this
        }

        fun checkedTextStyle(checkedTextStyle:Int): Builder {
            this.checkedTextStyle = checkedTextStyle
            return this
        }
        fun normalTextStyle(normalTextStyle:Int): Builder {
            this.normalTextStyle = normalTextStyle
            return this
        }
        fun itemLayout(layoutId:Int): Builder {
            this.itemLayout = layoutId
            return this
        }
        fun normalBackground(normalBack:Int): Builder {
            this.normalBackground = normalBack
            return this
        }
        fun checkedBackground(checkBack:Int): Builder {
            this.checkedBackground = checkBack
            return this
        }

    }
}
