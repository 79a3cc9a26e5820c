/*
 * Keeps one login WebSocket open for a logged-in user, with a heartbeat and reconnects. A
 * LoginStatusEvent on the bus builds the URL and opens the socket, or closes it on logout.
 * Network-change callbacks from the injected provider reconnect or tear down. The shared
 * AtomicBoolean socketConnectResult stops two connects at once: it is set before connecting and
 * cleared on every close, failure or failed heartbeat. The socket, the heartbeat Disposable and
 * the main-looper Handler are all driven from these callbacks.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.cancelObservable
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmField

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.greenrobot.eventbus.Subscribe

import pushlish.tang.com.commonutils.TimeUtil
import pushlish.tang.com.commonutils.others.NetworkUtils

import timber.log.Timber

/**
 * socket 连接单独管理
 */
@Route(
    path = "/commonService/keepSocketAlive",
    name = ""
)
class ImlLoginSocketKeepALiveProvider : ILoginSokcetKeepALiveProvider {


    val SOCKET_STATUS_DISCONNECTED = 1
    val SOCKET_STATUS_CONNECTING = 2
    val SOCKET_STATUS_CONNECTED = 3
    /**
     * Message code that makes mHander tear down the socket and reconnect.
     */
    val SOCKET_RECONNECTED = 8001

    /**
     * Filled by ARouter.inject in customInit, so it stays null until then.
     */
    @Autowired
    @JvmField
    var mNetWorkStatusProvider: INetWorkStatusProvider? = null

    var mLoginSocket: WebSocket? = null

    /**
     * socket 连接地址
     */
    private var loginSocketUrl: String? = null

    var mContext: Context? = null
    override fun customInit(context: Context) {
        BusUtil.registe(this)
        /**
         * 可以将所有初始化的东西全部放在这里
         *
         * 如：
         * 1、网络监听
         * 2、为组件的数据进行初始化
         */
        mContext = context
        // Must run before initListener below; without injection the provider is null and the safe
        // call skips listening.
        ARouter.getInstance().inject(this)

        mNetWorkStatusProvider?.initListener {
            //网络变换监听
            if (it) {
                //网络重连
                if (isLogin()) {
                    Timber.tag("XindongSocket")
                        .d("网络重新连接，重连开始")
                    reConnectSocket()
                }
            } else {
                // Clearing the flag first lets a later reconnect pass the guard in loginSocket.
                socketConnectResult?.getAndSet(false)
                unLoginSocket()
            }
        }
    }

    override fun registeWhenLuanchApp(context: Context) {

    }

    override fun init(context: Context?) {

    }

    override fun destroy() {
        BusUtil.unRegiste(this)
    }

    override fun setLoginUrl(url: String?) {
        // Null and empty URLs both throw NullPointerException, so loginSocketUrl is only ever null
        // or non-empty.
        if (url == null || url.isEmpty()) {
            throw NullPointerException("socketUrl 不能为空")
        }
        this.loginSocketUrl = url
    }

