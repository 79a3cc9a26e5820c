/*
 * Runs a Zego chatroom session inside an Android service and shows a draggable floating overlay
 * for the current room. onCreate builds the user from shared preferences, sets up the SDK and
 * registers the callback. onStartCommand parses the JSON room object from the "roomObj" extra.
 * Bound clients get the service through the binder and call the chatroom methods on it directly.
 * The overlay reads the parsed room object when it is built, so a room must have been delivered
 * before addWindow runs; onDestroy unregisters the callback, leaves the room, releases the SDK and
 * removes the overlay.
 */
package cardiac.live.com.chatroom.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.livecardiacandroid.config.GetAppIdConfig
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import com.zego.chatroom.ZegoChatroom
import com.zego.chatroom.callback.ZegoChatroomCallback
import com.zego.chatroom.entity.ZegoChatroomSeat
import com.zego.chatroom.entity.ZegoChatroomUser
import com.zego.chatroom.manager.entity.ResultCode
import com.zego.chatroom.manager.room.ZegoUserLiveQuality
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import pushlish.tang.com.commonutils.others.AppUtils
import timber.log.Timber

class ZegoChatroomService : Service() {
    /**
     * Raw screen coordinates of the last touch position used for dragging; set on ACTION_DOWN and
     * advanced by whole pixels on each move.
     */
    var mLastX: Float = 0f
    var mLastY: Float = 0f
    /**
     * Whole parsed room object, serialized back to JSON when the overlay is tapped; joinRoomBean
     * holds its data part, which supplies the overlay's name and avatar.
     */
    var mRootJoinobj: JoinRoomBean? = null
    var mFloatView: View? = null
    var joinRoomBean: JoinRoomBean.DataBean? = null
    private var mContext: Context? = null
    private var mUser: ZegoChatroomUser? = null
    var mExcutor: ExecutorService = Executors.newSingleThreadExecutor()
    var mMuteLocalVoice = false
    val SLEEP_TIME = 250L

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Any overlay already on screen is removed before a new room object replaces the old
            // one, so it does not keep showing the previous room.
            removeView(mFloatView)
            var roomtoken = intent.getStringExtra("roomObj")
            mRootJoinobj = GsonUtil.toJsonObject(roomtoken, JoinRoomBean::class.java)
            // The safe call leaves joinRoomBean null when parsing produced no object.
            joinRoomBean = mRootJoinobj?.data
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder {
        // A new binder is built on each bind, and it wraps this instance; clients reach the
        // service through its service property.
        return ZegoChatroomBinder(this)
    }


    override fun onCreate() {
        super.onCreate()
        // Order matters: initData fills mUser before setupContext consumes it, and the SDK is set
        // up before initCallBack registers with ZegoChatroom.shared().
        initData()
        initChatRoom()
        initCallBack()
    }


    //init data
    private fun initData() {
        mContext = this
        mUser = ZegoChatroomUser()
        mUser?.apply {
            // User ID and nickname come from shared preferences under the keys "id" and
            // "nickname".
            userID = getSharePrefrences().getString("id", "")
        }
        mUser?.apply {
            userName = getSharePrefrences().getString("nickname", "")
        }
    }


    //init chatroom
    private fun initChatRoom() {
        // setupContext reports success as a Boolean; a failure is only logged, and the following
        // calls still run.
        var seup = ZegoChatroom.setupContext(
            mContext, mUser, 0L /* Zego app id */, GetAppIdConfig.APPSIGN
        )
        // The SDK test environment is selected when the app is a debuggable build.
        ZegoChatroom.setUseTestEnv(AppUtils.isAppDebug(mContext))
        ZegoChatroom.shared()
        if (!seup) {
            Timber.tag("TAG").d("ZegoChatroom 初始化失败")
        }

    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.tag("TAG").d("ZegoChatroomService onUnbind")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Timber.tag("TAG").d("ZegoChatroomService onDestroy")
        // The callback is removed first so no events arrive during teardown; leaveRoom runs before
        // releaseShared because it still goes through the shared instance.
        ZegoChatroom.shared().removeZegoChatroomCallback(mChatroomCallback)
        leaveRoom()
        ZegoChatroom.releaseShared()
        removeView(mFloatView)
        super.onDestroy()
    }


    /**
     * Holds a strong reference to the service for as long as a client keeps the binder.
     */
    class ZegoChatroomBinder(service: ZegoChatroomService) : Binder() {
        val service: ZegoChatroomService

        init {
            this.service = service
        }
    }

    /**
    CallBack
     */
    private val mChatroomCallback = object : ZegoChatroomCallback {
        override fun onLiveStatusUpdate(user: ZegoChatroomUser?, updateType: Int) {
        }

        override fun onSeatsUpdate(updateUsers: MutableList<ZegoChatroomSeat>?) {
        }

        override fun onUserPickUp(fromUser: ZegoChatroomUser?, toUser: ZegoChatroomUser?, seat: Int) {
        }

        override fun onUserChangeSeat(user: ZegoChatroomUser?, oldSeat: Int, newSeat: Int) {
        }

        override fun onUserKickOut(fromUser: ZegoChatroomUser?, toUser: ZegoChatroomUser?, seat: Int) {
        }

        override fun onUserTakeSeat(user: ZegoChatroomUser?, seat: Int) {
        }

        override fun onUserLeaveSeat(user: ZegoChatroomUser?, seat: Int) {
        }

        override fun onSeatClose(userOp: ZegoChatroomUser?, isClosed: Boolean, seat: Int) {
        }

        override fun onSeatMute(userOp: ZegoChatroomUser?, isMute: Boolean, seat: Int) {
        }

        override fun onLoginEventOccur(what: Int, errCode: Int, result: ResultCode?) {
        }

        override fun onAutoReconnectStop(reason: Int) {
        }

        override fun onLiveExtraInfoUpdate(user: ZegoChatroomUser?, extraInfo: String?) {
        }

        override fun onAVEngineStop() {
        }

        override fun onSoundLevelUpdate(user: ZegoChatroomUser?, soundLevel: Float) {
        }

        override fun onLiveQualityUpdate(user: ZegoChatroomUser?, liveQuality: ZegoUserLiveQuality?) {
        }
    }


