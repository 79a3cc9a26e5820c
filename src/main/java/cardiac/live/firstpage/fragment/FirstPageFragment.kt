/*
 * Builds the first page: a styled header, a banner-fed extra-function grid, a skill-category grid,
 * and three tabs that switch a ViewPager of pages. onCreateView inflates the layout, stores it in
 * mHolder and then wires each section in turn, while two network requests fill their grids from
 * success callbacks and pass error messages through one shared toast filter. Tab clicks restyle
 * every tab, move the pager and reveal the publish or filter button for that tab; the filter
 * dialog and bus refresh events reach the pages through mPageAdapter's fragmentMaps. Tapping the
 * extra-function item goes through goToWebDetail, which hands goToWebDetailBody to the CheckLogin
 * aspect in AuthAspectJ before any web page opens.
 */
package cardiac.live.firstpage.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cardiac.live.adapter.ExtraFunctionAdapter
import cardiac.live.adapter.FunctionAdapter
import cardiac.live.adapter.MainFristPagerAdapter
import cardiac.live.bean.ExtraFunctionItem
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.AuthAspectJ
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.HeadView
import cardiac.live.com.livecardiacandroid.view.NoTouchViewPager
import cardiac.live.com.main.R
import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.userprofile.bean.SkillCategoryBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.firstpage.interfaces.RefreshListInterface
import cardiac.live.view.dialog.NearPeopleFilterDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.ui_componet.list.NestedGridView

import java.util.Arrays

import kotlinx.android.extensions.LayoutContainer

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.Subscribe

import pushlish.tang.com.commonutils.others.AppUtils

import timber.log.Timber