    /**
     * Returns early with no network or no stored token, leaving the flag untouched.
     */
    override fun loginSocket() {
        if (!NetworkUtils.isConnected(ApplicationDelegate.INSTANCE)) {
            return
        }
        val token = sharePrefrences.getString("token", "")
        if (token.isNullOrEmpty()) return

        // The lock makes the check-and-set atomic, so the flag goes from false to true once and
        // later callers return. It means "connecting or connected", not only "open".
        synchronized(socketConnectResult!!) {

            //已有连接时不重复建立
            if (socketConnectResult!!.get()) {
                Timber.tag("XindongSocket")
                    .d("socket已经链接,不需要重连")
                return
            }
            socketConnectResult!!.getAndSet(true)
            Timber.tag("XindongSocket")
                .d("开始建立socket链接")
        }

        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
        // Reads loginSocketUrl, so setLoginUrl must have been called first, as startLoginSocket
        // does.
        val request = Request.Builder().url(loginSocketUrl).build()
        mLoginSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Timber.tag("XindongSocket")
                    .d("打印登陆socket信息:$text")
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Timber.tag("XindongSocket")
                    .d("websocket成功连接")
                socketConnectResult?.getAndSet(true)

                /**
                 * 每10秒发送一次心跳
                 */
                cancelObservable(mSocketDisposable)
                // Ticks every 10 seconds. The first send is 10 s after onOpen, and results are
                // handled on the main thread.
                mSocketDisposable = Observable.interval(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // OkHttp's send returns false once the socket is closing or closed or its
                        // outgoing buffer is full. A null socket also yields false.
                        val result = mLoginSocket?.send("heartbeatDetection200") ?: false
                        Timber.tag("XindongSocket")
                            .d("发送登录socket消息结果 :" + result + " 时间:" + TimeUtil.getNowDate())
                        Timber.tag("XindongSocket")
                            .d("url: " + webSocket.request().url().host())
                        result
                    }
                    .subscribe {
                        try {
                            // A failed heartbeat clears the flag, stops the timer, closes with
                            // code 1003 and drops the socket reference.
                            if (it == false) {
                                socketConnectResult?.getAndSet(false)
                                cancelObservable(mSocketDisposable)

                                mLoginSocket?.close(1003, "被动关闭，远端socket失去连接")
                                Timber.tag("XindongSocket")
                                    .d("发送消息失败，开始重连")
                                mLoginSocket = null
                            }
                        } catch (e: Exception) {
                            Timber.tag("XindongSocket")
                                .e("socket 崩溃")
                            e.printStackTrace()
                        }

                    }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                // Ignores callbacks from a socket that is no longer current. When mLoginSocket is
                // already null, every callback is handled.
                if (mLoginSocket != null && webSocket !== mLoginSocket) return
                socketConnectResult?.getAndSet(false)
                unLoginSocket()
                mLoginSocket = null
                Timber.tag("XindongSocket")
                    .e("登陆socket已经关闭 : code: $code --reason:$reason")
                // Reconnects right away after a close, but a failure waits 2500 ms.
                reConnectSocket()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                if (mLoginSocket != null && webSocket !== mLoginSocket) return
                Timber.tag("XindongSocket")
                    .e("登陆socket发生异常已经关闭 : ")
                socketConnectResult?.getAndSet(false)

                mLoginSocket?.close(1003, "发生异常，关闭")
                unLoginSocket()
                mLoginSocket = null

                // Posted on the main looper. If the network is still down after the delay,
                // loginSocket returns at its connectivity check.
                mHander?.postDelayed({
                    reConnectSocket()
                }, 2500)
            }
        })
        okHttpClient.dispatcher()
            .executorService()
            .shutdown()
    }

    /**
     * Guard flag shared by all connect, close and heartbeat paths.
     */
    private var socketConnectResult: AtomicBoolean? = AtomicBoolean(false)


    /**
     * Cancels and closes the current socket and stops the heartbeat. It does not clear
     * socketConnectResult or null mLoginSocket; callers do that.
     */
    fun unLoginSocket() {
        if (mLoginSocket != null) {
            mLoginSocket?.cancel()
            mLoginSocket?.close(1003, "主动关闭")
        }
        /**
         * 停止心跳
         */
        cancelObservable(mSocketDisposable)
    }

    var mSocketDisposable: Disposable? = null


    /**
     * Main-thread handler used for the delayed reconnect after a failure and for
     * SOCKET_RECONNECTED messages.
     */
    private val mHander = object : Handler(Looper.getMainLooper()) {
        public override fun handleMessage(msg: Message?) {
            if (msg?.what == SOCKET_RECONNECTED) {
                unLoginSocket()
                reConnectSocket()
            }
        }

    }

    private fun reConnectSocket() {
        Timber.tag("XindongSocket")
            .d("socket开始重连")
        // Reconnects only while the delegate's hasFinishedAll() is false.
        if (!ApplicationDelegate.getDelegateInstance()!!.hasFinishedAll()) {
            loginSocket()
        }
    }

    @Subscribe
    fun startLoginSocket(event: LoginStatusEvent) {
        Timber.tag("ImlLogin")
            .d("startLoginSocket: " + event.isLogin)

        if (event.isLogin) {
            val baseUrl = NetConstant.domain
            val token = sharePrefrences.getString("token", "")
            setLoginUrl("wss://$baseUrl/appapi/login/socket/$token")
            loginSocket()
        } else {
            unLoginSocket()
        }
    }
}
