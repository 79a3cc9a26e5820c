/*
 * Shows the details of one skill attestation, whose id arrives as the "authedId" intent extra, and
 * lets the viewer follow the owner, chat with them or place an order. init reads that id, builds
 * the comment list and click handlers, then calls getSkillsInfo. The success callback stores the
 * result in mRootSkillInfo and fills the header, banner, comments and voice clip through
 * showSkillsInfo. The follow, chat and order actions all read mRootSkillInfo, so they only act on
 * the owner once that fetch has succeeded. Ordering first asks the server through isPlaceOrder,
 * guarded by mRequestingOrder, and only then opens the order screen.
 */
package cardiac.live.com.userprofile.activity

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.reset
import cardiac.live.com.livecardiacandroid.config.setGenderDrawable
import cardiac.live.com.livecardiacandroid.config.GlideImageLoader
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.adapter.SkillCommentAdapter
import cardiac.live.com.userprofile.bean.CommentListBean
import cardiac.live.com.userprofile.bean.SkillDetailBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer
import com.youth.banner.Transformer

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.profile_skills_layout.*

import timber.log.Timber

/**
 * Registered under this route path, which other navigation calls use to open the screen.
 */
@Route(path = "/userinfo/skills")
class ProfileSkillsDetailActivity : BaseActivity<DefaultPresenter>() {

    /**
     * Read from the "authedId" extra in init and null if the extra is missing; it is used for the
     * detail request and forwarded to the full comment list screen.
     */
    var mSkillAttestationId : String?= null

    /**
     * Filled by ARouter.getInstance().inject in init, so it stays null before init runs.
     */
    @Autowired
    @JvmField
    var mChannelProvider: IAppChannelProvider?=null

    /**
     * Holds the result of the last successful detail fetch and is null until then; chat and
     * ordering serialize the whole object to JSON for the next screen.
     */
    var mRootSkillInfo: SkillDetailBean.DataBean? = null

    var mAdapter: SkillCommentAdapter? = null
    /**
     * The adapter keeps this same instance, so showSkillsInfo adds to it in place and notifies the
     * adapter instead of replacing it.
     */
    var mRootList: ArrayList<CommentListBean> = ArrayList()

    // 下单请求进行中，防止重复请求
    var mRequestingOrder = false

    override fun getResourceId(): Int {
        return R.layout.profile_skills_layout
    }

    /**
     * The id must be read and the adapter created before getSkillsInfo, because the request uses
     * the id and its callback dereferences mAdapter with !!.
     */
    override fun init() {
        ARouter.getInstance().inject(this)
        mSkillAttestationId = intent.getStringExtra("authedId")
        mHeadView!!.setCenterTitle(getString(R.string.skills))
        initViews()
        initRecycle()
        initListener()
        getSkillsInfo()
    }

    private fun initViews() {
        mSkillMakeOrder.setVisibility(View.VISIBLE)
    }

    /**
     * Stops any voice clip started from this screen so it does not keep playing after the user
     * leaves.
     */
    override fun onBackPressed() {
        CustomVoicePlayer.getInstance(this@ProfileSkillsDetailActivity).stopIfPlay()
        super.onBackPressed()
    }

    private fun initListener() {
        mSkillFollow.setOnClickListener(this)
        mSkillChat.setOnClickListener(this)
        mSkillMakeOrder.setOnClickListener(this)
        mMemberSkillAudioContainer.setOnClickListener(this)
        mSkillLookAll.setOnClickListener(this)
        mSkillAvatar.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val viewId = v?.id
        when (viewId) {
            //查看个人详情
            R.id.mSkillAvatar -> {
                ProfileUserInfoDetailActivity.goToDetail(mRootSkillInfo?.memberId)
            }
            //关注
            R.id.mSkillFollow -> {
                userFollow()
            }
            //发起私聊
            R.id.mSkillChat -> {
                goToChat()
            }
            //下单
            R.id.mSkillMakeOrder -> {
                makeOrder()
            }
            //查看全部评论
            R.id.mSkillLookAll -> {
                RouteUtils.routeNavigationResult("/userinfo/commentList")
                     .withString("authedId",mSkillAttestationId)
                     .navigation()
            }
            //播放录音
            R.id.mMemberSkillAudioContainer -> {
                // The image's drawable must be an AnimationDrawable or this cast throws; the
                // animation starts once playback is prepared and is reset on completion or error.
                val audioImage =
                    mMemberSkillAudioImage.drawable as AnimationDrawable
                CustomVoicePlayer
                    .getInstance(this)!!
                    .play(
                        mRootSkillInfo?.fullVoiceAttestationUrl,
                        MediaPlayer.OnCompletionListener { _ -> reset(audioImage) },
                        CustomVoicePlayer.OnErrorListener {
                            reset(
                                audioImage
                            )
                        },
                        CustomVoicePlayer.OnPreparedListener { audioImage.start() })
            }
        }
    }