    /**
    Floatview
     */
    private fun removeView(mFloatView: View?) {
        // removeViewImmediate throws if the view is not attached, for example when it was already
        // removed; that exception is caught and printed.
        try {
            if (mFloatView != null) {
                val mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                mWindowManager.removeViewImmediate(mFloatView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun addWindow() {
        // Captured by the touch listener below, which repositions the window through it.
        val mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        mFloatView = View.inflate(applicationContext, R.layout.float_chat_service_layout, null)
        initView(mFloatView)
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // The overlay type depends on the API level: TYPE_APPLICATION_OVERLAY on Android O and
        // later, TYPE_PHONE before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // The overlay does not take focus, so key input still goes to the windows beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Initial window offset in pixels, which dragging then changes.
        layoutParams.x = 300
        layoutParams.y = 300
        mFloatView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A press only records the starting point and does not move the window.
                        mLastX = event.rawX
                        mLastY = event.rawY
                    }
                    // Moves the window by the whole-pixel change since the last event, e.g. last
                    // rawX 100 and new rawX 130.6 gives x += 30, and the base moves by the same 30
                    // so the fraction carries into the next move.
                    MotionEvent.ACTION_MOVE -> {
                        val mTouchStartX: Float = event.rawX
                        val mTouchStartY: Float = event.rawY
                        var x = (mTouchStartX - mLastX).toInt()
                        var y = (mTouchStartY - mLastY).toInt()
                        Log.d("TAG", "打印x:$mTouchStartX \n打印y:$mTouchStartY")
                        layoutParams.x += x
                        layoutParams.y += y
                        mLastX += x
                        mLastY += y
                        mWindowManager.updateViewLayout(mFloatView, layoutParams)
                    }
                }
                // The event is consumed so the following move events reach this listener.
                return true
            }
        })
        try {
            // If adding the window fails, for example when overlay permission is not granted, the
            // error is printed and the overlay is not shown.
            mWindowManager.addView(mFloatView, layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initView(mFloatView: View?) {
        // One listener is shared by the name, description and avatar. It serializes mRootJoinobj
        // and opens "/chat/realChat" under the same "roomObj" key that onStartCommand reads.
        var click = View.OnClickListener {
            val jsonStr = GsonUtil.toJsonStr(mRootJoinobj!!)
            RouteUtils.routeNavigationResult("/chat/realChat")
                .withString("roomObj", jsonStr)
                .navigation()
        }
        val mFloatName = mFloatView?.findViewById<TextView>(R.id.mFloatName)
        val mFloatDesc = mFloatView?.findViewById<TextView>(R.id.mFloatDesc)
        val mFloatAvatar = mFloatView?.findViewById<ImageView>(R.id.mFloatAvatar)
        // The non-null assertions require the inflated layout to contain these three views.
        mFloatName!!.setOnClickListener(click)
        mFloatDesc!!.setOnClickListener(click)
        mFloatAvatar!!.setOnClickListener(click)
        mFloatView?.findViewById<View>(R.id.mCloseFloat)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The overlay is removed, then the service asks to stop; onDestroy and its
                // chatroom cleanup run only once the service is neither started nor bound.
                removeView(mFloatView)
                stopSelf();
            }
        })
        // Requires joinRoomBean to have been set by onStartCommand; the avatar is loaded from
        // headPortraitUrl.
        mFloatName.excludeNull(joinRoomBean!!.roomName)
        ImageUtil.loadImage(joinRoomBean!!.headPortraitUrl, mFloatAvatar)
    }

    fun showFloatWindow() {
    }


    private fun initCallBack() {
        ZegoChatroom.shared().addZegoChatroomCallback(mChatroomCallback)
    }

    /**
     总控制 =  Api

     */
    fun createChatroom(roomID: String, roomName: String, seatCount: Int) {
        // Null is passed as the SDK callback, so the result of creating the room is not observed
        // here.
        ZegoChatroom.shared().createChatroom(roomID, roomName, seatCount, null)
    }

    fun joinChatroom(roomID: String) {
        // Joining also passes a null callback, so the caller learns nothing about the outcome.
        ZegoChatroom.shared().joinChatroom(roomID, null)
    }

    fun leaveRoom() {
        ZegoChatroom.shared().leaveRoom()
    }


    fun takeSeatAtIndex(index: Int) {
        // The call returns at once; the SDK result reaches only the lambda, which reads isSuccess
        // and passes nothing back to the caller.
        ZegoChatroom.shared().takeSeatAtIndex(index) { resultCode -> resultCode.isSuccess }
    }

    fun leaveSeat() {
        // Same pattern as takeSeatAtIndex: the outcome stays inside the lambda.
        ZegoChatroom.shared().leaveSeat { resultCode -> resultCode.isSuccess }
    }

    fun muteSeat(isMute: Boolean, index: Int) {
        // Mutes or unmutes the seat at index according to isMute; the result is handled the same
        // way as the seat calls above.
        ZegoChatroom.shared().muteSeat(isMute, index) { resultCode -> resultCode.isSuccess }
    }


}