class FirstPageFragment : BaseFragment() {
    companion object {
        /**
         * Number of categories shown before the extra "全部分类" cell is appended in initFunction.
         */
        const val MAX_FUNCTION_SIZE = 4

        /**
         * Static description of the goToWebDetail execution, built once for the class; each
         * goToWebDetail call pairs it with its own this and item in Factory.makeJP.
         */
        private val goToWebDetailPart: JoinPoint.StaticPart =
            Factory("FirstPageFragment.kt", FirstPageFragment::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "12", "goToWebDetail", "cardiac.live.firstpage.fragment.FirstPageFragment",
                        "cardiac.live.bean.ExtraFunctionItem", "item", "", "void"
                    ),
                    292
                )
            }

        /**
         * Body of goToWebDetail; it is reached only through the closure handed to the aspect, so
         * the fragment arrives as a parameter instead of this. item.type picks the page: 1 first
         * asks for a third-party login token, 2 to 4 open fixed web paths with the saved token,
         * and any other type does nothing.
         */
        @JvmStatic
        internal fun goToWebDetailBody(fragment: FirstPageFragment, item: ExtraFunctionItem, point: JoinPoint) {
            when(item.type){
                1 ->{ //渠道url
                    Log.d("TAG", "打印渠道名称:${fragment.mChannelProvider?.getChannelName(fragment.mContext)}")
                    // The first lambda builds the URL from the login result's token, the channel
                    // name and the app version code, which is sent under the versionName key; a
                    // null result or a null channel provider puts the text null into the URL.
                    CommonRequestModule.webThirdLogin({
                        val url = "${NetConstant.webPrefix}bussiness?token=${it?.token}&hasandroid=1&channelName=${fragment.mChannelProvider?.getChannelName(fragment.mContext)}&versionName=${AppUtils.getAppVersionCode(fragment.mContext).toString()}"
                        RouteUtils.routeNavigationResult("/common/web").withString("web_url", url).navigation()
                    }, {
                        val context = fragment.mContext
                        if (!it.isNullOrEmpty()) {
                            if (!it.contains("509") || (!it.contains("https", true) && !it.contains("http", true))) {
                                if (context is Activity) {
                                    ToastUtils.showToast(context, it)
                                } else {
                                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, it)
                                    }
                                    Timber.tag("TAG")
                                    Timber.e("context不是baseacitivyt的子类 ----$context")
                                }
                            }
                        }
                    })
                }
                2 ->{    //分享
                    // Types 2 to 4 differ only in the path; the token is read from shared
                    // preferences with "" as the fallback.
                    val url: String = "${NetConstant.webPrefix}shareInvite?token=${sharePrefrences.getString("token", "")}&hasandroid=1"
                    Timber.tag("TAG")
                    Timber.d("打印加载地址:${NetConstant.webPrefix}shareInvite")
                    RouteUtils.routeNavigationResult("/common/web").withString("web_url", url).navigation()
                }
                3 -> {  //精选大神
                    val url: String = "${NetConstant.webPrefix}godList?token=${sharePrefrences.getString("token", "")}&hasandroid=1"
                    Timber.tag("TAG")
                    Timber.d("打印加载地址:${NetConstant.webPrefix}godList")
                    RouteUtils.routeNavigationResult("/common/web").withString("web_url", url).navigation()
                }
                4 -> {     //私聊
                    val url: String = "${NetConstant.webPrefix}singleChatList?token=${sharePrefrences.getString("token", "")}&hasandroid=1"
                    Timber.tag("TAG")
                    Timber.d("打印加载地址:${NetConstant.webPrefix}singleChatList")
                    RouteUtils.routeNavigationResult("/common/web").withString("web_url", url).navigation()
                }
            }
        }
    }

    @Autowired
    @JvmField
    var mBannerResolver:IBannerTurnProvider? = null

    /**
     * Set by ARouter.inject in onCreate through the Autowired injector; goToWebDetailBody reads it
     * for the channel name.
     */
    @Autowired
    @JvmField
    var mChannelProvider:IAppChannelProvider? = null

    /**
     * Wraps the inflated root; set once in onCreateView and read with !! by every section that
     * looks up views.
     */
    class HomeHolder(override val containerView: View?) : LayoutContainer

    var mHolder: HomeHolder? = null

    /**
     * Tab titles in display order; each index also selects the pager page and the side button the
     * tab reveals (publish for 0, filter for 1, none for 2).
     */
    var list = Arrays.asList(
        TagBean.DataBean("", "附近的动态"),
        TagBean.DataBean("", "附近的人"),
        TagBean.DataBean("", "附近的娱乐")
    )

    /**
     * Created in initViewPager; its fragmentMaps is how the filter dialog and bus events reach the
     * pages.
     */
    var mPageAdapter: MainFristPagerAdapter? = null

    /**
     * Created on the first filter click and reused afterwards, so its result callback is wired
     * once.
     */
    var mFilterDialog:NearPeopleFilterDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration pairs with the unregister in onDestroy, so showRefreshList receives events
        // only between the two; inject fills the Autowired providers before onCreateView runs.
        BusUtil.registe(this)
        ARouter.getInstance().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // mHolder must be set before the init calls below, since each finds views through it, and
        // the two request callbacks use it later to fill the grids.
        val view = View.inflate(mContext, R.layout.main_first_page_layout, null)
        mHolder = HomeHolder(view)
        initHeader(view)
        getBannerList()
        initClick()
        initViewPager()
        initTab()
        getSkillCategory()
        return view
    }

    private fun initViewPager() {
        // childFragmentManager throws unless the fragment is attached.
        mPageAdapter = MainFristPagerAdapter(childFragmentManager)
        val pager = (mHolder!!.containerView!!.findViewById(R.id.mFirstPageViewPager) as NoTouchViewPager)
        pager.adapter = mPageAdapter
    }

    /**
     * Styles the shared HeadView for this page: fixed left text with an empty click action, an
     * empty center title and 20sp text on a white background.
     */
    private fun initHeader(view: View) {
        val headView = view.findViewById<HeadView>(R.id.mHeadView)
        headView.setBackgroundResource(R.drawable.background_white)
        headView.setLeftText("九九") {}
        headView.setAllTextColor(ContextCompat.getColor(mContext, R.color.color_383838))
        headView.mHeadCommonLeftTv.setTextSize(20F)
        headView.setCenterTitle("")
        headView.setLeftImage(0)
        headView.mCenterTitle.setTextSize(20F)
        headView.setCenterTitleColor(mContext.resources.getColor(R.color.white))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun initTab() {
        // Publish and filter buttons share one overlay added to the right of the tab row at full
        // height; the selected tab decides which is visible.
        val fuctionView = View.inflate(
            ApplicationDelegate.INSTANCE,
            R.layout.first_page_function_layout,
            null
        )
        val mFirstPageFunctionFilter = fuctionView.findViewById<ImageView>(R.id.mFirstPageFunctionFilter)
        val mFirstPageFunctionPublish = fuctionView.findViewById<View>(R.id.mFirstPageFunctionPublish)
        mFirstPageFunctionPublish.setOnClickListener {
            RouteUtils.routeNavigation("/circle/publishInteraction")
        }
        mFirstPageFunctionFilter.setOnClickListener {
            if (mFilterDialog == null){
                mFilterDialog = NearPeopleFilterDialog(mContext)
                // The dialog result goes to the NearByPeopleFragment found in the adapter's
                // fragmentMaps under its class name.
                mFilterDialog!!.resultCall = {
                    (mPageAdapter?.fragmentMaps
                        ?.get(NearByPeopleFragment::class.java.name) as NearByPeopleFragment)?.refreshPeopleList(
                        it
                    )
                }
            }

            mFilterDialog!!.show()
        }
        val fucLayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT)
        fucLayoutParams.gravity = Gravity.RIGHT
        mHolder!!.containerView!!.findViewById<FrameLayout>(R.id.mFirstPageTabRootContainer).addView(fuctionView, fucLayoutParams)
        // Each title gets its own tab view; tab 0 starts selected with the big style and a visible
        // indicator, the others start small with the indicator hidden but still taking space.
        list?.forEachIndexed { index, it ->
            val view = View.inflate(
                ApplicationDelegate.INSTANCE,
                R.layout.item_tab_first_page,
                null
            )
            val mTagText = view.findViewById<TextView>(R.id.mTabTextFirstPage)
            mTagText.text = it?.classifyName
            val mIndicatorView = view.findViewById<View>(R.id.mTabIndicatorFirstPage)
            if (index == 0){
                setupAppreance(mTagText, R.style.custom_style_big)
                mIndicatorView.visibility = View.VISIBLE
            }else{
                setupAppreance(mTagText, R.style.custom_style)
                mIndicatorView.visibility = View.INVISIBLE
            }
            // A click first resets every tab to the unselected look, then selects this one, moves
            // the pager to the same index and shows only the button for that index.
            view.setOnClickListener {
                resetStatus(mHolder!!.containerView!!.findViewById(R.id.mFirstPageTabContainer))
                mHolder!!.containerView!!.findViewById<NoTouchViewPager>(R.id.mFirstPageViewPager).currentItem = index
                mFirstPageFunctionFilter.visibility = View.GONE
                mFirstPageFunctionPublish.visibility = View.GONE
                setupAppreance(mTagText, R.style.custom_style_big)
                mIndicatorView.visibility = View.VISIBLE
                when(index){
                    0-> {
                        mFirstPageFunctionPublish.visibility = View.VISIBLE
                    }
                    1-> {
                        mFirstPageFunctionFilter.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
            // Tabs are appended in list order, so child i of the container is tab i.
            mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mFirstPageTabContainer).addView(view)
        }
    }

    /**
     * The style id only picks the size: custom_style gives 13sp and any other id 20sp; both use
     * the same color, and the style resource itself is never applied to the view.
     */
    internal fun setupAppreance(textView: TextView?, style: Int) {
        if (style == R.style.custom_style) {
            textView?.textSize = 13f
            textView?.setTextColor(resources.getColor(R.color.color_222222))
        } else {
            textView?.textSize = 20f
            textView?.setTextColor(resources.getColor(R.color.color_222222))
        }
    }
    /**
     * A null parent gives a child count of 0, so nothing happens; children lacking the tab ids are
     * passed over by the safe calls.
     */
    internal fun resetStatus(parentView: LinearLayout?) {
        val childCount = parentView?.childCount ?: (0 as Int)
        for (i in 0 until childCount) {
            val childView = parentView?.getChildAt(i)
            val indicateyView = childView?.findViewById<View>(R.id.mTabIndicatorFirstPage)
            val textView = childView?.findViewById<TextView>(R.id.mTabTextFirstPage)
            setupAppreance(textView, R.style.custom_style)
            indicateyView?.visibility = View.INVISIBLE
        }
    }

    /**
     * The grid holds exactly one type-1 item carrying the banner URL, which may be null; a tap
     * passes the item at the tapped position to goToWebDetail.
     */
    private fun initExtraFunction(bannerUrl: String?) {
        var functionList = ArrayList<ExtraFunctionItem>()
        functionList.add(ExtraFunctionItem(1, bannerUrl))
        mHolder!!.containerView!!.findViewById<NestedGridView>(R.id.mFirstPageExtraFunction).adapter =
                ExtraFunctionAdapter(
                    mContext, R.layout.item_extra_function_layout,
                    functionList
                )
        mHolder!!.containerView!!.findViewById<NestedGridView>(R.id.mFirstPageExtraFunction)
                .setOnItemClickListener { parent, view, position, id ->
                    goToWebDetail(functionList.get(position))
                }
    }


    //经登录校验切面执行实际跳转
    @CheckLogin
    private fun goToWebDetail(item: ExtraFunctionItem){
        // Each call builds a join point from the shared static part with this and item, then hands
        // the aspect a closure holding fragment, item and point; goToWebDetailBody runs only if
        // the aspect runs that closure.
        val point = Factory.makeJP(goToWebDetailPart, this, this, item)
        AuthAspectJ.aspectOf().lxCheckAuth(
            `FirstPageFragment$AjcClosure1`(arrayOf<Any?>(this, item, point)).linkClosureAndJoinPoint(69648)
        )
    }

    /**
     * With 4 or more categories the grid shows the first 4 plus a placeholder "全部分类" cell: 7
     * categories give 5 cells with the placeholder at position 4, exactly 4 also give 5 cells, and
     * 3 are shown as they are with no placeholder.
     */
    private fun initFunction(functionList: List<SkillCategoryBean.DataBean>) {
        val newList = functionList
        var resultList: List<SkillCategoryBean.DataBean>
        val lastDataBean = SkillCategoryBean.DataBean()
        resultList = if (newList.size >= MAX_FUNCTION_SIZE){
            lastDataBean.detailsName = "全部分类"   //为了显示文字
            val subList = newList.subList(0, MAX_FUNCTION_SIZE) as MutableList<SkillCategoryBean.DataBean>
            subList.add(lastDataBean)
            subList
        }else{
            newList
        }
        mHolder!!.containerView!!.findViewById<NestedGridView>(R.id.mFirstPageFunction).adapter =
            FunctionAdapter(
                mContext, R.layout.item_function_layout,
                resultList
            )
        mHolder!!.containerView!!.findViewById<NestedGridView>(R.id.mFirstPageFunction)
            .setOnItemClickListener { parent, view, position, id ->
                val dataBean = newList.get(position)
                val finalResultList = resultList
                // The "全部分类" cell opens the full category list. Any other cell passes its category
                // as JSON.
                if (finalResultList.get(position) === lastDataBean){
                    RouteUtils.routeNavigation("/main/allcategory")
                }else{
                    RouteUtils.routeNavigationResult("/userinfo/skillCategory")
                        .withString("category_obj",GsonUtil.toJsonStr(dataBean)).navigation()
                }

            }
    }
    private fun initBanner(bannerList: List<ItemBannerBean>?) {
        // Only the first banner is used; a null or empty list gives a null URL, and the
        // extra-function grid is built either way.
        val bannerUrl = bannerList?.firstOrNull()?.imageUrl
        initExtraFunction(bannerUrl)
    }


    @Subscribe
    public fun showRefreshList(event: CommonEvent.RefreshLocationOnceEvent) {
        try {
            mPageAdapter?.fragmentMaps?.values?.forEach {
                (it as RefreshListInterface).onRefresh(event.isNeedShowDialog)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getBannerList() {
        // Success passes the banner data, possibly null, to initBanner; errors go through the same
        // toast filter as the login failure in goToWebDetailBody.
        CommonRequestModule.getBannerList(
            8,
            {
                initBanner(it?.data)
            },
            {
                val context = mContext!!
                if (!it.isNullOrEmpty()) {
                    if (!it.contains("509") || (!it.contains("https", true) && !it.contains("http", true))) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, it)
                        } else {
                            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                            if (activity != null) {
                                ToastUtils.showToast(activity, it)
                            }
                            Timber.tag("TAG")
                            Timber.e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                }
            })
    }

    private fun getSkillCategory() {
        // initFunction receives the list through !!, so a null success result throws; errors are
        // filtered and toasted as in getBannerList.
        UserProfileModule.getSkillSecondCategoryList({
            initFunction(it!!)
        }, {
            val context = mContext!!
            if (!it.isNullOrEmpty()) {
                if (!it.contains("509") || (!it.contains("https", true) && !it.contains("http", true))) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, it)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        })
    }

    private fun initClick() {
    }
}
