/*
 * Builds the logged-in male-list page: a header, a banner loaded from the server, and three tabbed
 * child fragments swapped in the child fragment manager. onCreate injects the banner resolver
 * through ARouter and registers on the event bus, which onDestroy undoes. init runs from
 * onActivityCreated and on each LoginStatusEvent, but builds the page only once, and only after a
 * login is seen, guarded by hasInited. After that, a login event rewrites the token in the
 * selected web tab's URL and reloads it. Header buttons open a search dialog or, after a
 * permission request, the short-video recorder.
 */
package cardiac.live.mine

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import cardiac.live.com.chatroom.bean.TagBean
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckAddress
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.ItemBannerBean
import cardiac.live.com.livecardiacandroid.config.TablayoutHelper
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.fragment.CommonWebFragment
import cardiac.live.com.livecardiacandroid.module.BannerUtils
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.HeadView
import cardiac.live.com.main.R
import cardiac.live.view.dialog.MaleShortVideoSearchDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.Banner

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Arrays

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class MainMaleContainerFragment : BaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * Set to true once init gets past the login check; nothing in this class sets it back, so the
     * page is never rebuilt.
     */
    var hasInited: Boolean = false



    private fun init() {
        // Without a login nothing is built; the LoginStatusEvent that follows a login calls init
        // again to fill the page.
        if (!isLogin()) return
        if (hasInited) return
        hasInited = true
        initHeader()
        getBannerList()
        initTabAndViewPager(
            Arrays.asList(
                TagBean.DataBean("all", "全部"),
                TagBean.DataBean("hot", "热门"),
                TagBean.DataBean("follow", "关注")
            )
        )

        // The filter acts on the first child, which initTabAndViewPager always creates as a
        // CommonWebFragment, so the cast holds while that order is kept.
        view!!.findViewById<ImageView>(R.id.mMaleListFilter).setOnClickListener {
            (fragments!![0] as CommonWebFragment).showMaleFilterDialog()
        }
    }


    private fun initTabAndViewPager(tags: List<TagBean.DataBean>) {
        // The fragment order must match the tags: "all" is the source=1 web list, "hot" is the
        // short-video list and "follow" is the source=2 web list. The token is read here, and
        // refreshWeb puts the current one in before a reload.
        val mustFragment =
            CommonWebFragment.newInstance("${NetConstant.webPrefix}godList?token=${getSharePrefrences().getString("token", "")}&source=1&hasandroid=1")
        val companyFragment = MaleShortVideoListFragment.newInstance(1)
        val larkFragment = CommonWebFragment.newInstance("${NetConstant.webPrefix}godList?token=${getSharePrefrences().getString("token", "")}&source=2&hasandroid=1")
        fragments = arrayListOf(mustFragment, companyFragment, larkFragment)

        val tabHelper = TablayoutHelper(mContext, view!!.findViewById<TabLayout>(R.id.mTab))
        tabHelper.mStyleBuilder = TablayoutHelper.Builder()
            .normalTextStyle(R.style.male_style_not_checked)
            .checkedTextStyle(R.style.male_style_checked)
            .itemLayout(R.layout.item_tab_main_male)
            .tabTextViewId(R.id.mTabMainMaleText)
            .tabIndicatorViewId(R.id.mTabIndicatorMainMale)
            .indicatorBackgound(R.drawable.gradual_change_drawable)
        tabHelper.initTablayout(tags)
        // The filter icon shows only on tab 0, the "all" list it filters; INVISIBLE rather than
        // GONE keeps its space in the header layout.
        tabHelper.mTabSelectListener = { pos ->
            val transaction = childFragmentManager.beginTransaction()
            tabHelper.showFragment(pos, fragments!!, transaction)
            if (pos == 0) {
                view!!.findViewById<ImageView>(R.id.mMaleListFilter).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.mMaleListFilter).visibility = View.INVISIBLE
            }
        }
        // All three children go into R.id.framelayout in one transaction, so switching tabs only
        // shows and hides them instead of recreating them.
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        tabHelper.addFragments(
            fragments!!, transaction,
            R.id.framelayout, 1
        )
        // Tab 1, the short-video list, is the tab selected when the page opens.
        view!!.findViewById<TabLayout>(R.id.mTab)?.getTabAt(1)?.select()
    }

    private var fragments: List<BaseFragment>? = null

    private fun getBannerList() {
        // The success callback hands bean?.data to initBanner; the failure callback receives a
        // message string that may be null or empty, in which case nothing is shown.
        CommonRequestModule.getBannerList(4, { bean ->
            initBanner(bean?.data)
        }, { s ->
            val context: Context = mContext!!
            if (!s.isNullOrEmpty()) {
                // Messages with code 509 that carry a link are not shown
                if (!s.contains("509") || (!s.contains("https", true) && !s.contains("http", true))) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, s)
                    } else {
                        // With no foreground activity the toast is skipped; the error log is
                        // written either way.
                        val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, s)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        })
    }

    private fun initBanner(list: List<ItemBannerBean>?) {
        // A null data list leaves the banner unstarted. The kept root view is used, since the
        // answer may arrive while the page's view is detached.
        if (list == null) return
        val images = list.map { itemBannerBean ->
            itemBannerBean.imageUrl
        }
        // One empty title per image keeps both lists the same length as the banner expects.
        val titles = list.map {
            ""
        }
        mRootView!!.findViewById<Banner>(R.id.mMainMaleBanner).setBannerTitles(titles)
        mRootView!!.findViewById<Banner>(R.id.mMainMaleBanner).setImages(images)
        mRootView!!.findViewById<Banner>(R.id.mMainMaleBanner).let { BannerUtils.setupBannerStyle(it) }
        // The banner position indexes list directly, since images was mapped from it in the same
        // order.
        mRootView!!.findViewById<Banner>(R.id.mMainMaleBanner)
            .setOnBannerListener({ pos ->
                mBannerResolver?.turnToTarget(list[pos])
            })
        // start is called last, after titles, images, style and the click listener are set.
        mRootView!!.findViewById<Banner>(R.id.mMainMaleBanner).start()
    }


    @JvmField
    @Autowired
    var mBannerResolver: IBannerTurnProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        BusUtil.registe(this)
    }


    /**
     * The layout is inflated with the application context and no parent, so no parent layout
     * params are applied to the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root =
            View.inflate(
                ApplicationDelegate.INSTANCE,
                R.layout.main_male_root_fragment,
                null
            )
        return root
    }

    private fun initHeader() {
        val mHeadView = mRootView?.findViewById<HeadView>(R.id.mHeadView)
        mHeadView?.setBackgroundResource(R.drawable.gradual_change_drawable)
        mHeadView?.setLeftText("男神") {}
        mHeadView?.mHeadCommonLeftTv?.textSize = 20f
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
        mHeadView?.setAllTextColor(-0x1)
        mHeadView?.setRightImage(R.drawable.main_male_short_video) {
            publishShortVideo()
        }
        mHeadView?.setCenterTitle("")
        mHeadView?.setImageRight_2(R.drawable.first_page_search, {
            MaleShortVideoSearchDialog(mContext).show()
        })

        mHeadView?.setLeftImage(0)
        mHeadView?.setCenterTitleColor(mContext.getResources().getColor(R.color.white))
    }

    private fun refreshWeb(){
        // Returns early if the view or tab layout is gone; the selected tab position indexes
        // fragments because both follow the same tag order.
        val fragment = fragments?.get(view?.findViewById<TabLayout>(R.id.mTab)?.getSelectedTabPosition() ?: return)
        if(fragment is CommonWebFragment){
            // For example "godList?token=old&source=1" becomes "godList?token=new&source=1"; the
            // pattern stops at the next "&". The short-video tab is not refreshed.
            fragment.arguments?.putString("web_url", fragment.arguments?.getString("web_url")?.replace(Regex("token=[^&]*"), "token=${getSharePrefrences().getString("token", "")}"))
            fragment.reload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshInfo(event: LoginStatusEvent) {
        // The flag is read before init so that the first login event only builds the page, whose
        // URLs already carry the new token; only later login events reload the web tab.
        val inited = hasInited
        init()
        if (!inited) return
        if (event.isLogin()) {
            refreshWeb()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    @CheckAddress
    @CheckLogin
    private fun publishShortVideo() {
        // The floating voice service is stopped before permissions are asked, so it stays stopped
        // even if they are denied.
        mContext.stopService(Intent(mContext, FloatingVoiceService::class.java))
        // Throws ClassCastException if the context is not a FragmentActivity; isSure is true only
        // when all three permissions are granted.
        RxPermissions(mContext as FragmentActivity)
            .request(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ).observeOn(AndroidSchedulers.mainThread()).subscribe { isSure ->
                if (isSure) {
                    RouteUtils.routeNavigation("/shortvideo/startRecord")
                }
            }
    }
}
