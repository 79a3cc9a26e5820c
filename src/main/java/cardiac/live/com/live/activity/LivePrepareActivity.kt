/*
 * Drives the screen where an anchor sets up a live room before going on air. It injects
 * route-provided services, starts a camera preview through the beauty renderer and the Zgote
 * publish helpers, and collects title, city, cover and category into one PrepareLiveParams object,
 * seeding them from the last broadcast when history arrives. The start button validates those
 * params, can share first (share type 1 or 2), uploads a newly picked cover, then calls
 * LiveNetModule.startLive. On success the preview and engine are torn down and the activity routes
 * to the live room after a delay. The category and history requests run in parallel, so either
 * handler can mark the saved label as checked, whichever returns last.
 */
package cardiac.live.com.live.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveCategoryBean
import cardiac.live.com.live.bean.LiveHistoryBean
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.PrepareLiveParams
import cardiac.live.com.live.module.IZgoteLiveLogicProvider
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.module.zgote.ZGConfigHelper
import cardiac.live.com.live.module.zgote.ZGPublishHelper
import cardiac.live.com.live.module.zgote.ZgoteConfig
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.config.getFrontCameraOrientation
import cardiac.live.com.livecardiacandroid.config.mineAvatar
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.showError
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.CustomCallback
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBeautySettingProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.view.ImageCropCallback

import kotlinx.android.synthetic.main.live_prepare_layout.*

import timber.log.Timber

/**
 * 直播准备界面
 */
@Route(path = "/live/prepare")
class LivePrepareActivity:BaseActivity<DefaultPresenter>(){
    /**
     * Filled by ARouter.inject in init from the named route; all uses go through safe calls, so a
     * missing provider just skips those steps.
     */
    @Autowired(name = "/liveService/zgoteAnchorLogic")
    @JvmField
    var mLiveLogicProvider: IZgoteLiveLogicProvider? = null

    /**
     * Injected by type, without a path; used only through a safe call in realShare.
     */
    @Autowired
    @JvmField
    var mShareModule: IShareProvider? = null

    @Autowired
    @JvmField
    var mBeautyProvider: IBeautySettingProvider? = null

    /**
     * Built in initFURenderer, then handed first to the beauty provider and then to initSdk;
     * setupBeauty keeps that order.
     */
    private var mFURenderer: ZgoteFURenderer? = null

    /**
     * The single mutable record sent to startLive, written by the text watcher, cover picker, tag
     * clicks, initCity and showHistory.
     */
    private var mPrepareParams:PrepareLiveParams = PrepareLiveParams()

    /**
     * 0 means no sharing; 1 lights the wechat icon and 2 the circle icon, and the value is passed
     * unchanged to shareDicrectly.
     */
    private var mShareType = 0

    /**
     * Kept so showHistory can mark the saved label when tags arrive before history.
     */
    private var mTags: List<LiveCategoryBean.DataBean>? = null

    /**
     * Kept so requestTags can mark the saved label when history arrives before tags.
     */
    private var mInitLabelId: String? = null

    public override fun getResourceId(): Int {
        return R.layout.live_prepare_layout
    }

    /**
     * inject must run before initEnigine and the request callbacks, since they use the injected
     * providers; initData runs before initListener, so the default share option is already set.
     */
    public override fun init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ARouter.getInstance().inject(this)

