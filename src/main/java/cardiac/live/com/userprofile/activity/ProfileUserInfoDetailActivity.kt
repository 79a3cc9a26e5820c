/*
 * Shows a member's profile page: a photo banner headed by the avatar, the name, online status, ID,
 * wealth, charm and fan counts, call prices, a live-room entry and three tabbed fragments. init
 * injects the two room providers, registers for bus events and then runs initSeconds, which
 * onNewIntent repeats so the same instance can switch to another user id. Data loads in a chain:
 * the photo list is fetched first and, whether that succeeds or fails, the member info follows;
 * its result fills the views, rebuilds the banner and caches basic info in the local database.
 * Many branches compare mUserId with the stored login id to tell the own profile from someone
 * else's.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.TablayoutHelper
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.BannerUtils
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveJoinRoomProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.SpanUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.ProfileTabBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.fragment.BasicUserInfoFragment
import cardiac.live.com.userprofile.fragment.MemberDynamicListFragment
import cardiac.live.com.userprofile.fragment.PersonShortVideoListFragment
import cardiac.live.com.userprofile.module.ApplyMediaHelper
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.UserProfileMoreDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.yiqihudong.imageutil.ImageSelectedHelper

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.profile_detail_layout.*

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

@Route(path = "/userinfo/detail")
class ProfileUserInfoDetailActivity : BaseActivity<DefaultPresenter>() {

    /**
     * Banner image URLs. loadData empties the list, the photo request fills it, and setBanner puts
     * the avatar URL at index 0, so banner positions match indices in this list.
     */
    private var mListPhoto: ArrayList<String> = arrayListOf()
    /**
     * Assigned by ARouter injection in initInjection; every use is a safe call, so a null provider
     * makes the matching room tap do nothing.
     */
    @JvmField
    @Autowired
    var mLiveJoinRoomHelper: ILiveJoinRoomProvider? = null

    @JvmField
    @Autowired
    var mChatJoinHelper: IChatJoinRoomProvider? = null


    companion object {
        /**
         * Routes to this page with the id in the user_id extra that initAttributes reads; a null
         * or empty id opens nothing.
         */
        fun goToDetail(userId: String?) {
            if (TextUtils.isEmpty(userId)) {
                return
            }
            RouteUtils.routeNavigationResult("/userinfo/detail")
                    .withString("user_id", userId)
                    .navigation()
        }
    }


    var TAGS: MutableList<ProfileTabBean>? = null
    private var mFragments: MutableList<BaseFragment>? = null
    /**
     * Id of the profile shown; it is compared with the stored id preference to choose own-profile
     * behaviour in the header, the fan link and the footprint.
     */
    var mUserId: String? = null
    var mFromDirection: String? = null
    var mApplyMediaHelper: ApplyMediaHelper? = null
    private var mTabHelper: TablayoutHelper? = null
    private var headUrl: String? = null


    override fun getResourceId(): Int {
        return R.layout.profile_detail_layout
    }

    override fun init() {

        initInjection()

        BusUtil.registe(this)

        fullScreen()

        initSeconds(intent)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initSeconds(intent)
    }

    /**
     * Order matters: the ids must be read before the header and listeners compare them. The media
     * helper, data load, tabs and footprint are all rebuilt, so a new intent fully replaces the
     * previous user's page.
     */
    private fun initSeconds(intent: Intent?) {
        mApplyMediaHelper = ApplyMediaHelper(this, mMemberBottomContainer, intent)
        initAttributes(intent)
        initHeader()
        initListener()
        loadData()
        initTabAndViewPager()
        addUserFoot()
    }


    private fun setBanner() {
        if (TextUtils.isEmpty(headUrl)) {
            return
        }
        // Inserted in front of the photos already loaded; for example, 2 photos give a 3-image
        // banner with the avatar at position 0.
        mListPhoto.add(0, headUrl!!)
        // One empty title per image, so titles and images have the same count.
        val listTitle = mListPhoto.map { "" }
        bannerIv.setBannerTitles(listTitle)
        bannerIv.setImages(mListPhoto)
        BannerUtils.setupBannerStyle(bannerIv)
        //禁止轮播
        bannerIv.isAutoPlay(false)
        bannerIv.setOnBannerListener { position ->

        }
        bannerIv.start()
    }


    private fun loadData() {

        // Both are reset so a refresh rebuilds the banner from scratch instead of adding to the
        // previous photos and avatar.
        mListPhoto.clear()

        headUrl = null

        getUserPhotoData()

    }

    private fun getUserPhotoData() {

        // Member info is requested only after this call ends, either way, so the banner built in
        // displayInfo already has the photos behind the avatar.
        UserProfileModule.getUserPhoto(mUserId, {

            if (it != null) {
                it.forEach {
                    mListPhoto.add(it.fullImagePhotoUrl)
                }
            }

            getMemeberDetailInfo()

        }, {

            // A null context makes showErrorToast use the foreground activity.
            showErrorToast(null, it)

            getMemeberDetailInfo()

        })

    }

    private fun initAttributes(intent: Intent?) {
        mUserId = intent?.getStringExtra("user_id")
        mFromDirection = intent?.getStringExtra("from_direction")
    }

    private fun initInjection() {
        //参数注入
        ARouter.getInstance().inject(this)

        //不为null的话，就初始化
        mLiveJoinRoomHelper?.customInit(this)
        mChatJoinHelper?.customInit(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        //注销Bus
        BusUtil.unRegiste(this)
        mUserSnow?.stopFalling()
    }


    /**
     * 添加访问足迹
     */
    private fun addUserFoot() {

        //如果查看的是自己就直接返回
        if (getSharePrefrences().getString("id", "") == mUserId) {
            return
        }

        //未登陆 就不添加足迹
        if (!isLogin()) return


        // Reached only for another user's profile while logged in; success is only logged, and
        // failure is shown as a toast.
        UserProfileModule.addUserFoot(mUserId, {

            Timber.tag("TAG")
            Timber.d("足迹添加成功")

        }, {

            val context = mContext!!

            showErrorToast(context, it)

        })

    }


    private fun initListener() {

        // Pull-to-refresh runs the same load chain as the first open; getMemeberDetailInfo ends
        // the refresh spinner on either outcome.
        refresh.setOnRefreshListener {
            //刷新数据
            loadData()
        }


        // Only on the own profile does tapping the fan count open a web page; the URL carries the
        // stored id and token plus the fixed mtype=5 and hasandroid=1 parameters.
        if (mUserId == getSharePrefrences().getString("id", "")) {
            //查看自己的详情
            tvFans.setOnClickListener {
                val webUrl = NetConstant.getWebPrefix()
                        .plus("footprint?id=")
                        .plus(getSharePrefrences().getString("id", ""))
                        .plus("&token=")
                        .plus(getSharePrefrences().getString("token", ""))
                        .plus("&mtype=5")
                        .plus("&hasandroid=1")
                RouteUtils.routeNavigationResult("/common/web")
                        .withString("web_url", webUrl)
                        .navigation()
            }
        } else {
            // Cleared explicitly because onNewIntent can switch this instance from the own profile
            // to another user, which would otherwise keep the old listener.
            tvFans.setOnClickListener(null)
        }

    }


    /**
     * Opens the chat-order route for the viewed user, passing the id in chat_single_id.
     */
    @CheckLogin
    private fun realChat() {
        RouteUtils.routeNavigationResult("/userinfo/chatOrder")
                .withString("chat_single_id", mUserId)
                .navigation()
    }


    private fun initTabAndViewPager() {

        // Tab titles and fragments are matched by list position: 0 basic info, 1 dynamic list, 2
        // short videos. The refresh handler relies on index 0 being the basic info fragment.
        TAGS = ArrayList<ProfileTabBean>()

        TAGS?.add(ProfileTabBean("资料"))
        TAGS?.add(ProfileTabBean("动态"))
        TAGS?.add(ProfileTabBean("小视频"))

        mFragments = mutableListOf(
                BasicUserInfoFragment.newInstance(mUserId),
                MemberDynamicListFragment.newInstance(mUserId),
                PersonShortVideoListFragment.newInstance(mUserId)
        )


        mTabHelper = TablayoutHelper(this, mProfileTab)
        mTabHelper!!.mStyleBuilder = TablayoutHelper.Builder()
                .normalTextStyle(R.style.custom_style_personal)
                .checkedTextStyle(R.style.custom_style_personal_checked)
                .indicatorColor(mContext!!.resources.getColor(R.color.color_selector_red))
                .itemLayout(R.layout.item_tab_profile_user)
                .tabTextViewId(R.id.mTabProfileUserText)
                .tabIndicatorViewId(R.id.mTabProfileUserIndicator)

        mTabHelper!!.initTablayout(TAGS)

        mTabHelper.let {
            it?.addFragments(mFragments!!, supportFragmentManager.beginTransaction(), R.id.mProfileFragment)
        }

        // Selecting a tab shows the fragment at the same index in mFragments, using a new
        // transaction each time.
        mTabHelper?.mTabSelectListener = { position ->

            mTabHelper?.showFragment(position, mFragments!!, supportFragmentManager.beginTransaction())

        }

    }


    private fun initHeader() {

        //设置文本颜色
        mHeadView!!.setAllTextColor(Color.WHITE)

        mHeadView!!.setLeftImage(R.drawable.icon_back_white) {
            finish()
        }

        // Another user's profile gets a more-options dialog that carries that user's id; the own
        // profile gets an edit-profile route instead.
        if (mUserId != getSharePrefrences().getString("id", "")) {
            //查看别人的详情
            mHeadView!!.setRightImage(R.drawable.user_profile_more) {
                val dialog = UserProfileMoreDialog(mContext!!)
                dialog.show()
                dialog.mUserId = mUserId
            }
        } else {
            //查看自己的详情
            mHeadView?.setRightImage(R.drawable.ic_personal_edit) {
                RouteUtils.routeNavigation("/userinfo/edit")
            }
        }

        mHeadView?.setBackgroundColor(Color.TRANSPARENT)

        mHeadView?.setCenterTitle("")

        mHeadView?.bottom_line?.visibility = View.GONE

    }


    private fun displayInfo(info: MineMemberInfoBean.DataBean?) {

        // A null result leaves the page as it was, including the banner.
        info ?: return

        headUrl = info.getFullHeadPortraitUrl()

        setBanner()

        mTvUserName.text = info.getNickname()

        // Status codes map to a label and a drawable: 1 offline, 2 online, 3 busy, 4
        // do-not-disturb. Any other value falls back to offline.
        when (info.getStatus()) {

            1 -> {

                mUserProfileStatus.text = "离线"
                mUserProfileStatus.background = resources.getDrawable(R.drawable.personal_data_online_status_off)
            }
            2 -> {

                mUserProfileStatus.text = "在线"
                mUserProfileStatus.background = resources.getDrawable(R.drawable.personal_data_online_status_on_green)

            }
            3 -> {

                mUserProfileStatus.text = "忙碌"
                mUserProfileStatus.background = resources.getDrawable(R.drawable.personal_data_online_status_busy)


            }
            4 -> {

                mUserProfileStatus.text = "勿扰"
                mUserProfileStatus.background = resources.getDrawable(R.drawable.personal_data_online_status_no_bather)


            }
            else -> {

                mUserProfileStatus.text = "离线"
                mUserProfileStatus.background = resources.getDrawable(R.drawable.personal_data_online_status_off)

            }
        }


        tv_userId.text = "ID:  ".plus("${info.getAccountNumber()}")



        mCustomLoginView.displayInfo(info.getUserCommonVo(), CustomLogicView.SHOWLEVEL.LEVEL_VIP_OFFICAL)

        saveBasicInfoToDb(info)

        // Each counter is a label followed by its value; the colour and size calls come after the
        // value is appended and set its style.
        tvWealthy.text = SpanUtils()
                .append("土豪值:  ")
                .append("${info.getTycoonValue()}")
                .setForegroundColor(mContext!!.resources.getColor(R.color.color_222222))
                .setFontSize(16, true).create()

        tvCharm.text = SpanUtils()
                .append("魅力值:  ")
                .append("${info.getCharismaValue()}")
                .setForegroundColor(mContext!!.resources.getColor(R.color.color_222222))
                .setFontSize(16, true).create()

        tvFans.text = SpanUtils()
                .append("粉丝:  ")
                .append("${info.getFansNum()}")
                .setForegroundColor(mContext!!.resources.getColor(R.color.color_222222))
                .setFontSize(16, true).create()

        mProfileVoicePrice.text = "${info.getVoicePrice()}心动币/分钟"

        mProfileVideoPrice.text = "${info.getVideoPrice()}心动币/分钟"

        setupStatusButton(info)

        //点击进入直播间或聊天间
        mUserPersonStatusContainer.setOnClickListener {

            // Operate type 2 joins a chat room and type 3 joins a live room, both by getOtherId;
            // any other type makes the tap do nothing.
            if (info.getOperateType() == 2) {
                mChatJoinHelper?.validateJoinRoom(info.getOtherId())
            } else if (info.getOperateType() == 3) {
                mLiveJoinRoomHelper?.validateJoinRoom(info.getOtherId())
            }

        }

        // Replaces the empty listener that setBanner set. The position indexes mListPhoto
        // directly, because the avatar sits at 0 in the list as it does in the banner.
        bannerIv.setOnBannerListener { position ->
            ImageSelectedHelper.photoWall(this, mListPhoto, position)
        }

    }

    private fun setupStatusButton(info: MineMemberInfoBean.DataBean) {

        // Only live state 2 shows the live-room entry, with a gendered title and an audience
        // count; every other state hides it.
        when (info.getLiveState()) {
            2 -> {

                mUserPersonStatusContainer.visibility = View.VISIBLE

                // Gender 1 (male) gets the male title; every other value gets the female one.
                if (info.getGender() == 1) {
                    tv_live_room_name.text = "他的直播间"
                } else {
                    tv_live_room_name.text = "她的直播间"
                }

                tv_live_room_audience.text = "${info.getLiveVideoRoomNum()}人正在观看"

            }

            else -> {
                mUserPersonStatusContainer.visibility = View.GONE
            }
        }

    }


    /**
     * 更新数据库
     */
    private fun saveBasicInfoToDb(info: MineMemberInfoBean.DataBean) {

        // Stores the id, nickname and raw avatar URL, not the full URL used by the banner. The
        // condition userId == id updates this user's existing row or inserts a new one.
        val currentInfo = ImBasicInfo(info.getId(), info.getNickname(), info.getHeadPortraitUrl())

        currentInfo.saveOrUpdateAsync("userId == ?", info.getId())
                .listen { isSuccess ->
                    Timber.tag("TAG")
                    Timber.d("个人中心保存信息是否成功:$isSuccess")
                }

    }


    /**
     * Bus handler: restarts pull-to-refresh for the header data and, once the tabs exist, reloads
     * the basic info fragment at index 0.
     */
    @Subscribe
    fun refresh(event: UserprofileEvent.RrefeshUserInfoEvent) {

        refresh.autoRefresh()

        if (mFragments == null) {
            return
        }

        val firstFragment = mFragments!![0]

        if (firstFragment is BasicUserInfoFragment) {
            firstFragment.loadData()
        }

    }


    /**
     * Both outcomes end the refresh spinner. On success, the views are filled and the media helper
     * adds its buttons for this member.
     */
    private fun getMemeberDetailInfo() {

        UserProfileModule.getMemberInfo(mUserId,
                {

                    refresh.finishRefresh()

                    displayInfo(it)

                    mApplyMediaHelper?.addButtonByUser(it)

                },
                {

                    refresh.finishRefresh()

                    val context = mContext!!

                    showErrorToast(context, it)

                })

    }


    /**
     * 提示错误信息；带链接的509错误不提示
     */
    private fun showErrorToast(context: Context?, msg: String?) {

        if (msg.isNullOrEmpty()) {
            return
        }

        // Suppresses messages that mention 509 together with a link. For example, a 509 error text
        // carrying an https address shows nothing, while a plain 509 text is still shown.
        if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
            return
        }

        // An Activity context shows the toast directly. Otherwise the toast goes to the foreground
        // activity, if there is one, and the context is logged.
        if (context is Activity) {
            ToastUtils.showToast(context, msg)
        } else {
            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }

    }


}
