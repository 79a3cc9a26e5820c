/*
 * Shows a pageable list of short videos where each page holds a PLVideoView plus author, like,
 * follow, share, gift and comment controls. Binding stores the list item on its holder and records
 * the holder per item. Attaching a holder shows the cover image and fills the controls from a
 * cached detail bean, or fetches one. Playback starts only when a caller passes a position to
 * changePlayPosition, which finds that item's holder and loads the video. Like and follow results
 * are written back into the cached bean so later attaches show them, and release stops the players
 * of every recorded holder.
 */
package cardiac.live.com.shortvideo.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.circle.follow.view.CommentListDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.ShareModule
import cardiac.live.com.livecardiacandroid.module.arouterservice.IMaleStartProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.LoadingDialog
import cardiac.live.com.shortvideo.R
import cardiac.live.com.shortvideo.bean.ShortVideoBean.DataBean.ListBean
import cardiac.live.com.shortvideo.bean.ShortVideoDetail
import cardiac.live.com.shortvideo.event.ShortVideoEvent
import cardiac.live.com.shortvideo.module.ShortVideoModule
import cardiac.live.com.shortvideo.module.VideoCommentModule
import cardiac.live.com.shortvideo.view.dialog.ShortVideoGiftDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pili.pldroid.player.widget.PLVideoView

import de.hdodenhof.circleimageview.CircleImageView

import java.util.WeakHashMap

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * customContext must be non-null when the adapter is built, because the init block dereferences it
 * with !!; it is also cast to Activity when sharing.
 */
class VideoDetailAdapter(var customContext: Context?, layoutId: Int, list: MutableList<ListBean>) : BaseQuickAdapter<ListBean, Holder>(layoutId, list) {

    /**
     * Compared with "from_direction_male_sv" in setupMaleMedia.
     */
    var mFromDirection: String? = null
    /**
     * This and the two provider fields below are filled by ARouter.inject in the init block and
     * stay null if injection finds nothing.
     */
    @Autowired
    @JvmField
    var mStartMediaProvider: IMaleStartProvider? = null

    @Autowired
    @JvmField
    var mShortVideoEditor: IShortVideoEditProvider? = null
    @Autowired
    @JvmField
    var mShareModule: IShareProvider? = null
    /**
     * Created on the first gift tap and reused for later taps, with new parameters set each time.
     */
    var giftDialog: ShortVideoGiftDialog? = null
    var mLoadingDialog: LoadingDialog? = null

