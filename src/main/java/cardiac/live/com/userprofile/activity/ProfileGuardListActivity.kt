/*
 * Shows a two-tab list of guard relations for the user whose id arrives in the "user_id" intent
 * extra. init reads that id and picks one of two label pairs, depending on whether it equals the
 * "id" stored in sharePrefrences. It then builds the tabs and pager, wires the close and open
 * buttons, and loads member info that sets the open button's text. Both the tab listener and
 * getMemberInfo decide whether the open button is visible. mLiveGuardProvider must be injected
 * through ARouter, or clicking the open button does nothing.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.TablayoutViewPagerHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.MemberGuardPagerAdapter
import cardiac.live.com.userprofile.bean.MemberGuardLabel
import cardiac.live.com.userprofile.fragment.MemberGuardListment
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_member_guard.*

import timber.log.Timber

/**
 * Registered under this path so ARouter navigation can open the screen by route.
 */
@Route(path = "/userinfo/memberGuardList")
class ProfileGuardListActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int {
        return R.layout.activity_member_guard
    }

    /**
     * Assigned by ProfileGuardListActivity$$ARouter$$Autowired.inject, and JvmField exposes it as
     * a plain field for that assignment.
     */
    @Autowired
    @JvmField
    var mLiveGuardProvider: ILiveGuardProvider? = null

    private var pageAdapter: MemberGuardPagerAdapter? = null
    var mTabHelper: TablayoutViewPagerHelper? = null

    /**
     * Compared with the stored "id" preference to choose between own-profile and other-profile
     * behaviour.
     */
    var mUserId: String? = null

    override fun init() {
        mUserId = intent.getStringExtra("user_id")
        val tags = listOf(
            MemberGuardLabel("\u5b88\u62a4Ta\u7684"),
            MemberGuardLabel("Ta\u5b88\u62a4\u7684")
        )

        // The same label list names the tabs and feeds the pager adapter, so its order decides
        // which page is index 0, the page that refreshInfo and the tab listener treat specially.
        initTabAndViewPager(
            if (mUserId == sharePrefrences.getString("id", "")) {
                listOf(
                    MemberGuardLabel("\u5b88\u62a4\u6211\u7684"),
                    MemberGuardLabel("\u6211\u5b88\u62a4\u7684")
                )
            } else {
                tags
            }
        )
        mMemberGuardClose.setOnClickListener { onBackPressed() }
        initListener()

        getMemberInfo()
    }

    private fun initListener() {
        mMemberGuardOpen.setOnClickListener {
            //去开通守护
            mLiveGuardProvider?.showGuardDialog(mContext!!, mUserId) {
                refreshInfo()
            }
        }
    }

    fun refreshInfo() {
        // If pageAdapter is null or has no entry for page 0, the safe calls turn this into a
        // no-op.
        val memberGuardListment =
            pageAdapter?.mFragmentMaps?.get(0) as MemberGuardListment?
        memberGuardListment?.refreshList()
    }

    private fun getMemberInfo() {
        // On one's own profile the open button is hidden and no member info is requested.
        if (mUserId == sharePrefrences.getString("id", "")) {
            mMemberGuardOpen.visibility = View.GONE
        } else {
            UserProfileModule.getMemberInfo(mUserId, {
                // A guardState of 1 selects the first label, while any other value or a null
                // result selects the second.
                if (it != null && it.guardState == 1) {
                    mMemberGuardOpen.text = "\u7eed\u8d39\u5b88\u62a4"
                } else {
                    mMemberGuardOpen.text = "\u5f00\u901a\u5b88\u62a4"
                }
            }, {
                    errMsg ->
                val context = mContext!!
                // A null or empty error message shows nothing.
                if (!errMsg.isNullOrEmpty()) {
                    // messages with a 509 code that also carry a link are not shown
                    if (!errMsg.contains("509") ||
                        (!errMsg.contains("https", true) && !errMsg.contains("http", true))
                    ) {
                        // If mContext is not an Activity, the toast goes to the foreground
                        // activity when one exists, and the mismatch is logged either way.
                        if (context is Activity) {
                            ToastUtils.showToast(context, errMsg)
                        } else {
                            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                            if (activity != null) {
                                ToastUtils.showToast(activity, errMsg)
                            }
                            Timber.tag("TAG")
                            Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                        }
                    }
                }
            })
        }
    }

    private fun initTabAndViewPager(tags: List<MemberGuardLabel>) {
        mTabHelper = TablayoutViewPagerHelper(
            this,
            mMemberGuardViewPager, mMemberGuardTab
        )
        val styleBuilder = TablayoutViewPagerHelper.Builder()
            .checkedTextStyle(R.style.custom_style_big_red)
            .normalTextStyle(R.style.custom_style)
            .itemLayout(R.layout.item_tab_member_guard)
            .tabTextViewId(R.id.mTabSkillCategoryText)
            .tabIndicatorViewId(R.id.mTabSkillCategoryIndicator)

        // Selecting tab 0 shows the open button only for another user's profile, and any other tab
        // hides it.
        mTabHelper!!.mTabSelectListener = {
            if (it == 0) {
                if (mUserId != sharePrefrences.getString("id", "")) {
                    mMemberGuardOpen.visibility = View.VISIBLE
                }
            } else {
                mMemberGuardOpen.visibility = View.GONE
            }
        }
        mTabHelper!!.mStyleBuilder = styleBuilder
        mTabHelper!!.initTab(tags)
        mTabHelper!!.initViewPager(ArrayList(tags))
        // setMemberId is called before the adapter is attached to the ViewPager, and the adapter
        // gets one page per label.
        pageAdapter = MemberGuardPagerAdapter(
            supportFragmentManager,
            tags
        )
        pageAdapter?.setMemberId(mUserId)
        mMemberGuardViewPager.adapter = pageAdapter
    }


}
