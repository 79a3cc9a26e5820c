/*
 * Hosts a JsBridge web view that loads the URL stored in its arguments and lets the page drive
 * native actions. Page messages arrive through the "goApp" and "finishApp" handlers; "goApp"
 * parses a JSON body with an integer "type" and an optional "param" object, then dispatches to
 * routing, sharing, payment, upload, gift animation and location flows. Some flows keep the page's
 * CallBackFunction in a field (WeChat pay, location, task) so that a later broadcast, or an
 * outside call to refreshLocation or refreshTask, can answer the page once and then clear it.
 * Services are injected in onCreateView, and init runs in onActivityCreated, where the inflated
 * view is available to requireView.
 */
package cardiac.live.com.livecardiacandroid.fragment

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.TransportFixedLocationBean
import cardiac.live.com.livecardiacandroid.bean.TransportLocationBean
import cardiac.live.com.livecardiacandroid.config.appendAccountNum
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.requestNormalPermission
import cardiac.live.com.livecardiacandroid.config.requestPermissions
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveJoinRoomProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPayServiceProvide
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider
import cardiac.live.com.livecardiacandroid.receiver.PayBrocastReceive
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CustomLocalVideoDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.example.serversocket.IdCardParams
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.NestedScrollWebView
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yiqihudong.imageutil.ImageSelectedHelper
import com.yiqihudong.imageutil.view.ImageCropCallback

import org.json.JSONObject

import timber.log.Timber

/**
 * Every method that touches the web view goes through requireView, so none of them may run before
 * onCreateView returns or after the view is destroyed.
 */
class CommonWebFragment : BaseFragment() {

    /**
     * Set by ARouter injection in initService through a route path lookup. Every use goes through
     * a safe call, so when no service is found the pay and release calls are skipped without
     * error.
     */
    @Autowired(name = "/userService/pay")
    @JvmField var mPayService: IPayServiceProvide? = null

    /**
     * Injected by path like mPayService. It is used by initService and by bridge type 15, which
     * skips the room join when this is null.
     */
    @Autowired(name = "/liveService/joinRoom")
    @JvmField var mLiveJoinRoomHelper: ILiveJoinRoomProvider? = null

    /**
     * Injected by interface type rather than by path. Bridge types 17, 18 and 21 only share when
     * it is non-null.
     */
    @Autowired
    @JvmField var mShareService: IShareProvider? = null


    /**
     * Injected by interface type. It is used only by skipType 6 to show the daily sign-in dialog.
     */
    @Autowired
    @JvmField var mSignProvider: IMainSignProvider? = null

    private val TAG = "CommonWebFragment"


    /**
     * A no-argument Handler is bound to the looper of the thread that builds the fragment. Several
     * bridge branches post their UI work through it instead of running it inside the bridge
     * callback.
     */
    var mHandler = Handler()

    /**
     * Pending reply for a type 23 request. Only one can wait at a time, so a second request
     * replaces the first, and refreshLocation answers it once and then clears it.
     */
    var mLocationFunction: CallBackFunction? = null

    private var mWxApi: IWXAPI? = null

    /**
     * Listens for the "pay_success" action. It is registered on the activity in onCreate and
     * unregistered in onDestroy.
     */
    private var mBrocastReceiver: PayBrocastReceive? = null

    /**
     * Created in init with the SVGA view from the layout. Bridge type 3 plays through it and type
     * 8 clears it.
     */
    var mGiftHelper: GiftAnimationHelper? = null

    //记录下是否完成了进入界面礼物提醒
    var areadyRemindGift = false

    /**
     * Set by bridge type 11 before WeChat pay starts. The pay_success receiver answers it and then
     * nulls it, so a repeated broadcast does not reply twice.
     */
    var mWxPaySuccessFunction : CallBackFunction? = null

    /**
     * Set by bridge type 14. It stays pending until refreshTask answers it with an empty string.
     */
    var mTaskFunction : CallBackFunction? = null

    //标志，用来判断是否需要刷新网页
    var isNeedRefresh = false