    /**
     * Filled in convert and read by changePlayPosition and release. Each list item maps to the
     * holder that last bound it.
     */
    var mWeakViewMap = HashMap<ListBean?, Holder?>()
    /**
     * Stores the item on the holder so onViewAttachedToWindow can read it. Sets display aspect
     * ratio mode 2, the mode prepareAndPlay also picks for videos taller than wide.
     */
    override fun convert(helper: Holder?, item: ListBean?) {

        helper?.item = item

        helper?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)?.setDisplayAspectRatio(2)
        mWeakViewMap[item] = helper
    }



    /**
     * Injection runs here, before any click handler can reach the provider fields.
     */
    init {
        ARouter.getInstance().inject(this)
        mLoadingDialog = LoadingDialog(customContext!!)
    }

    /**
     * Caches fetched detail beans by dynamicVideoId. Entries are weakly keyed and can disappear,
     * after which the next attach of that video fetches the detail again.
     */
    var mVideoDetailMap = WeakHashMap<String, ShortVideoDetail.DataBean?>()

    /**
     * Requires convert to have set holder.item first, or the !! throws. The cover image is shown
     * again on every attach and is hidden only when prepareAndPlay gets info code 3.
     */
    override fun onViewAttachedToWindow(holder: Holder) {
        super.onViewAttachedToWindow(holder)
        val item = holder.item!!

        val bean = mVideoDetailMap[item.dynamicVideoId]
        // The tag is set before any fetch starts, so getVideoDetailInfo's callback can tell
        // whether this holder still shows the same video.
        holder.itemView?.tag = item.dynamicVideoId


        holder.containerView.findViewById<ImageView>(R.id.mSvPreloadView).visibility = View.VISIBLE
        // Taller-than-wide covers are centred unscaled. For example, length 1280 and width 720
        // gives CENTER, while equal sides give CENTER_INSIDE.
        if (item.pictureLength > item.pictureWidth) {
            holder.containerView.findViewById<ImageView>(R.id.mSvPreloadView).scaleType = ImageView.ScaleType.CENTER
        } else {
            holder.containerView.findViewById<ImageView>(R.id.mSvPreloadView).scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        ImageUtil.loadImageNoScale(item.firstPageUrl, holder.containerView.findViewById<ImageView>(R.id.mSvPreloadView))

        setupMaleMedia(item, holder)
        // A cached bean is drawn right away; otherwise the controls keep their previous contents
        // until the request returns.
        if (bean != null) {
            displayDetail(holder, bean)
        } else {


            getVideoDetailInfo(item.dynamicVideoId, holder)
        }

        Timber.tag("TAG").d("刷新当前view" + item.dynamicVideoId)
    }

    /**
     * Both branches hide the voice and video containers. The prices are still written, and their
     * click handlers are still set, passing 1 for voice and 2 for video.
     */
    private fun setupMaleMedia(item: ListBean, holder: Holder) {
        if (mFromDirection == "from_direction_male_sv") {
            holder?.containerView?.findViewById<LinearLayout>(R.id.mSvMediaVoiceContainer)?.visibility = View.GONE
            holder?.containerView?.findViewById<LinearLayout>(R.id.mSvMediaVideoContainer)?.visibility = View.GONE
        } else {
            holder?.containerView?.findViewById<LinearLayout>(R.id.mSvMediaVoiceContainer)?.visibility = View.GONE
            holder?.containerView?.findViewById<LinearLayout>(R.id.mSvMediaVideoContainer)?.visibility = View.GONE
        }
        holder?.containerView?.findViewById<TextView>(R.id.mSvMediaVideoText)?.text = "${item.videoPrice}\n心动币"
        holder?.containerView?.findViewById<TextView>(R.id.mSvMediaVoiceText)?.text = "${item.voicePrice}\n心动币"

        holder?.containerView?.findViewById<LinearLayout>(R.id.mSvMediaVoiceContainer)?.setOnClickListener {
            startMedia(item, holder, 1)

        }
        holder?.containerView?.findViewById<LinearLayout>(R.id.mSvMediaVideoContainer)?.setOnClickListener {
            startMedia(item, holder, 2)

        }
    }

    /**
     * Pauses the current video before handing the member ids and media type to the injected
     * provider; nothing happens beyond the pause if the provider is null.
     */
    @CheckLogin
    private fun startMedia(item: ListBean, holder: Holder, mediaType: Int) {

        pauseVideo(holder)
        mStartMediaProvider?.startMaleMedia(item.memberId, item.memberMaleGodId, mediaType)
    }


    /**
     * Removing the completion listener matters because that listener calls start(). Without it, a
     * detached player that reaches its end would begin playing again off screen.
     */
    override fun onViewDetachedFromWindow(holder: Holder) {
        super.onViewDetachedFromWindow(holder)

        holder.containerView.findViewById<PLVideoView>(R.id.mVideoView).pause()

        holder.containerView.findViewById<PLVideoView>(R.id.mVideoView).setOnCompletionListener(null)
    }

    // Skips empty messages and 509 messages that carry a link.
    private fun showRequestTip(context: Context?, message: String?) {
        if (message == null || message.isEmpty()) {
            return
        }
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        // A non-Activity context falls back to the foreground activity. The error log is written
        // in this branch whether or not a foreground activity was found.
        if (context is Activity) {
            ToastUtils.showToast(context, message)
        } else {
            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
        }
    }

    /**
     * The result is cached even if the holder has been recycled. Example: video A is requested,
     * the holder is rebound to video B, and its tag becomes B; A's result is cached but not drawn
     * into B's page.
     */
    private fun getVideoDetailInfo(videoId: String, helper: Holder) {
        ShortVideoModule.getVideoDetail(videoId, { detail ->


            mVideoDetailMap.put(videoId, detail)


            if (helper.itemView.tag == videoId) {

                displayDetail(helper, detail)
            }


        }) {
            // mContext is the base adapter's context. The failure message goes through
            // showRequestTip's filtering.
            showRequestTip(mContext!!, it)
        }
    }

    private fun displayDetail(helper: Holder, detail: ShortVideoDetail.DataBean?) {
        setupDetail(helper, detail)
    }

    /**
     * Loads and starts the video, then sets up the tap-to-toggle area. If the pause image is
     * visible, a tap resumes playback, hides the image and spins the cover; otherwise it pauses.
     * The completion listener set here replaces the one prepareAndPlay just installed, and both
     * restart playback, so the video loops.
     */
    private fun initVideoView(helper: Holder?, detail: ListBean?) {


        prepareAndPlay(detail?.dynamicVideoId, detail?.videoUrl, detail?.videoUrl, helper)
        helper?.containerView?.findViewById<RelativeLayout>(R.id.mVideoDetailPauseContainer)?.setOnClickListener {


            if (helper?.containerView?.findViewById<ImageView>(R.id.mVideoDetailPauseImage)?.visibility == View.VISIBLE) {
                helper?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)?.start()
                hidePauseButton(helper)
                startMusicAnimation(helper?.containerView?.findViewById<CircleImageView>(R.id.mSvMusicImage), true)
            } else {
                pauseVideo(helper)

            }
        }
        helper?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)?.setOnCompletionListener {


            Timber.tag("TAG").d("播放完成重新开始播放")
            helper?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)?.start()
        }
    }

    /**
     * Acts only while the player is playing, so a tap during buffering or after a pause does
     * nothing. A null helper throws at the !!.
     */
    private fun pauseVideo(helper: Holder?) {

        if (helper!!.containerView.findViewById<PLVideoView>(R.id.mVideoView).isPlaying) {
            helper.containerView.findViewById<ImageView>(R.id.mVideoDetailPauseImage).visibility = View.VISIBLE
            helper.containerView.findViewById<PLVideoView>(R.id.mVideoView).pause()
            startMusicAnimation(helper.containerView.findViewById<CircleImageView>(R.id.mSvMusicImage), false)
        }
    }

    private fun hidePauseButton(helper: Holder?) {
        helper?.containerView?.findViewById<ImageView>(R.id.mVideoDetailPauseImage)?.visibility = View.GONE
    }

    /**
     * Expects a non-null bean; the first line throws otherwise. The click handlers capture this
     * bean, so they keep acting on it until the next call rebinds them.
     */
    private fun setupDetail(helper: Holder, detail: ShortVideoDetail.DataBean?) {
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailHeartValue).text = "心动号:" + detail!!.accountNumber.toString()
        ImageUtil.loadImage(detail.headPortraitUrl, helper.containerView.findViewById<CircleImageView>(R.id.mVideoDetailAvatar))
        // isFocus 1 is drawn as followed with the gray background; any other value gets the red
        // follow button.
        if (detail.isFocus == 1) {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailFocus).text = "已关注"
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailFocus).setBackgroundResource(R.drawable.shape_circle_gray)
        } else {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailFocus).text = "关注"
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailFocus).setBackgroundResource(R.drawable.shape_circle_red)
        }


        helper.containerView.findViewById<CircleImageView>(R.id.mVideoDetailAvatar).setOnClickListener {

            goToDetail(detail)
        }
        helper.containerView.findViewById<ImageView>(R.id.mVideoDetailClose).setOnClickListener {
            BusUtil.postEvent(ShortVideoEvent.CloseActivityEvent())
        }
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailFocus).setOnClickListener {
            // Compares the author's memberId with the "id" entry in shared preferences, so users
            // cannot follow themselves.
            if (detail.memberId == getSharePrefrences().getString("id", "")) {
                showRequestTip(mContext, "不能关注自己")
                return@setOnClickListener
            }
            changeFocusStatus(detail, helper)
        }
        // Passes the id and video URL to the share module through its bundle before sharing. The
        // cast throws if the injected provider is not a ShareModule. Each share tap also calls
        // transpord, as the forward button does.
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailShare).setOnClickListener {
            val url = ShortVideoModule.getShortVideoShareUrl(detail.dynamicVideoId)

            val bundle = Bundle()
            bundle.putString("shortVideoId", detail.dynamicVideoId)
            bundle.putString("videoUrl", detail.videoUrl)
            (mShareModule as ShareModule).bundle = bundle

            mShareModule?.shareShortVideo(customContext as Activity?, "星河社区", detail.content, detail.firstPageUrl, url)

            transpord(detail)
        }

        refreshLikeStatus(detail, helper)

        helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).setOnClickListener {

            likePerson(detail, helper)
        }


        helper.containerView.findViewById<TextView>(R.id.mVideoDetailMusicSource).excludeNull(detail.musicName)

        if (TextUtils.isEmpty(detail.musicName)) {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailMusicSource).visibility = View.GONE
        } else {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailMusicSource).visibility = View.VISIBLE
        }
        ImageUtil.loadImage(detail.fullMusicPictureUrl, helper.containerView.findViewById<CircleImageView>(R.id.mSvMusicImage), R.drawable.sv_detail_cover)


        helper.containerView.findViewById<TextView>(R.id.mVideoShowDetailComment)?.text = intToWStr(detail.commentNum)
        helper.containerView.findViewById<TextView>(R.id.mVideoShowDetailComment).setOnClickListener {
            showCommentDialog(detail)
        }
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailTranspord).setOnClickListener {

            transpord(detail)
        }

        helper.containerView.findViewById<TextView>(R.id.mVideoDetailGift).setOnClickListener {
            prepareSendGift(detail)
        }

        helper.containerView.findViewById<TextView>(R.id.mVideoDetailGift).text = intToWStr(detail.throbValue)

        // Play counts above 10000 are shown in whole units of ten thousand, truncated. For
        // example, 25300 gives "2w", while exactly 10000 stays "10000".
        var showCount = ""
        if (detail.heatNum > 10000) {
            val zoom: Int = detail.heatNum / 10000
            showCount = zoom.toString() + "w"
        } else {
            showCount = detail.heatNum.toString()
        }
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailPlayCount).text = "播放:" + showCount

        helper.containerView.findViewById<TextView>(R.id.mVideoDetailName).text = detail.nickname
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailContent).text = detail.content


        // The latest-comment line shows only when both the commenter name and the text are
        // non-empty. Its text is written either way.
        if (TextUtils.isEmpty(detail.commentMemberNickName) || TextUtils.isEmpty(detail.comments)) {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailComment).visibility = View.GONE
        } else {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailComment).visibility = View.VISIBLE
        }

        helper.containerView.findViewById<TextView>(R.id.mVideoDetailComment).text = "${detail.commentMemberNickName}:${detail.comments}"
    }

    /**
     * One full turn about the view's centre every 3000 ms, at constant speed and repeating without
     * end. Passing false stops the turn by clearing the view's animation.
     */
    private fun startMusicAnimation(view: View?, start: Boolean = true) {
        if (start) {
            val operatingAnim = RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            operatingAnim.setDuration(3000)
            operatingAnim.setInterpolator(LinearInterpolator())
            operatingAnim.setRepeatCount(Animation.INFINITE)
            view?.startAnimation(operatingAnim)
        } else {
            view?.clearAnimation()
        }


    }

    /**
     * Opens the author's user page by route, passing their memberId as user_id.
     */
    private fun goToDetail(detail: ShortVideoDetail.DataBean) {
        RouteUtils.routeNavigationResult("/userinfo/detail").withString("user_id", detail.memberId).navigation()
    }

    /**
     * The button is disabled while the request runs so repeated taps do not send overlapping
     * requests. It is re-enabled on both success and failure.
     */
    @CheckLogin
    private fun likePerson(detail: ShortVideoDetail.DataBean, helper: Holder) {
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).isClickable = false
        ShortVideoModule.likeVideo(detail.dynamicVideoId, {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).isClickable = true
            // On success the cached bean is toggled in place between hasLike 1 and 2, and likeNum
            // never drops below zero. For example, hasLike 1 with likeNum 0 becomes hasLike 2 with
            // likeNum 0.
            if (detail.hasLike == 1) {
                detail.hasLike = 2
                detail.likeNum = if (detail.likeNum > 0) detail.likeNum - 1 else 0
            } else {
                detail.hasLike = 1
                detail.likeNum = detail.likeNum + 1
            }
            refreshLikeStatus(detail, helper)
        }) {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).isClickable = true
            showRequestTip(mContext!!, it)
        }


    }

    /**
     * Reports the forward to the server and, on success, calls CommonRequestModule.emitTask with
     * 2. Failures go to showRequestTip.
     */
    @CheckLogin
    private fun transpord(detail: ShortVideoDetail.DataBean) {

        ShortVideoModule.transpordVideo(detail.dynamicVideoId, {

            CommonRequestModule.emitTask(2)

        }) {
            showRequestTip(mContext!!, it)
        }


    }

    /**
     * Opens a new comment list for this video each time, using the video comment module as its
     * data source.
     */
    @CheckLogin
    private fun showCommentDialog(detail: ShortVideoDetail.DataBean) {
        val dialog = CommentListDialog(mContext)

        dialog.mDynamicId = detail.dynamicVideoId
        dialog.mCommentModule = VideoCommentModule()
        dialog.show()


    }

    /**
     * Only an isFocus of 2 sends a follow request. Any other value, including 1 for already
     * followed, leaves the state unchanged. On success the bean and the button are updated
     * together.
     */
    @CheckLogin
    private fun changeFocusStatus(detail: ShortVideoDetail.DataBean, helper: Holder) {
        if (detail.isFocus == 2) {
            ShortVideoModule.followPerson(detail.memberId, {
                detail.isFocus = 1
                helper.containerView.findViewById<TextView>(R.id.mVideoDetailFocus).text = "已关注"
                helper.containerView.findViewById<TextView>(R.id.mVideoDetailFocus).setBackgroundResource(R.drawable.shape_circle_gray)
            }) {
                showRequestTip(mContext!!, it)
            }
        }
    }

    /**
     * Points the reused dialog at this video and author and resets it before showing. The show
     * call needs mContext to be a BaseActivity for its fragment manager; any other context makes
     * the cast throw.
     */
    @CheckLogin
    private fun prepareSendGift(detail: ShortVideoDetail.DataBean) {

        if (giftDialog == null) {
            giftDialog = ShortVideoGiftDialog()
        }

        giftDialog?.mParams = SendGiftParams().setShortVideoId(detail.dynamicVideoId)
                .setReceiverMemberId(detail.memberId)
        giftDialog?.userName = detail.nickname
        giftDialog?.userAvatar = detail.headPortraitUrl
        giftDialog?.reset()
        giftDialog?.show((mContext as BaseActivity<*>).supportFragmentManager, "")
    }

    /**
     * hasLike 1 selects the red icon and any other value selects the plain one. The label set in
     * each branch is replaced by the formatted like count at the last setText, so only the icon
     * differs between the branches.
     */
    private fun refreshLikeStatus(detail: ShortVideoDetail.DataBean?, helper: Holder) {
        val drawable: Drawable
        if (detail != null && detail.hasLike == 1) {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).setText("已点赞")
            drawable = mContext.resources.getDrawable(R.drawable.smallvideo_icon_like_red)
        } else {
            helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).setText("点赞")
            drawable = mContext.resources.getDrawable(R.drawable.smallvideo_icon_like)
        }
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).setText(intToWStr(detail!!.likeNum))
        // setCompoundDrawables draws with the bounds the drawable already has, so the bounds are
        // set here from its minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        helper.containerView.findViewById<TextView>(R.id.mVideoDetailLike).setCompoundDrawables(null, drawable, null, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return super.onCreateViewHolder(parent, viewType) as Holder
    }

    /**
     * it is a position in the adapter's data; an out-of-range value makes data.get throw. If that
     * item has not been bound yet, the holder is null and the safe calls leave nothing to play.
     */
    fun changePlayPosition(it: Int) {
        val item = data.get(it)

        initVideoView(mWeakViewMap[item], item)
    }


    /**
     * The steps run in order: hide the pause image, pause any current stream, set the new path,
     * listen for the first frame, then start and spin the cover. coverUrl is not read here.
     */
    private fun prepareAndPlay(videoId: String?, url: String?, coverUrl: String?, helper: Holder?) {
        val mVideoView = helper?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)
        val cover = helper?.containerView?.findViewById<CircleImageView>(R.id.mSvMusicImage)
        val preloadView = helper?.containerView?.findViewById<ImageView>(R.id.mSvPreloadView)
        Timber.tag("TAG").d("videoId:$videoId        准备开始播放url:${url}")

        // p0 and p1 are taken as width and height. For example, 720 by 1280 selects mode 2, and
        // 1280 by 720 or a square video selects mode 1.
        mVideoView?.setOnVideoSizeChangedListener { p0, p1 ->
            if (p1 > p0) {
                helper?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)?.setDisplayAspectRatio(2)
            } else {
                helper?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)?.setDisplayAspectRatio(1)
            }
        }
        hidePauseButton(helper)
        mVideoView?.pause()
        mVideoView?.setVideoPath(url)
        mVideoView?.setOnInfoListener { p0, p1 ->

            // 3: first video frame rendered
            if (p0 == 3) {

                preloadView?.visibility = View.INVISIBLE
            }
        }

        mVideoView?.start()

        startMusicAnimation(cover)
        // Restarts the stream when it ends. initVideoView replaces this listener right after this
        // call.
        mVideoView?.setOnCompletionListener {
            mVideoView?.start()

        }


    }

    /**
     * Stops the player of every holder recorded in mWeakViewMap, whether or not it is attached.
     */
    fun release() {
        for (value in this.mWeakViewMap.values) {
            value?.containerView?.findViewById<PLVideoView>(R.id.mVideoView)?.stopPlayback()
        }
    }

}