        initData()
        fullScreen()
        initEnigine()
        initCity()
        addTextWatcher()
        requestTags()
        requestHistory()
        initListener()
    }

    /**
     * mShareType starts at 0, so share(2) toggles it on and the circle option is selected by
     * default.
     */
    private fun initData() {
        share(2)
    }

    private fun initListener() {
        mShareCircle.setOnClickListener({
            share(2)
        })
        mShareWechat.setOnClickListener({
            share(1)
        })
        refreshButtonStatus()
    }


    /**
     * Acts as a toggle: with the type at 2, share(2) gives 0 while share(1) gives 1. Both icons
     * are reset to disabled first, so at most one shows as active.
     */
    private fun share(type:Int) {
        if (type == mShareType) {
            mShareType = 0
        } else {
            mShareType = type
        }
        mShareCircle.setImageResource(R.drawable.share_icon_circle_disabled)
        mShareWechat.setImageResource(R.drawable.share_icon_wechat_disabled)
        when (mShareType) {
            2 -> {
                mShareCircle.setImageResource(R.drawable.share_icon_wxcircle)
            }
            1 -> {
                mShareWechat.setImageResource(R.drawable.share_icon_wechat)
            }
        }
    }

    /**
     * The type is captured before the async upload, so later taps do not change what is shared. A
     * localCover equal to cover is already remote (for example from history) and is shared at
     * once; otherwise the file is uploaded and cover is replaced with the returned value before
     * sharing.
     */
    private fun prepareShare() {
        val type = mShareType
        if (mPrepareParams.localCover.isNullOrEmpty()) {
            "请选择封面".showError(mContext!!)
            return
        }
        if (mPrepareParams.localCover == mPrepareParams.cover) {
            realShare(type)
        } else if (!mPrepareParams.localCover.isNullOrEmpty()) {
            //上传网络图片
            showLoadingDialog()
            UploadModule.uploadImage("live", mPrepareParams.localCover, {
                mPrepareParams.cover = it
                dismissLoadingDialog()
                realShare(type)
            }, {
                dismissLoadingDialog()
                Timber.tag("TAG").e(it)
                it.showError(mContext!!)
            })
        }
    }

    /**
     * Type 0 returns without starting the live; onClick only takes this path for a non-zero type.
     * An empty title falls back to a fixed default text.
     */
    private fun realShare(type: Int) {
        if (type == 0) {
            return
        }
        var title = mPrepareTitle.text.toString()
        title = if (title.isEmpty()) {
            "九九交友"
        } else {
            title
        }
        //直播链接
        var liveUrl = LiveUtils.getShareLiveUrl(mPrepareParams.cover.completeUrl())
        // The live only starts inside this callback, so it waits for the share result whatever its
        // content.
        mShareModule?.shareDicrectly(this, "九九交友", title, liveUrl, liveUrl, type, object : CustomCallback {
            override fun call(content: String?) {
                Timber.tag("TAG").d("开播前的分享结果:$content")
                CommonRequestModule.emitTask(2)

                realStartLive()

            }
        })
    }

    /**
     * Forwards the resume lifecycle to the anchor logic provider.
     */
    override fun onResume() {
        super.onResume()
        mLiveLogicProvider?.onResume()
    }

    private fun initEnigine() {
        setupBeauty()
    }

    /**
     * The avatar preload image covers the surface until the first-frame callback hides it. That
     * callback is registered before initSdk, so it is in place when preview starts.
     */
    private fun setupBeauty() {
        initFURenderer()
        mBeautyProvider?.initFurender(mFURenderer)
        initBeautySetting()
        LiveUtils.showPreloadView(mPreparePreloadImage, mineAvatar.completeUrl(), mPrepareSurface)
        mLiveLogicProvider?.setFirstFrameCall {
            LiveUtils.hidePreloadView(mPreparePreloadImage, mPrepareSurface)
        }
        // Camera config and preview start only in the init callback, after the SDK has taken the
        // renderer.
        mLiveLogicProvider?.initSdk(mFURenderer) {
            mLiveLogicProvider?.setLocalCameraConfig()
            ZGPublishHelper.sharedInstance().startPreview(mPrepareSurface)
            // 设置预览视图的填充模式
            ZGConfigHelper.sharedInstance().setPreviewViewMode(ZgoteConfig.PLAYVIEW_MODE)
        }
    }

    private fun initBeautySetting() {
        mBeautyProvider?.initBeautySetting(mFURenderer)
    }

    /*Zgote美颜*/
    private fun initFURenderer() {
        //前置摄像头方向
        val orientation = getFrontCameraOrientation()
        // Texture type 0 and the front camera orientation configure the renderer input.
        mFURenderer = ZgoteFURenderer.Builder(mContext!!)
            .inputTextureType(0)
            .inputImageOrientation(orientation)
            .build()
    }


    /**
     * Each edit writes the title into the params; clearing the field leaves an empty string, which
     * assertDataValid rejects.
     */
    private fun addTextWatcher() {
        mPrepareTitle.addTextChange {
            mPrepareParams.title = it?.toString()
            refreshButtonStatus()
        }
    }

    /**
     * Sets the start button background and routes its clicks to onClick; called again after every
     * field change.
     */
    fun refreshButtonStatus() {
        mPrepareLiveStart.setBackgroundResource(R.drawable.confirm_background)
        mPrepareLiveStart.setOnClickListener(this)
    }

    /**
     * City is read from shared preferences, an empty string when none is saved, and is not
     * validated.
     */
    private fun initCity() {
        mPrepareCity.text = sharePrefrences.getString("cityName", "")
        mPrepareParams.city = sharePrefrences.getString("cityName", "")
    }

    /**
     * The engine and beauty provider are destroyed only on confirm. Calling super.onBackPressed
     * skips the override below, which would reopen the dialog.
     */
    fun closePrepareLive(view : View?){
        var dialog : CommonHintDialog = CommonHintDialog(this)
        dialog.show()
        dialog.setHintContent("您确定要退出吗?")
        dialog.confirmCall = {
            destroyZgote()
            super.onBackPressed()
        }

    }

    /**
     * A back press always asks for confirmation first.
     */
    override fun onBackPressed() {
        closePrepareLive(null)
    }

    /**
     * Validation runs first; a non-zero share type goes share, upload, start, otherwise upload and
     * start directly.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.mPrepareLiveStart && assertDataValid()){
            if (mShareType != 0) {
                prepareShare()
            } else prepareStart()
        }

    }

    /**
     * Checks title, cover, label, then word legality, stopping at the first failure with a toast.
     */
    private fun assertDataValid(): Boolean {
        val title = mPrepareParams.title
        if (title.isNullOrEmpty()) {
            "请输入标题".showError()
            return false
        }
        if (mPrepareParams.localCover.isNullOrEmpty()) {
            "请选择封面".showError()
            return false
        }
        if (mPrepareParams.label.isNullOrEmpty()) {
            "请选择标签".showError()
            return false
        }
        if (!mPrepareParams.title.assertWordsLegalWithToast()) {
            return false
        }
        return true
    }

    //开始直播，先上传图片
    fun prepareStart() {
        // The loading dialog stays up through upload and startLive; it is dismissed on failure or
        // in turnTo.
        showLoadingDialog()
        if (mPrepareParams.localCover == mPrepareParams.cover) {
            realStartLive()
        } else {
            UploadModule.uploadImage("live", mPrepareParams.localCover, {
                mPrepareParams.cover = it
                realStartLive()
            }, {
                dismissLoadingDialog()
                it.showError(mContext!!)
            })
        }
    }

    /**
     * On success the preview stops and the engine is destroyed before a 1500 ms delayed jump to
     * the room.
     */
    private fun realStartLive() {
        LiveNetModule.startLive(mPrepareParams, {
            //跳转
            ZGPublishHelper.sharedInstance().stopPreviewView()
            destroyZgote()
            postDelayMessage({
                turnTo(it)
            }, 1500)
        }, {
            dismissLoadingDialog()
            it.showError(mContext!!)
            // Two exact server messages also route the user: the first opens a web page built from
            // webPrefix plus the stored token, the second opens account settings. Any other
            // message is only shown.
            when(it){
                "尚未实名认证，请实名认证！" -> {
                    val webPrefix = NetConstant.webPrefix
                    val token = sharePrefrences.getString("token", "")
                    var url = webPrefix + "achorRealName?token=" + token + "&hasandroid=1"
                    Timber.tag("TAG").d("打印加载地址:${webPrefix}achorRealName")
                    RouteUtils.routeNavigationResult("/common/web")
                            .withString("web_url", url).navigation()
                }

                "请绑定手机号！" -> {
                    RouteUtils.routeNavigation("/userinfo/accountSetting")
                }
            }
        })
    }

    internal fun destroyZgote() {
        mLiveLogicProvider?.onDestroy()
        mBeautyProvider?.onDestroy()
    }

    /**
     * roomInfo must be non-null. FloatingVoiceService is stopped, the beauty flag is copied in,
     * the room is passed as JSON to /live/now, and finish removes this screen from the back stack.
     */
    internal fun turnTo(roomInfo: LiveJoinRoomBean.DataBean?){
        stopService(Intent(mContext, FloatingVoiceService::class.java))
        dismissLoadingDialog()
        roomInfo!!.openBeauty = mPrepareParams.isBeauty
        RouteUtils.routeNavigationResult("/live/now")
                .withString("room_obj_info", GsonUtil.toJsonStr(roomInfo)).navigation()
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun openBeauty(view: View) {
        mBeautyProvider?.showBeautyDialog(mContext)
    }

    @Suppress("UNUSED_PARAMETER")
    fun changeCover(view: View) {
        // The picked path becomes localCover, which then differs from cover, so the next start
        // uploads it.
        ImageSelectedHelper.selectSinglePic(this, object : ImageCropCallback {
            override fun call(url: String?) {
                ImageUtil.loadFileImage(url, mPrepareCover)
                mPrepareCoverText.text = "更换封面"
                mPrepareParams.localCover = url
                refreshButtonStatus()
            }
        })
    }


    /**
     * Rebuilds every chip view on each call; null or empty data leaves the existing views.
     */
    internal fun refreshTags(data: List<LiveCategoryBean.DataBean>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        mPrepareChannel.removeAllViews()
        for (bean in data) {
            val item = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_category_layout, null)
            val mLiveCategory = item.findViewById<TextView>(R.id.mLiveCategory)
            mLiveCategory.text = bean.classifyName
            // A tap clears every isChecked, marks the tapped bean, redraws the list and stores its
            // id as the label.
            item.setOnClickListener {
                for (tabBean in data) {
                    tabBean.isChecked = false
                }
                bean.isChecked = true
                refreshTags(data)
                mPrepareParams.label = bean.id
                refreshButtonStatus()
            }
            // Both states use white text; only the background drawable marks the checked chip.
            if (bean.isChecked) {
                mLiveCategory.setTextColor(Color.WHITE)
                mLiveCategory.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.item_live_category_background_checked))
            } else {
                mLiveCategory.setTextColor(mContext!!.resources.getColor(R.color.white))
                mLiveCategory.setBackgroundDrawable(mContext!!.resources.getDrawable(R.drawable.item_live_category_background))
            }

            mPrepareChannel.addView(item)
        }
    }

    /**
     * cover and localCover both take the stored URL, so they are equal and start skips the upload.
     */
    private fun showHistory(data: LiveHistoryBean.DataBean?) {
        data ?: return
        mPrepareParams.cover = data.coverImageUrl
        mPrepareParams.title = data.roomName
        mPrepareParams.label = data.videoClassifyId
        mPrepareParams.localCover = data.coverImageUrl

        ImageUtil.loadImage(data.fullCoverImageUrl, mPrepareCover)
        mPrepareTitle.setText(data.roomName)
        // Puts the cursor at the end of the restored title.
        mPrepareTitle.setSelection(data.roomName.length)
        mInitLabelId = data.videoClassifyId
        // When tags have already arrived they are marked and redrawn here; otherwise requestTags
        // does it using mInitLabelId.
        if (mTags != null) {
            for (tabBean in mTags!!) {
                if (mInitLabelId == tabBean.id) {
                    tabBean.isChecked = true
                }
            }
            refreshTags(mTags)
        }
        refreshButtonStatus()
    }

    /**
     * Errors only show a toast; the channel area then stays empty and no label can be picked.
     */
    private fun requestTags() {
        LiveNetModule.getSecondCategory({
            //处理tags
            mTags = it
            if (mInitLabelId != null) {
                for (tabBean in mTags!!) {
                    if (mInitLabelId == tabBean.id) {
                        tabBean.isChecked = true
                    }
                }
            }
            refreshTags(it)

        }, {
            it.showError(mContext!!)
        })
    }

    private fun requestHistory() {
        // Errors only show a toast, leaving every field for the user to fill.
        LiveNetModule.getLiveHistory({
            //显示历史
            showHistory(it)
        }, {
            it.showError(mContext!!)
        })
    }
}