    /**
     * Sets up the pay broadcast receiver and the WeChat API before any view exists. A type 11
     * message can therefore always find mWxApi and a registered receiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction("pay_success")
        mBrocastReceiver = PayBrocastReceive()
        // The receiver passes its result to this lambda, which sends the result's string form to
        // the waiting page callback. When no WeChat payment is pending, run is skipped and nothing
        // is sent.
        mBrocastReceiver!!.mResultCall = {
            mWxPaySuccessFunction?.run {
                Timber.tag("TAG")
                Timber.d("打印支付回调:$it")
                onCallBack(it.toString())
                mWxPaySuccessFunction = null
            }
        }
        // Registered on the host activity, so it has to be unregistered from the same activity in
        // onDestroy.
        activity?.registerReceiver(mBrocastReceiver,filter)
        // Creates the WeChat API and registers the app once per fragment instance. Bridge type 11
        // hands this same instance to the pay service.
        mWxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true)
        mWxApi!!.registerApp(WX_APP_ID)
    }

    //控制刷新样式
    fun refreshStatus(isNeedRefresh : Boolean) {
        // Shows the full-size refresh layer when asked, and removes it from layout (GONE)
        // otherwise. This needs the view, and init calls it with the current isNeedRefresh value.
        if(isNeedRefresh) {
            requireView().findViewById<FrameLayout>(R.id.mWebFragmentRefresh).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.mWebFragmentRefresh).visibility = View.GONE
        }
    }

    /**
     * Services are injected here, before init registers bridge handlers that use them. The layout
     * is inflated with the application context and no parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        initService()
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_common_web, null)
    }

    /**
     * ARouter.inject runs the generated syringe, which fills all four service fields. The host
     * activity is then handed to the pay and live-join services. The !! and the cast throw when
     * the fragment is not attached or the host is not a BaseActivity.
     */
    fun initService() {
        ARouter.getInstance().inject(this)
        mPayService?.customInit(this.activity!! as BaseActivity<*>)
        mLiveJoinRoomHelper?.customInit(this.activity!! as BaseActivity<*>)
    }

