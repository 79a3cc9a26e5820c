/*
 * Sets up process-wide services once, in the main process only, and then turns bus events into
 * dialogs, requests and call pages for the rest of the app's life. onCreate keeps a fixed order:
 * route tables, the shared delegate, Dagger and ARouter injection (which fill the provider
 * fields), then the providers, push, IM, the refresh header, bus registration, the socket, the
 * one-time downloads and the guest IM login. The @Subscribe methods use the delegate's foreground
 * activity as their window and drop dialogs when there is none. Every provider is called through
 * ?., so a missing provider makes its step do nothing.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecard.config.BlackStatusBarActivityConfig
import cardiac.live.com.livecardiacandroid.config.BlackStatusBarList
import android.app.Activity
import android.app.Application
import cardiac.live.com.live.module.ILiveRegister
import cardiac.live.com.livecard.dagger.component.DaggerAppComponent
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.isMainProcess
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILogProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.INotificationSettingProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPushConfigProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ISingleChatProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IZgoteLiveProvider
import cardiac.live.com.livecard.config.ImConfig
import cardiac.live.com.livecardiacandroid.api.LocationApi
import cardiac.live.com.livecardiacandroid.bean.LocationBean
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.getChatEmojiRootDirecoty
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.getTouristLoginData
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.event.QiNiuTokenExpiredEvent
import cardiac.live.com.livecardiacandroid.event.RefreshGiftEvent
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.service.DownloadGiftService
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.Md5Util
import cardiac.live.com.livecardiacandroid.view.dialog.SingleBtnDialog
import cardiac.live.com.login.LoginHelper
import cardiac.live.com.login.view.LoginTypeDialog
import com.hyphenate.EMMessageListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseUI
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.umeng.message.PushAgent
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pushlish.tang.com.commonutils.others.ZipUtils
import timber.log.Timber
import java.io.File
import cardiac.live.module.provider.IMediaCostRequestProvider
import cardiac.live.module.provider.IMediaRouteProvider
import cardiac.live.com.livecardiacandroid.bean.TransportOrderInfo
import cardiac.live.com.livecardiacandroid.config.balanceHintResolve
import kotlin.jvm.internal.Ref
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

/**
 * The application: sets up the shared delegate, the route tables and the providers, then the
 * one-time work of the start.
 */
class BaseApplication : Application(), HasActivityInjector {
    /**
     * Log tag for the Timber errors written by the emoji fetch and download.
     */
    val TAG: String = "BaseApplication"

    /**
     * Filled by BaseApplication_MembersInjector during DaggerAppComponent.inject in onCreate;
     * activityInjector returns it, so it is unset until that call has run.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    /**
     * These ten fields stay null until ARouter.inject(this) in onCreate, and they remain null if
     * no provider is found for them.
     */
    @Autowired @JvmField var mILiveRegister: ILiveRegister? = null
    @Autowired @JvmField var mCodeInviteProvider: ICodeInviteProvider? = null
    @Autowired @JvmField var mLogProvider: ILogProvider? = null
    @Autowired @JvmField var mZgoteLiveProvider: IZgoteLiveProvider? = null
    /**
     * MediaInviteListener reads this field to pull the command object out of normal messages.
     */
    @Autowired @JvmField var mIChatMsgProvider: IChatMsgProvider? = null
    /**
     * Only a false answer from couldStartChat stops a call invite; with no provider, null == false
     * is false and the call goes on.
     */
    @Autowired @JvmField var mSingleChaProvider: ISingleChatProvider? = null
    @Autowired @JvmField var mMediaRouteProvider: IMediaRouteProvider? = null
    @Autowired @JvmField var mPushConfig: IPushConfigProvider? = null
    @Autowired @JvmField var mChannelProvider: IAppChannelProvider? = null
    @Autowired @JvmField var mNotifySettingProvider: INotificationSettingProvider? = null