    /**
     * 下单
     */
    @CheckLogin
    private fun makeOrder() {
        // Tapping order before the details have loaded does nothing.
        if (mRootSkillInfo == null) return
        juCouldMakeOrder(mRootSkillInfo!!.memberId)
    }

    @CheckLogin
    private fun userFollow() {
        // On success the listener is cleared so the user cannot follow twice, and the button
        // switches to its followed look; a failure shows the returned message as a toast.
        UserProfileModule.followed(mRootSkillInfo?.memberId,{
          mSkillFollow.setOnClickListener(null)
          mSkillFollow.text = "已关注"
          mSkillFollow.setBackgroundResource(R.drawable.submit_info_back_gray)
      },{ justToast(it) })
    }

    //发起私聊
    @CheckLogin
    private fun goToChat() {
        if (mRootSkillInfo == null) return
        // Passes the owner's member id plus the full details as JSON to the chat screen.
        RouteUtils.routeNavigationResult("/userinfo/chatOrder")
            .withString("chat_single_id",mRootSkillInfo!!.memberId)
            .withString("order_transport_obj", GsonUtil.toJsonStr(mRootSkillInfo!!))
            .navigation()

    }

    private fun initRecycle() {
        mAdapter = SkillCommentAdapter(
            this,
            R.layout.item_skill_comment_layout,
            mRootList
        )
        mSkillCommentList.adapter = mAdapter
        mSkillCommentList.dividerHeight = 0

    }

    /**
     * Adds each non-empty URL from the two detail fields; if both are empty, a single "" entry is
     * used. For example, one image URL and an empty voice URL give a one-item list.
     */
    private fun initBanner(detail: SkillDetailBean.DataBean?) {
        if (detail == null) return
        val images = ArrayList<String?>()
        if (!TextUtils.isEmpty(detail.fullAttestationImageUrl)) {
            images.add(detail.fullAttestationImageUrl)
        }
        if (!TextUtils.isEmpty(detail.fullAuthenticateVoiceUrl)) {
            images.add(detail.fullAuthenticateVoiceUrl)
        }
        if (images.isEmpty()) {
            images.add("")
        }
        mSkillBanner.setBannerStyle(4)
        //设置图片加载器
        mSkillBanner.setImageLoader(GlideImageLoader())
        //设置图片集合
        val titles = images.map { "" }
        mSkillBanner.setBannerTitles(titles)
        mSkillBanner.setImages(images)
        //设置banner动画效果
        mSkillBanner.setBannerAnimation(Transformer.DepthPage)
        //设置自动轮播，默认为true
        mSkillBanner.isAutoPlay(false)
        //设置轮播时间
        mSkillBanner.setDelayTime(5000)
        //设置指示器位置（当banner模式中有指示器时）
        mSkillBanner.setIndicatorGravity(6)
        mSkillBanner.setOnBannerListener {

        }
        //banner设置方法全部调用完毕时最后调用
        mSkillBanner.start()
    }

