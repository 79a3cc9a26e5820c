/*
 * Shows a tabbed, paged list of nearby industry entries. On view creation the fragment wires a
 * list view to an adapter, then asks MainModule for categories and builds one styled tab per
 * category. Selecting a tab, or the first load, stores that category id in categoryId, resets the
 * list's page and fetches it. Pull-down, pull-up and the empty-page retry fetch again with the
 * stored id and the list's current page. Tapping an item gets a web login token and opens that
 * item's web page. All three request failures use the same rule to decide whether to toast.
 */
package cardiac.live.firstpage.fragment

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cardiac.live.adapter.NearByEntertainmentAdapter
import cardiac.live.bean.NearbyIndustryBean
import cardiac.live.bean.NearbyIndustryCategoryBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.TagColorBean
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R
import cardiac.live.firstpage.interfaces.RefreshListInterface
import cardiac.live.module.MainModule

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import com.google.android.material.tabs.TabLayout

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class NearByEntertainmentFragment : BaseFragment(), RefreshListInterface {

    override fun onRefresh(isNeedShowDialog: Boolean) {

    }

    /**
     * Every list lookup goes through this holder's containerView with !!, so it must be assigned
     * in onCreateView before any list call runs.
     */
    var mHolder: NearByEntertainmentHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflates with the application context and no parent; the holder is created next because
        // initRecycle finds the list view through it.
        var view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.nearby_entertainment_fragment, null)
        mHolder = NearByEntertainmentHolder(view)
        initRecycle()
        // The id read from arguments is replaced as soon as categories load, when the first tab's
        // list is requested.
        categoryId = arguments?.getString("categoryId")

        // List content is only requested after categories arrive, through initTabAndViewPager.
        getCategorys()
        return view
    }

    private fun getCategorys() {
        MainModule.getIndustryCategory({
            initTabAndViewPager(it)
        }, {
            val currentContext = mContext!!
            // 消息为空，或为带链接的 509 错误时不提示
            if (TextUtils.isEmpty(it?.toString())
                    || (it!!.contains("509")
                    && (it.contains("https", true) || it.contains("http", true)))) {
                return@getIndustryCategory
            }
            // Outside an Activity the toast goes to the application's foreground activity when one
            // exists, and the context is logged.
            currentContext.run {
                if (this is Activity) {
                    ToastUtils.showToast(this, it)
                } else {
                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let { activity -> ToastUtils.showToast(activity, it) }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + this)
                }
            }
        })
    }

    private var mTabHelper: TablayoutViewPagerHelper? = null
    /**
     * Returns with no tabs and no list request when categories are null or empty. The style
     * builder is assigned before initTab, and the tab select listener maps a tab position back to
     * the same index in categorys.
     */
    private fun initTabAndViewPager(categorys: List<NearbyIndustryCategoryBean.DataBean>?) {
        if (null == categorys || categorys.isEmpty()) return
        mTabHelper = TablayoutViewPagerHelper(mContext!!, null, mHolder?.containerView?.findViewById<TabLayout>(R.id.mEntertainmentTab))
        mTabHelper?.run {
            //必须目前设置样式
            mStyleBuilder = TablayoutViewPagerHelper.Builder()
                    .normalTextStyle(R.style.first_tab_not_checked_style)
                    .checkedTextStyle(R.style.love_tab_checked_style)
                    .indicatorColor(ContextCompat.getColor(this@NearByEntertainmentFragment.mContext, R.color.white))
                    .normalBackground(R.drawable.shape_circle_e0e0e0_20)
                    .checkedBackground(R.drawable.shape_circle_gruand_change_radius_20)
                    .itemLayout(R.layout.item_tab_entertainmentcircle)
                    .tabTextViewId(R.id.mItemEntertainmentName)
                    .tabIndicatorViewId(R.id.mItemEntertainmentIndicator)
            //必须第二步数据
            if (null == returnColorsBySize(categorys.size)) {
                initTab(categorys)
            } else {
                initTab(categorys, returnColorsBySize(categorys.size)!!)
            }

            //tab点击回调监听
            mTabSelectListener = { position ->
                refreshEntertainmentList(categorys[position]?.id)
            }
        }
        // Loads the first category's list right away; index 0 exists because an empty list
        // returned above.
        refreshEntertainmentList(categorys[0].id)
    }

    /**
     * Builds drawable and text-style pairs by index for the tabs. With size 3, i runs 0 through 3
     * and adds four entries. Indexes above 5 match no branch, so there are at most six entries,
     * and size 0 gives null.
     */
    private fun returnColorsBySize(size: Int = 0): MutableList<TagColorBean>? {
        if (size == 0) {
            return null
        }
        val list: MutableList<TagColorBean> = mutableListOf()
        for (i in 0..size) {
            when (i) {
                0 -> list.add(TagColorBean(R.drawable.main_first_tag_1_normal,
                        R.drawable.main_first_tag_1_check,
                        R.style.main_first_tag_text_1_normal,
                        R.style.main_first_tag_text_check))
                1 -> list.add(TagColorBean(R.drawable.main_first_tag_2_normal,
                        R.drawable.main_first_tag_2_check,
                        R.style.main_first_tag_text_2_normal,
                        R.style.main_first_tag_text_check))
                2 -> list.add(TagColorBean(R.drawable.main_first_tag_3_normal,
                        R.drawable.main_first_tag_3_check,
                        R.style.main_first_tag_text_3_normal,
                        R.style.main_first_tag_text_check))
                3 -> list.add(TagColorBean(R.drawable.main_first_tag_4_normal,
                        R.drawable.main_first_tag_4_check,
                        R.style.main_first_tag_text_4_normal,
                        R.style.main_first_tag_text_check))
                4 -> list.add(TagColorBean(R.drawable.main_first_tag_5_normal,
                        R.drawable.main_first_tag_5_check,
                        R.style.main_first_tag_text_5_normal,
                        R.style.main_first_tag_text_check))
                5 -> list.add(TagColorBean(R.drawable.main_first_tag_6_normal,
                        R.drawable.main_first_tag_6_check,
                        R.style.main_first_tag_text_6_normal,
                        R.style.main_first_tag_text_check))
            }
        }
        return list
    }

    private fun initRecycle() {
        // The adapter is given the list view's own total list, so items bound into the list view
        // are what the adapter displays.
        var mNearByEntertainmentAdapter = NearByEntertainmentAdapter(mContext, R.layout.item_nearby_entertainment,
                mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).getTotalList() as MutableList<NearbyIndustryBean.DataBean.ListBean>)
        //给RecyclerView设置集合数据(必须)【把A bean集合（RecyclerView 需要用到的结合）给B类（RecyclerView当前所在的类，自定义的类）】
        mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList)!!.setAdapter(mNearByEntertainmentAdapter)
        //给Adapter点击事件回调
        mNearByEntertainmentAdapter.mOnItemClickListener = {
            goToDetail(it)
        }

        //给刷新view设置刷新接口(必须)
        mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).setOnRefresshListener(object : BindRefreshListener {
            // Pull-down resets to the first page before fetching. Pull-up keeps the current page,
            // so it fetches with whatever page the list view reports.
            override fun pullDownRefresh() {
                //下拉刷新
                mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).resetPage()

                getNearEntertainmentList()
            }

            override fun pullUpToLoadMore() {
                //上拉加载
                getNearEntertainmentList()
            }
        })

        //内容为空页面重试 设置回调（必须）
        mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList)
                .setNoContentClick(object : View.OnClickListener {
                    // Retry from the empty-content page refetches the current category and page
                    // without resetting.
                    override fun onClick(v: View?) {
                        getNearEntertainmentList()
                    }
                })
    }

    /**
     * 内容点击详情
     */
    @CheckLogin
    private fun goToDetail(it: Int) {
        // The adapter's click position indexes the list view's total list, which is the same list
        // the adapter was built on.
        var item = mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).totalList[it] as NearbyIndustryBean.DataBean.ListBean
        // The success callback supplies the token that goes into the detail URL with the item id.
        // Failure follows the same toast rule as the other requests.
        CommonRequestModule.webThirdLogin({
            var url = "${NetConstant.webPrefix}companyDetail?token=${it?.token}" +
                    "&id=${item.id}&hasandroid=1&source=app"
            // Opens the built URL through the route for the common web page, passed as web_url.
            RouteUtils.routeNavigationResult("/common/web").withString("web_url", url).navigation()
        }, {
            // 消息为空，或为带链接的 509 错误时不提示
            if (TextUtils.isEmpty(it?.toString())
                    || (it!!.contains("509")
                    && (it.contains("https", true) || it.contains("http", true)))) {
                return@webThirdLogin
            }
            mContext.run {
                if (this is Activity) {
                    ToastUtils.showToast(this, it)
                } else {
                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let { activity -> ToastUtils.showToast(activity, it) }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + this)
                }
            }
        })
    }


    /**
     * Holds the category used by every list fetch; it is set from arguments and then by each tab
     * selection.
     */
    var categoryId: String? = ""
    /**
     * Storing the id here lets later pull-up, pull-down and retry calls reuse it. The page is
     * reset so the new category starts from the list's first page.
     */
    fun refreshEntertainmentList(categoryId: String?) {
        this.categoryId = categoryId
        mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).resetPage()
        getNearEntertainmentList()
    }

    private fun getNearEntertainmentList() {
        // The category and the list view's current page are read at call time, so a fetch uses
        // whatever refreshEntertainmentList or a reset last set.
        MainModule.getIndustryList(categoryId, mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).currntPage, {
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).bindList(it)
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).notifyObserverDataChanged()
        }, {
            // On failure it still binds null and notifies observers before the toast decision, so
            // the list view gets an update for every request.
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).bindList(null)
            mHolder!!.containerView!!.findViewById<BindListContentView>(R.id.mNearByEntertainmentList).notifyObserverDataChanged()
            val currentContext = mContext!!
            // 消息为空，或为带链接的 509 错误时不提示
            if (TextUtils.isEmpty(it?.toString())
                    || (it!!.contains("509")
                    && (it.contains("https", true) || it.contains("http", true)))) {
                return@getIndustryList
            }
            currentContext.run {
                if (this is Activity) {
                    ToastUtils.showToast(this, it)
                } else {
                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let { activity -> ToastUtils.showToast(activity, it) }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + this)
                }
            }
        })
    }


    /**
     * Wraps the inflated root view as a LayoutContainer so views can be looked up from
     * containerView.
     */
    class NearByEntertainmentHolder(override val containerView: View?) : LayoutContainer
}