    override fun onCreate() {
        super.onCreate()
        // pages inflate their views with this context (ApplicationDelegate.INSTANCE): it needs the app's theme
        setTheme(R.style.AppTheme)
        // Other processes of the app also create the Application, and they get only the theme.
        // Routes, sockets, IM and listeners are set up in the main process alone.
        if (!isMainProcess(this)) {
            return
        }
        // the tables must be known before ApplicationDelegate.init starts ARouter
        RouteTables.register()
        BlackStatusBarList.LIST = BlackStatusBarActivityConfig.arrayrs
        ApplicationDelegate().init(this)
        // Dagger injection fills dispatchingAndroidInjector, and ARouter injection then fills the
        // @Autowired providers. Every line below reads those providers, so both injections must
        // come before them.
        DaggerAppComponent.create().inject(this)
        ARouter.getInstance().inject(this)
        mLogProvider?.plantTree()
        mZgoteLiveProvider?.initEnvioment(this)
        mILiveRegister?.registe(this)
        mPushConfig?.customInit(this)
        PushAgent.getInstance(this).register(UmengRegisterCallback())
        // IM is initialised here so that initTouristIm, at the end, can log into it.
        initIm()
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator)
        // From here on the @Subscribe methods receive bus events; anything posted before this line
        // does not reach them.
        BusUtil.registe(this)
        ApplicationDelegate.delegateInstance?.initSocket()
        loadOnceData()
        initTouristIm()
    }

    /**
     * A guest still gets an IM account: the stored tourist account if the server still knows it,
     * else a new one.
     */
    private fun initTouristIm() {
        // A logged-in user already has an IM account, so only guests go on.
        if (isLogin()) return
        val tourist = getTouristLoginData()
        // isNullOrEmpty is also true when there is no stored tourist at all, so a first start with
        // nothing saved asks for a new account too.
        if (tourist?.id.isNullOrEmpty()) {
            createTouristId(CommonEvent.CreateTouristIdEvent())
            return
        }
        // A non-null result means the server still knows the stored account, so its saved IM name
        // and password are used. A null result means the account is gone, and a new one is
        // requested. Request errors go to TouristAccountErrorHandler and start no new account
        // here.
        CommonRequestModule.assertImAccountValid(tourist?.id, {
            if (it != null) {
                LoginHelper().imLogin(tourist?.imAccount, tourist?.imPwd)
            } else {
                createTouristId(CommonEvent.CreateTouristIdEvent())
            }
        }, TouristAccountErrorHandler)
    }

    /**
     * This runs from the bus and is also called directly by initTouristIm. The new account is
     * passed to NewTouristAccountHandler together with a fresh LoginHelper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createTouristId(event: CommonEvent.CreateTouristIdEvent) {
        CommonRequestModule.getNewImAccount(NewTouristAccountHandler(LoginHelper()), NewTouristAccountErrorHandler)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginNow(event: LoginEvent.LoginNowEvent) {
        // With no foreground activity there is no window for the dialog, so the event is dropped.
        ApplicationDelegate.delegateInstance?.foregroundActivity?.let { LoginTypeDialog(it).show() }
    }

    /**
     * Both logout events share logoutWithHint; they differ only in the message shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutApp(event: LoginEvent.LogoutAppEvent) {
        logoutWithHint("账号已在其他设备登录，请重新登录")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutIm(event: LoginEvent.LogoutImEvent) {
        logoutWithHint("登录已失效，请重新登录")
    }

    /** The hint shows on the foreground screen; closing it logs out and opens the login choice. */
    private fun logoutWithHint(message: String) {
        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
        // With no screen to show the hint, the logout runs at once.
        if (activity == null) {
            LogoutAction()
            return
        }
        val dialog = SingleBtnDialog(activity)
        // The logout runs only when the user closes the dialog, not when it appears.
        dialog.cancelCall = {
            dialog.dismiss()
            LogoutAction()
        }
        dialog.show()
        dialog.setMessage(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imLoginSuccess(event: LoginEvent.ImLoginSuccessEvent) {
        // Passes the IM login success on to the push provider; it does nothing if there is none.
        mPushConfig?.imLoginSuccess()
    }

    /**
     * EaseUI.init prepares the IM client before the chat manager listener is added. The listener
     * forwards only normal and command messages to the delegate and ignores read, delivered,
     * recalled and changed notices.
     */
    private fun initIm() {
        EaseUI.getInstance().init(this, EMOptions())
        ImConfig().addListener()
        EMClient.getInstance().chatManager().addMessageListener(object : EMMessageListener {
            override fun onMessageReceived(messages: MutableList<EMMessage>?) {
                ApplicationDelegate.delegateInstance?.receiveNormalMsgs(messages)
            }

            override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
                ApplicationDelegate.delegateInstance?.receiveCmdMsgs(messages)
            }

            override fun onMessageRead(messages: MutableList<EMMessage>?) {}
            override fun onMessageDelivered(messages: MutableList<EMMessage>?) {}
            override fun onMessageRecalled(messages: MutableList<EMMessage>?) {}
            override fun onMessageChanged(message: EMMessage?, change: Any?) {}
        })
        // a call invite opens the callee's call page
        addCustomEMListener(MediaInviteListener(this))
    }

    /**
     * Area data (once), sensitive words, chat emoji and special-effect gifts.
     */
    private fun loadOnceData() {
        val locationApi = RetrofitManager.getRetrofit().create(LocationApi::class.java)
        // Only StoredAreaFlagAction, the stream's completion, sets the flag. A download or save
        // that fails therefore runs again on the next start.
        if (!getSharePrefrences().getBoolean("hasStoredArea", false)) {
            // The chain takes the first country, then expands it into provinces, cities and
            // districts. Each level is saved before the next one is fetched.
            locationApi.getAreaData(AMAP_WEB_KEY, "中国", "3", "base")
                .subscribeOn(Schedulers.io())
                .map { GsonUtil.toJsonObject(it.string(), LocationBean::class.java) }
                .map(FirstCountryMapper).flatMap(CountryToProvincesMapper).map(ProvinceSaver)
                .flatMap(ProvinceToCitiesMapper).map(CitySaver)
                .flatMap(LocationCityToDistrictsFunction).map(SaveLocationDistinctFunction)
                .subscribe(SaveDataToDbDoneConsumer, SaveDataToDbErrorConsumer, StoredAreaFlagAction)
        }
        // Sensitive words and chat emoji are fetched on every start, unlike the area data.
        locationApi.getSensitiveWords().subscribeOn(Schedulers.io())
            .subscribe(SensitiveWordsConsumer, SensitiveWordsErrorConsumer)
        CommonRequestModule.getChatEmojis(ChatEmojiDownloadHandler(this)) { Timber.tag(TAG).e("表情获取失败:$it") }
        // Gifts are downloaded here at start, and again by refreshGift on each RefreshGiftEvent.
        DownloadGiftService.start(this)
    }

    /**
     * The emoji zip goes to the emoji folder and unpacks beside itself, once per url.
     */
    fun detectiveChatEmojiDownload(url: String?) {
        if (url.isNullOrEmpty()) return
        // The file name is the URL's MD5, so each URL maps to exactly one zip and a changed URL
        // downloads a new one. An existing zip means that URL was already fetched, and nothing
        // more is done.
        val zip = File(getChatEmojiRootDirecoty(), Md5Util.md5(url) + ".zip")
        if (zip.exists()) return
        // FileDownloader needs setup with a context before getImpl is used.
        FileDownloader.setup(this)
        FileDownloader.getImpl().create(url).setPath(zip.absolutePath).setListener(object : FileDownloadListener() {
            override fun completed(task: BaseDownloadTask) {
                // The contents are unpacked into the zip's own folder, the emoji root, next to the
                // archive.
                ZipUtils.unzipFile(zip.absolutePath, zip.parent)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                Timber.tag(TAG).e("表情下载失败:${e?.message}")
            }

            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
            override fun warn(task: BaseDownloadTask?) {}
        }).start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshQiniuToken(event: QiNiuTokenExpiredEvent) {
        // Fetches a new upload token whenever some code posts that the old one expired; the two
        // consumers handle the result and the error.
        RetrofitManager.getRetrofit().create(LocationApi::class.java).refreshQiniuToken()
            .subscribeOn(Schedulers.io())
            .subscribe(QiniuTokenRefreshConsumer, QiniuTokenRefreshErrorConsumer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshGift(event: RefreshGiftEvent) {
        DownloadGiftService.start(this)
    }

    /** Queued: pages ask while their fragment transaction runs, where the permission request can't add its fragment. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun requestLocation(event: LoginEvent.RequestLocationEvent) {
        ApplicationDelegate.delegateInstance?.requestLocationPermission(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun registePushAlias(event: CommonEvent.RegistePushAliasEvent) {
        // Registers the user id as the push alias under PUSH_ALIAS_TYPE. unRegistePushAlias
        // removes the same id and type pair.
        PushAgent.getInstance(this).addAlias(event.userId, PUSH_ALIAS_TYPE, PushRegisterCallback())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unRegistePushAlias(event: CommonEvent.UnRegistePushAliasEvent) {
        PushAgent.getInstance(this).deleteAlias(event.userId, PUSH_ALIAS_TYPE, UnRegisterPushCallback())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pushAppStart(event: CommonEvent.PushRegisteEvent) {
        // Uses the activity carried by the event, not the application, as the context.
        PushAgent.getInstance(event.baseActivity).onAppStart()
    }

    /**
     * An apply that failed: its message (a "not enough coins" message opens the recharge page).
     */
    fun applyErrorResolve(msg: String?, code: Int?, userId: String) {
        // The error is dropped when no screen is in front.
        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity ?: return
        balanceHintResolve(activity, msg, code)
    }

    /** A male-god voice (type 1) or video (type 2) call asked for from a profile or a video. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inviteMaleVideo(event: CommonEvent.InviteMaleVideoEvent) {
        if (mSingleChaProvider?.couldStartChat() == false) return
        // Passing false and an empty order id starts an outgoing call; MediaInviteListener passes
        // true and the received order id for an incoming one. For example, event.type 2 routes to
        // /main/maleVideo, and any other type routes to /main/maleVoice.
        MaleOrderVideoDialogAction(this, false, "", event.userId, event.memberGodId,
            Ref.ObjectRef<String>().apply { element = if (event.type == 2) "/main/maleVideo" else "/main/maleVoice" },
            Ref.ObjectRef<IMediaCostRequestProvider?>().apply { element = mediaProvider("/mainService/maleMedia") },
            Ref.IntRef().apply { element = event.type }).invoke()
    }

    /** A 1v1 voice (type 1) or video (type 2) call. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun invite1v1Video(event: CommonEvent.Invite1v1VideoEvent) {
        if (mSingleChaProvider?.couldStartChat() == false) return
        // Same shape as inviteMaleVideo, with the 1v1 cost provider: type 2 gives
        // /main/singleVideo1v1, and any other type gives /main/singleVoice1v1.
        Chat1v1MediaDialogAction(this, false, "", event.userId, event.memberGodId,
            Ref.ObjectRef<String>().apply { element = if (event.type == 2) "/main/singleVideo1v1" else "/main/singleVoice1v1" },
            Ref.ObjectRef<IMediaCostRequestProvider?>().apply { element = mediaProvider("/mainService/chat1v1") },
            Ref.IntRef().apply { element = event.type }).invoke()
    }

    /** A voice call for a skill order. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inviteOrderVoice(event: CommonEvent.InviteOrderVoiceEvent) {
        if (mSingleChaProvider?.couldStartChat() == false) return
        // Only the member id is known here, so it travels in a new TransportOrderInfo. There is no
        // media type, so the call always uses the single voice route.
        OrderVoiceDialogAction(this, false, TransportOrderInfo().apply { memberId = event.userId },
            Ref.ObjectRef<String>().apply { element = "/main/orderVoice" },
            Ref.ObjectRef<IMediaCostRequestProvider?>().apply { element = mediaProvider("/mainService/orderMedia") }).invoke()
    }

    /**
     * A null navigation result stays null through the nullable cast, and the dialog actions
     * receive it as is.
     */
    private fun mediaProvider(path: String) = ARouter.getInstance().build(path).navigation() as IMediaCostRequestProvider?

    override fun onTerminate() {
        // Undoes the delegate setup and the bus registration from onCreate.
        ApplicationDelegate.delegateInstance?.ondestroy()
        BusUtil.unRegiste(this)
        super.onTerminate()
    }

    /**
     * Dagger's Android support asks the application for this injector when it injects activities.
     */
    override fun activityInjector(): DispatchingAndroidInjector<Activity> = dispatchingAndroidInjector

    companion object {
        /** key of the AMap web service that serves the district data */
        const val AMAP_WEB_KEY = "YOUR_AMAP_WEB_KEY"

        /** the alias type under which the user id is registered with the push service */
        const val PUSH_ALIAS_TYPE = "userId"
    }
}