    /**
     * 显示技能鉴定信息
     */
    private fun showSkillsInfo(skills: SkillDetailBean.DataBean?) {

        // Needs a non-null skills value; setupIdIdentify dereferences it with !! right after
        // initBanner returns.
        initBanner(skills)
        setupIdIdentify(skills)
        saveUserInfo(skills)
        ImageUtil.loadImage(skills!!.headPortraitUrl,mSkillAvatar)
        mSkillNickName.excludeNull(skills.nickname)
        mSkillAge.text = skills.age.toString()
        mSkillAge.setGenderDrawable(skills.gender)
        // Status 2 shows the online text and any other value shows offline; the result is appended
        // straight after the city with no separator.
        val onlineStatus =
            if (skills.status == 2) getString(R.string.online) else getString(R.string.offline)
        mSkillAddress.excludeNull(skills.currentCity + onlineStatus)
        // isFocus 1 means the viewer already follows this member, so the follow listener is
        // removed as well.
        if (skills.isFocus == 1) {
            mSkillFollow.text = getString(R.string.followed)
            mSkillFollow.setBackgroundResource(R.drawable.followed_background)
            mSkillFollow.setOnClickListener(null)
        } else {
            mSkillFollow.text = getString(R.string.follow)
            mSkillFollow.setBackgroundResource(R.drawable.follow_background)
        }
        mSkillTypeName.excludeNull(skills.detailsName)
        // For example, price 50 gives "50币/" followed by the unit text built from units and
        // quantity.
        mSkillUnitName.excludeNull(skills.price.toString() + "币/" + UserProfileUtils
            .getUnitDesc(skills.units, skills.quantity))
        mOfferServiceCount.text = "接单" + skills.totalOrderNum + "次"
        mSkillRatingText.text = skills.starAverageNum.toString()
        mSkillRatingBar.rating = skills.starAverageNum.toFloat()
        mSkillIntroduce.text = skills.presentation
        // Counts only the comments returned in mscvPage.list, so a null list shows 0.
        val size = if (skills.mscvPage?.list != null) skills.mscvPage?.list?.size else 0
        mSkillCommentTotal.text = "全部评论  ($size)"
        // An empty or null list shows the hint and hides the list; otherwise a copy of the
        // comments is appended to the adapter's list.
        if (skills.mscvPage?.list.isNullOrEmpty()) {
            mSkillEmptyCommentHint.visibility = View.VISIBLE
            mSkillCommentList.visibility = View.GONE
        } else {
            mRootList.addAll(ArrayList(skills.mscvPage?.list!!))
            mAdapter!!.notifyDataSetChanged()
        }
        mMemberSkillAudioTime.text = skills.voiceAttestationSecond.toString()
        // The voice row is hidden when there is no clip URL, so its click handler is only
        // reachable when a URL exists.
        if (TextUtils.isEmpty(skills.fullVoiceAttestationUrl)) {
            mMemberSkillAudioContainer.visibility = View.GONE
        } else {
            mMemberSkillAudioContainer.visibility = View.VISIBLE
        }
        // Deferred by 150 ms so the scroll reset runs after the views just filled have been laid
        // out.
        postDelayMessage({ mSkillDetailScroll.scrollTo(0, 0) }, 150)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun saveUserInfo(skills: SkillDetailBean.DataBean?) {
        //保存信息：
        val imBasicInfo = ImBasicInfo(skills!!.memberId, skills.nickname, skills.headPortraitUrl)
        // Updates the stored row whose userId equals the member id, or inserts one, keeping the
        // member's id, nickname and avatar; the outcome is only logged.
        val result = imBasicInfo.saveOrUpdate("userId == ?",skills.memberId)
        Timber.tag("TAG")
        Timber.d("保存结果:$result")
    }

    /**
     * 判断是否显示关注、发起私聊
     */
    private fun setupIdIdentify(skills: SkillDetailBean.DataBean?) {
        val idIdentify  = skills!!.memberId
        // Falls back to "" when no own id is stored. When the ids match, the viewer is looking at
        // their own skill, so the follow button and the bottom bar are hidden.
        val selfId = getSharePrefrences().getString("id","")
        if(idIdentify == selfId ){
            mSkillFollow.visibility = View.GONE
            mSkillBottomContainer.visibility = View.GONE
        }else{
            mSkillFollow.visibility = View.VISIBLE
            mSkillBottomContainer.visibility = View.VISIBLE
        }
    }

    fun getSkillsInfo() {
        // Success stores the bean before showing it, so the click actions can read it; failure
        // shows the message as a toast.
        UserProfileModule.getSkillDetail(mSkillAttestationId,{bean->
            mRootSkillInfo = bean
            showSkillsInfo(bean)
        },{ justToast(it) })
    }

    private fun juCouldMakeOrder(memberId: String?) {
        // The flag is set before the request and cleared in both callbacks, so extra taps while
        // the check runs are ignored. On success the order screen opens with the details as JSON.
        if (mRequestingOrder) return
        mRequestingOrder = true
        showLoadingDialog()
        UserProfileModule.isPlaceOrder(memberId,{
            dismissLoadingDialog()
            mRequestingOrder = false
            RouteUtils.routeNavigationResult("/userinfo/makeOrder")
                .withString("userinfo_makeorder",GsonUtil.toJsonStr(mRootSkillInfo!!))
                .navigation()
        },{
            dismissLoadingDialog()
            mRequestingOrder = false
            justToast(it)
        })
    }

    private fun justToast(msg: String?) = ToastUtils.showToast(this, msg)
}