    /**
     * Releases the pay service and removes the receiver that was added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPayService?.release()
        this.activity?.unregisterReceiver(mBrocastReceiver)
    }

    /**
     * init runs here because it needs requireView, which works only after onCreateView has
     * returned a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }


    /**
     * Handlers are registered before loadUrl, so calls the page makes while loading already find
     * "goApp" and "finishApp". The URL comes from the "web_url" argument that newInstance sets.
     */
    fun init() {

        mGiftHelper = GiftAnimationHelper(mContext, requireView().findViewById<SVGAImageView>(R.id.mWebGiftSurface))

        registerHandler()
        var url = arguments?.getString("web_url")

        Timber.tag("TAG")
        Timber.d("打印web加载地址:$url")

        //webview设置缓存失效
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Turns on DOM storage so the page can use localStorage. Together with LOAD_NO_CACHE, each
        // load fetches fresh content from the network.
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).settings.domStorageEnabled = true
        // Page titles go to resolveTitle to choose the title bar background. Console messages are
        // logged under the "chromium" tag, and returning true marks them as handled.
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                resolveTitle(title)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Timber.tag("chromium")
                Timber.d(consoleMessage?.message())
                return true
            }

        }
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).loadUrl(url)
        // Tapping the refresh layer reloads the URL from the arguments, not the page currently
        // shown.
        requireView().findViewById<FrameLayout>(R.id.mWebFragmentRefresh).setOnClickListener { requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).loadUrl(url) }

        refreshStatus(isNeedRefresh)
    }

    /**
     * 切换设置 标题颜色
     */
    private fun resolveTitle(title: String?) {
        Timber.tag("TAG")
        Timber.d("打印标题:$title")
        // Only an exact match with this title posts the gradient drawable. Any other title,
        // including null, posts the white background instead.
        if(title == "我的") {
            BusUtil.postEvent(CommonEvent.WebViewTitleColorEvent(mContext.resources.getDrawable(R.drawable.gradual_change_drawable)))
        } else {
            BusUtil.postEvent(CommonEvent.WebViewTitleColorEvent(mContext.resources.getDrawable(R.drawable.background_white)))
        }
    }

    /**
     * Registers the two handlers the page can call by name. "goApp" carries the type and param
     * JSON, and "finishApp" closes the host activity.
     */
    private fun registerHandler() {
        //注册回调
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).registerHandler("goApp", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                try {
                    Timber.tag(TAG)
                    Timber.d("接收到web的调用goApp:$data")
                    // A null or malformed data string throws here. The catch at the end of the
                    // handler swallows the error, so the page never gets a reply.
                    val jsonObj = JSONObject(data)
                    var param: JSONObject? = null
                    // param stays null when the key is absent, and the branches then pass null
                    // through ?. calls. But a key missing from a param that is present makes
                    // getString or getInt throw, which ends in the catch.
                    if(jsonObj.has("param")) {
                        param = jsonObj.getJSONObject("param")
                    }
                    // getInt throws when "type" is absent. Numbers without a branch, such as 4, 10
                    // or 20, do nothing and send no reply.
                    when(jsonObj.getInt("type")) {
                        0 -> {
                            //关闭页面
                            activity?.finish()
                        }
                        // Opens the chat room with the id, name and societyId taken from param.
                        1 -> {
                            //跳聊天室
                            RouteUtils.routeNavigationResult("/main/speakRoom")
                                .withString("id", param?.getString("id"))
                                .withString("name", param?.getString("name"))
                                .withString("societyId", param?.getString("societyId"))
                                .navigation()
                        }
                        2 -> {
                            //跳至充值界面
                            RouteUtils.routeNavigation("/userinfo/recharge")
                        }
                        // The page callback is passed on and answered only when the gift animation
                        // finishes.
                        3 -> {
                            //播放动画
                            showGiftAnimation(param,function)
                        }
                        // The status falls back to 1 only when param itself is null, because a
                        // missing "status" key throws. The from_direction value tells the detail
                        // page which entry point opened it.
                        5 -> {
                            //跳护花详情
                            RouteUtils.routeNavigationResult("/userinfo/detail")
                                .withString("id", param?.getString("id"))
                                .withString("user_id", param?.getString("memberId"))
                                .withInt("status",param?.getInt("status")?:1)
                                .withString("from_direction","handsome_boy")
                                .navigation()
                        }
                        // After the user picks one image, it is uploaded, and the page gets the
                        // returned network address. When the upload fails, only a toast appears
                        // and the page gets no reply.
                        6 -> {
                            //上传照片
                            ImageSelectedHelper.selectSinglePic(mContext, object : ImageCropCallback{
                                override fun call(url: String?) {
                                    UploadModule.uploadImage("web",url, {
                                        //成功返回网络地址
                                        function!!.onCallBack(it)
                                    },{
                                        ToastUtils.showNetErrorInfo(mContext,it)
                                    })
                                }
                            })
                        }
                        7 -> {
                            //支付会员
                            RouteUtils.routeNavigation("/userinfo/rechargeMember")
                        }
                        8 -> {
                            //立刻清除所有礼物动画
                            mGiftHelper?.clearAnimation()
                        }
                        // ACTION_DIAL only opens the dialer with the number filled in. The call
                        // starts only once CALL_PHONE is granted, and a refusal shows a toast.
                        9 -> {
                            //打电话
                            requestPermissions({
                                val intent = Intent(Intent.ACTION_DIAL)
                                val data = Uri.parse("tel:" + param?.getString("tel"))
                                intent.data = data
                                startActivity(intent)
                            },{
                                ToastUtils.showNetErrorInfo(null,"权限被拒绝")
                            }, Manifest.permission.CALL_PHONE)
                        }
                        // The callback is stored before the pay call, so the pay_success broadcast
                        // can answer it. The same callback is also passed to the pay service.
                        11 -> {
                            //微信回调支付
                            mWxPaySuccessFunction = function;
                            mPayService?.wxPay(mWxApi, param?.getString("data"),function)
                        }
                        12 -> {
                            //支付宝支付
                            mPayService?.aliPay(param?.getString("alipayBody"),function)
                        }
                        // The video dialog is built on mHandler's looper, and the page callback
                        // goes to showUploadDialog.
                        13 -> {
                            //上传视频
                            mHandler.post { showUploadDialog(function) }
                        }

                        14 -> {
                            //按skipType跳转对应页面
                            val skipType = param?.getInt("skipType")
                            // The page is answered only when refreshTask is called later. A
                            // missing or zero skipType navigates nowhere but still leaves this
                            // callback pending.
                            mTaskFunction = function
                            mHandler.post { resolveSkipType(skipType) }
                        }
                        15 -> {
                            //直接进入直播间
                            mHandler.post { mLiveJoinRoomHelper?.validateJoinRoom(param?.getString("id")) }
                        }
                        //web端刷新url
                        16 -> {
                            var app_url = param?.getString("app_url")
                            val h5_url = param?.getString("h5_url")
                            // The web view loads h5_url only when app_url is empty. For example,
                            // {"app_url":"","h5_url":"x"} loads x, and a non-empty app_url changes
                            // nothing.
                            if(TextUtils.isEmpty(app_url) && !TextUtils.isEmpty(h5_url)) {
                                //如果app_url地址为空且h5的地址不为空
                                requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).loadUrl(h5_url)
                            }
                        }
                        //web分享文本事件回调
                        17 -> {
                            // Every share field is required once param is present, because
                            // getString throws on a missing key.
                            val shareTitle = param?.getString("title")
                            val shareContent = param?.getString("content")
                            val shareCover = param?.getString("coverUrl")
                            val linkUrl = param?.getString("linkUrl")
                            mShareService?.shareText(activity,shareTitle,shareContent,shareCover,linkUrl)
                        }
                        //web分享名片
                        18 -> {
                            // The vip flag depends only on whether the key is present, not on its
                            // value: present gives 1, absent gives 2. The QR code value gets the
                            // account number appended.
                            mShareService?.shareIdCard(mContext,IdCardParams(param?.getString("name"),
                                param?.getString("profession"),
                                param?.getString("company"),
                                param?.getString("phone"),
                                param?.getString("wechat"),
                                param?.getString("address"),
                                if(param?.has("vip")?:false) 1 else 2,
                                (if(param?.has("qrCodeUrl")?:false) param?.getString("qrCodeUrl")
                                else "test").appendAccountNum()))
                        }
                        //进入护花使者详情
                        19 -> {
                            //跳护花详情
                            RouteUtils.routeNavigationResult("/userinfo/detail")
                                    .withString("id", param?.getString("id"))
                                    .withString("user_id", param?.getString("memberId"))
                                    .withInt("status",param?.getInt("status")?:1)
                                    .withString("from_direction","chat_1v1")
                                    .navigation()
                        }
                        //跳转分享图片页面
                        21 -> {
                            // The "type" and "source" values read inside param are separate from
                            // the top-level message type. A missing "source" gives toType 1.
                            val url = param?.getString("linkUrl")
                            val shareType = param?.getInt("type") ?:1
                            val toType = if(param?.has("source")?:false) {param?.getInt("source")?:1} else {1}
                            // The account number is appended with & when the URL already has a
                            // query and with ? when it does not. For example, "a?b=1" becomes
                            // "a?b=1&accountNumber=N", and "a" becomes "a?accountNumber=N".
                            val urlString = if(url != null && url.contains("?")) {
                                url + "&accountNumber=" + getSharePrefrences().getString("accountNumber","")
                            } else {
                                url + "?accountNumber=" + getSharePrefrences().getString("accountNumber","")
                            }

                            mShareService?.shareQrFile(mContext,shareType,toType,urlString)
                        }
                        //进入用户详情
                        22 -> {
                            // getString throws when "id" is missing, and an empty id skips the
                            // navigation.
                            if(!TextUtils.isEmpty(param?.getString("id"))) {
                                RouteUtils.routeNavigationResult("/userinfo/detail")
                                        .withString("user_id", param?.getString("id"))
                                        .navigation()
                            }
                        }
                        //获取定位
                        23 -> {
                            // When the permissions are granted, the map page opens and the
                            // callback is kept for refreshLocation. When they are refused, a toast
                            // appears and the page gets no reply.
                            requestPermissions({
                                RouteUtils.routeNavigation("/map/h5Map")
                                mLocationFunction = function
                            },{
                                ToastUtils.showNetErrorInfo(null,"权限被拒绝")
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        }
                        //浏览器跳转
                        24 -> {
                            // The URL opens through an ACTION_VIEW intent started from the app's
                            // foreground activity. When there is none, nothing happens.
                            val url = param?.getString("url")
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            val content_url = Uri.parse(url)
                            intent.data = content_url
                            ApplicationDelegate.delegateInstance?.foregroundActivity?.run { startActivity(intent) }
                        }
                        //请求位置信息
                        25 -> {
                            // Reads the cached coordinates and uses 0 when a key is unset. The key
                            // spellings must match the code that writes them.
                            val latitude:Float = getSharePrefrences().getFloat("locaion_latitude",0F)
                            val longitude:Float = getSharePrefrences().getFloat("locaion_longitude",0F)
                            // The constructor takes longitude first and latitude second, the
                            // reverse of the read order above.
                            val location  =TransportFixedLocationBean(longitude, latitude)
                            function?.onCallBack(GsonUtil.toJsonStr(location))
                        }
                        //跳转地图
                        26 -> {
                            // When param is absent, the map opens at 0.0, 0.0.
                            RouteUtils.routeNavigationResult("/map/navigation")
                                    .withDouble("lat", param?.getDouble("latitude") ?: 0.0)
                                    .withDouble("lon", param?.getDouble("longitude") ?: 0.0)
                                    .withString("detailAddress", param?.getString("detailAddress"))
                                    .navigation()
                        }
                        //调起相机拍照
                        27 -> {
                            Timber.tag("TAG")
                            Timber.d("开始拍照")
                            // This works like type 6 but uses the camera. The reply uses
                            // function?, and the failure toast is shown with a null context.
                            ImageSelectedHelper.camera(mContext,object :
                                ImageCropCallback {
                                override fun call(url: String?) {
                                    UploadModule.uploadImage("web",url,{
                                        //成功返回网络地址
                                        Timber.tag("TAG")
                                        Timber.d("打印完整地址:$it")
                                        function?.onCallBack(it)
                                    },{
                                        ToastUtils.showNetErrorInfo(null,it)
                                    })
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    // Any exception is printed and swallowed, so a failed message sends no reply
                    // to the page.
                    e.printStackTrace()
                }
            }
        })

        // The data is ignored and no reply is sent. The finish is posted through mHandler, and the
        // cast throws if mContext is not a BaseActivity.
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).registerHandler("finishApp", object : BridgeHandler {
            //销毁App
            override fun handler(data: String?, function: CallBackFunction?) {
                Timber.tag("TAG")
                Timber.d("web销毁app")
                mHandler.post {
                    (mContext as BaseActivity<*>).finish()
                }
            }
        })
    }

    /**
     * 动作回调
     */
    private fun resolveSkipType(skipType: Int?) {
        // A null or zero skipType returns right away, so a type 14 message without it only stores
        // mTaskFunction.
        if(skipType == null || skipType == 0) return
        Timber.tag("TAG")
        Timber.d("打印skipType:$skipType")
        when(skipType) {
            //首页
            1 -> {
                // Skip types 1, 2 and 4 all open the main activity and differ only in the
                // main_activity_route value, which the main activity reads.
                RouteUtils.routeNavigationResult("/main/mainActivity").withInt("main_activity_route", 101).navigation()
            }
            //约会
            2 -> {
                RouteUtils.routeNavigationResult("/main/mainActivity").withInt("main_activity_route", 105).navigation()
            }
            //进入直播间
            3 -> {
                //检测是否开启了普通权限
                requestNormalPermission(ApplicationDelegate.INSTANCE, {
                    //如果通过
                    RouteUtils.routeNavigation("/live/prepare")
                })
            }
            //约会室
            4 -> {
                RouteUtils.routeNavigationResult("/main/mainActivity")
                        .withInt("main_activity_route", 106)
                        .navigation()
            }
            //发布动态
            5 -> {
                RouteUtils.routeNavigation("/circle/publishInteraction")
            }
            //每日签到
            6 -> {
                mSignProvider?.showSignDialog(mContext)
            }
            //跳至填写资料页面
            10, 7 -> {
                // Skip types 7 and 10 both open the profile edit page.
                RouteUtils.routeNavigation("/userinfo/edit")
            }
            //1v1认证
            8 -> {
                // Adds the stored token to the verification URL, or an empty value when none is
                // saved. The URL is then passed as web_url, the same argument key this fragment
                // reads in init and reload.
                val oneTo = NetConstant.webPrefix + "realNameFristStep?token=" + getSharePrefrences().getString("token","") + "&hasandroid=1&has_1v1=1"
                Timber.tag("TAG")
                // Only the prefix and path are logged, so the token stays out of the log.
                Timber.d("打印加载地址:${NetConstant.webPrefix}realNameFristStep")
                RouteUtils.routeNavigationResult("/common/web")
                        .withString("web_url",oneTo)
                        .navigation()
            }
        }
    }

    /**
     * The dialog is shown before its callback is set. Each upload result the dialog passes to call
     * goes to the page.
     */
    private fun showUploadDialog(function: CallBackFunction?) {
        val upLoadVideo = CustomLocalVideoDialog(mContext)
        upLoadVideo.show()
        upLoadVideo.call = {
            Timber.tag("TAG")
            Timber.d("web上传视频回调成功:$it")
            function?.onCallBack(it)
        }
    }

    /**
     * 返回回调
     */
    fun requestWebBack() {
        Timber.tag("TAG")
        Timber.d("调用web方法开始返回")
        // Calls the page's "appBack" handler with empty data. The page's reply is only logged.
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).callHandler("appBack", "", object : CallBackFunction {
            override fun onCallBack(data: String?) {
                Timber.tag("TAG")
                Timber.d("收到回调$data")
            }
        })
    }

    /**
     * Meant to be called from outside with the map result. A null bean leaves the pending callback
     * waiting, and a valid one is sent as JSON once and then cleared.
     */
    fun refreshLocation(locationBean: TransportLocationBean?) {
        Timber.tag("TAG")
        Timber.d("打印返回内容:$locationBean")
        if(mLocationFunction != null && locationBean != null) {
            mLocationFunction?.onCallBack(GsonUtil.toJsonStr(locationBean))
            mLocationFunction = null
        }
    }

    /**
     * Answers a pending type 14 request with an empty string and clears it. If nothing is pending,
     * it does nothing.
     */
    fun refreshTask() {
        mTaskFunction?.run {
            onCallBack("")
            mTaskFunction = null
        }
    }

    /**
     * 重新加载web
     */
    fun reload() {
        // Reloads the original argument URL, not whatever page the web view has moved to since.
        var url = arguments?.getString("web_url")
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).loadUrl(url)
    }

    companion object {
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

        /**
         * Stores the URL under "web_url", the key that init and reload read.
         */
        @JvmStatic
        fun newInstance(url: String) =
            CommonWebFragment().apply {
                arguments = Bundle().apply {
                    putString("web_url", url)
                }
            }
    }

    fun showMaleFilterDialog() {
        // Calls the page's "godPopAndroid" handler and only logs the reply.
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb).callHandler("godPopAndroid", "", object : CallBackFunction {
            override fun onCallBack(data: String?) {
                Timber.tag("TAG")
                Timber.d("收到回调$data")
            }
        })
    }

    /**
     * The !! assumes init has already created mGiftHelper. Each request reassigns mCompleteCall,
     * so a later request replaces the completion callback of an earlier one.
     */
    private fun showGiftAnimation(json: JSONObject?,function: CallBackFunction?) {
        var url = json?.getString("url")
        mHandler.post {
            mGiftHelper!!.addAnimationItemNoLimit(url, true, false)
            mGiftHelper!!.mCompleteCall = {
                //监听SVGA播放结束事件，回调到web页面
                Timber.tag("TAG")
                Timber.d("动画播放完毕，开始回调")
                function?.onCallBack("")
            }
        }
    }

    fun refreshMemberInfo() {
        // Tells the page through "memberBack", with no reply handler.
        requireView().findViewById<NestedScrollWebView>(R.id.mCommonJsBridgeWeb)?.callHandler("memberBack","",null)
    }

}
