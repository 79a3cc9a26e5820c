/*
 * Keeps a voice chat-room session running in a background service and shows a draggable overlay
 * bubble for it. onStartCommand either asks to leave the room and stops on the leave action, or
 * parses the room JSON extra, sets up the chatroom SDK once, and leaves the old room when the room
 * id changes. Bound screens control seats, mute, joining and leaving, kick-outs and background
 * music through FloatVoiceBinder, which forwards each call to the service. SDK callbacks mostly
 * log, but one login failure code makes the service create the room, and sound-level updates are
 * reposted as volume events. onDestroy leaves the room, detaches the listener and releases the
 * shared SDK only if setup ran.
 */
package cardiac.live.com.chatroom.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.VoiceVolumeChangedEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.GetAppIdConfig
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zego.chatroom.ZegoChatroom
import com.zego.chatroom.callback.ZegoChatroomCallback
import com.zego.chatroom.callback.ZegoSeatUpdateCallback
import com.zego.chatroom.entity.ZegoChatroomSeat
import com.zego.chatroom.entity.ZegoChatroomUser
import com.zego.chatroom.manager.entity.ResultCode
import com.zego.chatroom.manager.musicplay.ZegoMusicResource
import com.zego.chatroom.manager.room.ZegoUserLiveQuality
import com.zego.zegoliveroom.ZegoLiveRoom

import kotlin.jvm.JvmField

import pushlish.tang.com.commonutils.others.StringUtils

import timber.log.Timber

/**
 * Registers itself as the chatroom SDK listener in initChatRoom, so the callback overrides at the
 * end run on SDK events from then until onDestroy.
 */
class FloatingVoiceService : Service() ,ZegoChatroomCallback {


    private val TAG = FloatingVoiceService::class.java.simpleName

    private var mUser: ZegoChatroomUser? = null

    private var mContext: Context? = null

    /**
     * The last room parsed from a start intent. initBeforeReplaceRoom compares the next room
     * against it, and getRoomDetail uses its data id.
     */
    var mRootJoinobj: JoinRoomBean? = null //详情数据

    /**
     * Shortcut to mRootJoinobj.data. It supplies the id for leave requests, the name and avatar
     * for the overlay, and the fallback room fields for the login handler.
     */
    var joinRoomBean:JoinRoomBean.DataBean? = null

    /**
     * Set by ARouter.inject in onCreate through the injector class. If it stays null, the ?. calls
     * skip the leave requests without error.
     */
    @JvmField
    @Autowired
    var mChatJoinRoomHelper: IChatJoinRoomProvider? = null


     /**
      * Dispatches on the "action" string extra. The leave action requests leaving the current room
      * when an id is known and then stops the service. Any other or missing action hands the
      * intent to init as a room switch, and a null intent does nothing.
      */
     override fun onStartCommand(intent: Intent?,flags:Int,startId:Int):Int{

        if (intent != null) {
            when(intent.getStringExtra("action")){
                "float_service_action_leave"->{
                    //点击取消
                    if(joinRoomBean?.id.isNullOrBlank()){
                        stopSelf()

                    }else{
                        // The blank check above guarantees the id is non-null here, so the !!
                        // cannot throw.
                        mChatJoinRoomHelper?.requestLeaveRoom(joinRoomBean?.id!!)

                        stopSelf()
                    }
                }
                else-> { init(intent) }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Guards the one-time user and SDK setup. onDestroy also reads it, so teardown only runs if
     * setup happened.
     */
    var hasInited = false
    /**
     * Order matters here. initData must build mUser before initChatRoom passes it to setupContext.
     * initBeforeReplaceRoom must run before mRootJoinobj is overwritten, because it compares the
     * old and new ids.
     */
    private fun init(intent: Intent){
        Timber.tag(TAG)
        Timber.d("onstartCommand")

        if(!hasInited){
            hasInited = true

            initData()
            initChatRoom()
        }


        //强制转型
        val intentRoomObj = intent.getStringExtra("roomObj")
        // The roomObj extra holds the room JSON; its data field supplies the id, name and avatar
        // used later.
        val roomObj = GsonUtil.toJsonObject(intentRoomObj,JoinRoomBean::class.java)
        initBeforeReplaceRoom(roomObj)
        mRootJoinobj = roomObj
        joinRoomBean = mRootJoinobj?.data
        Timber.tag(TAG)
        Timber.d("打印floatService：$intentRoomObj")

        // Removes any overlay still showing from an earlier room; a new one is added only when a
        // client calls showFloatWindow.
        removeView(mFloatView)
    }

    override fun onCreate() {
        super.onCreate()
        // Fills the @Autowired field before any start command arrives, so the leave paths can use
        // the provider.
        ARouter.getInstance().inject(this)

    }

    /**
     * setupContext takes the context, the user, the app id and the sign, so initData must have run
     * first. Outside debug builds, a domain config is set before the shared instance is first
     * used, and setUseTestEnv picks the test environment in debug builds.
     */
    private fun  initChatRoom(){
        //配置语聊房环境
        //appId + appKey + userID + userName
        var ret = ZegoChatroom.setupContext(mContext,mUser,0L /* Zego app id */,GetAppIdConfig.APPSIGN2ChatRoom)
        if(!NetConstant.debugResult){
            ZegoLiveRoom.setConfig("init_domain_name=conf.voice.example")
        }
        ZegoChatroom.setUseTestEnv(NetConstant.debugResult) //正试/测试环境

        ZegoChatroom.shared()
        Timber.tag(TAG)
        Timber.d("语聊房 初始化$ret")
        // From here on this service receives every room, seat, login and sound-level event until
        // onDestroy removes it.
        ZegoChatroom.shared().addZegoChatroomCallback(this)
    }

    /**
     * Builds the local chatroom user from stored preferences; missing keys give an empty id and
     * name.
     */
    private fun initData() {
        mContext = this
        mUser = ZegoChatroomUser()
        mUser ?: return
        mUser!!.userID = userId

        mUser?.userName = userNickName


    }

    /**
     * Read from shared preferences on each access, so onSoundLevelUpdate compares against the id
     * stored at that moment.
     */
    private val userId: String
        get() = getSharePrefrences().getString("id", "")
    private val userNickName: String
        get() = getSharePrefrences().getString("nickname", "")


    /**
     * 加入即离开房间 特殊
     */
    private fun initBeforeReplaceRoom(newRoom: JoinRoomBean) {

        // Leaves only when a previous room exists and the ids differ. For example, previous "a"
        // and new "b" leaves the room, while previous "a" and new "a", or a first start, keeps the
        // session.
        if (mRootJoinobj != null  && newRoom.data.id!= mRootJoinobj?.data?.id  ){

            //前后id不等，先离开当前踢出
            Timber.tag(TAG)
            Timber.d("newRoom: ${newRoom.data.id}")
            ZegoChatroom.shared().leaveRoom()
        }
    }


    /**
     * Teardown runs in the reverse order of setup: leave the room, unregister this listener, then
     * release the shared SDK. It is skipped when setup never ran, for example when a service only
     * got the leave action.
     */
    override fun onDestroy() {
        super.onDestroy()
        //关闭语聊房
        if(hasInited){
            ZegoChatroom.shared().leaveRoom()
            //移除语聊房通知
            ZegoChatroom.shared().removeZegoChatroomCallback(this)
            //释放语聊房SDK资源
            ZegoChatroom.releaseShared()
            Timber.tag(TAG)
            Timber.d("service服务停止")

        }

        removeView(mFloatView)
    }

    override fun onBind(intent: Intent): IBinder? {
        return FloatVoiceBinder(this)
    }

    /**
     * Returned from onBind. Each method forwards to the service, so bound screens control the room
     * through it. The binder holds a reference to the service for as long as a client keeps it.
     */
    open class FloatVoiceBinder(var mService: FloatingVoiceService) : Binder() {

        fun createChatroom(roomId: String, roomName: String, seat: Int) {
            mService.createChatroom(roomId,roomName,seat)
        }

        fun showFloatWindow() {
            mService.showFloatingWindow()
        }


        fun muteLocalAudio(muteAudio: Boolean) {
            mService.muteLocalAudio(muteAudio)
        }

        /**
         * Goes through leaveRoom, which gives up the seat first and then leaves the room.
         */
        fun quitQiniuRoom() {
            mService.leaveRoom()
        }


        fun joinQiNiuRoom(roomId: String?) {
            mService.joinRoom(roomId)
        }


        fun upMicroPhone(index:Int) {
            mService.upMicroPhone(index)
        }

        fun downMicroPhone() {
            mService.downMicroPhone()
        }

        fun kickOut(userId: String, userName:String) {
            mService.kickOut(userId,userName )
        }

        /**
         * A null path is dropped here, so the service's playMusic only ever gets a non-null file.
         */
        fun playMusic(filePath:String?) {

            if (filePath != null) {
                mService.playMusic(filePath)

            }
        }

        fun stopPlayMusic() {
            mService.stopPlayMusic()
        }

        fun isPlaying():Boolean {
           return mService.isPlaying()
        }


    }

    /**
     * 踢人下麦
     */
    private fun kickOut(userId: String, userName: String) {
        // The SDK picks the target from this user object; the completion result is not acted on.
        var user = ZegoChatroomUser()
        user.userID = userId
        user.userName = userName
        ZegoChatroom.shared().kickOut(user,object :ZegoSeatUpdateCallback{
            override fun onCompletion(resultCode: ResultCode?) {

            }
        })
    }


    private fun isPlaying():Boolean{
        return ZegoChatroom.shared().musicPlayer.isPlaying

    }
    /**
     * 停止播放
     */
    private fun stopPlayMusic() {
        ZegoChatroom.shared().musicPlayer.stop()
    }

    /**
     * 播放音乐
     */
    private fun playMusic(filePath: String) {

        // Stopping first and replacing the playlist means each call plays only the given file,
        // from the start, instead of adding it to the previous list.
        ZegoChatroom.shared().musicPlayer.stop()

        val playList = mutableListOf(ZegoMusicResource(filePath, "music"))

        ZegoChatroom.shared().musicPlayer.setPlayList(playList)
        ZegoChatroom.shared().musicPlayer.play()
    }



    private fun createChatroom(roomId: String, roomName: String,seat:Int) {
        ZegoChatroom.shared().createChatroom(roomId,roomName ,seat, null)
    }

    fun muteLocalAudio(muteAudio: Boolean) {
        Timber.tag(TAG)
        Timber.d("静音$muteAudio")
        ZegoChatroom.shared().muteMic(muteAudio)

    }


    /**
     * leaveSeat reports through a callback, but leaveRoom is issued right away rather than from
     * that callback.
     */
    fun leaveRoom() {
        //结束直播之前释放麦位
        downMicroPhone()
        ZegoChatroom.shared().leaveRoom()

    }

    /**
     * 加入的语聊房间ID
     */

    fun joinRoom(roomId: String?) {

        // An empty id shows a toast on the foreground activity, if any, instead of joining. The
        // join log below runs in both cases.
        if (!StringUtils.isEmpty(roomId)) {
            ZegoChatroom.shared().joinChatroom(roomId, null)
        } else {
            val message = "房间ID为空"
            if (message.isNotEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                if (activity != null) {
                    ToastUtils.showToast(activity, message)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")
            }
        }

        Timber.tag(TAG)
        Timber.d("加入房间:$roomId")

    }

    /**
     * 上麦
     */
    fun upMicroPhone(index:Int = 0) {
        // A failed take-seat is only logged, with the SDK message; no retry follows.
        ZegoChatroom.shared().takeSeatAtIndex(index,object : ZegoSeatUpdateCallback {
            //    直播之前调用上麦接口上麦
            override fun onCompletion(resultCode: ResultCode) {
                if(!resultCode.isSuccess) {
                    Timber.tag(TAG)
                    Timber.d("上麦失败"+resultCode.msg)
                }

            }
        })
    }

    /**
     * 下麦
     */
    fun downMicroPhone() {
        ZegoChatroom.shared().leaveSeat(object : ZegoSeatUpdateCallback {
            override fun onCompletion(resultCode: ResultCode) {
                if(!resultCode.isSuccess) {
                    Timber.tag(TAG)
                    Timber.d("下麦失败:"+resultCode.msg)
                }

            }
        })
    }


    private fun showFloatingWindow() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //如果已经开启了悬浮窗权限
            if (Settings.canDrawOverlays(this)) {
                addWindow()
            } else {
                addWindow()
            }
        } else {
            //直接添加 6.0 以下默认开启悬浮窗权限
            addWindow()
        }
    }

    /**
     * Each call inflates a new overlay and stores it in mFloatView, which removeView later takes
     * down.
     */
    private fun addWindow() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mFloatView = View.inflate(applicationContext, R.layout.float_chat_service_layout, null)
        initView(mFloatView)

        val layoutParams = WindowManager.LayoutParams()


        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {

            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

        // The window is neither focusable nor touch-modal, so touches outside the bubble and key
        // input reach the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.format = PixelFormat.RGBA_8888

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Starting position in pixels; the drag handler adds its deltas to these values.
        layoutParams.x = 300
        layoutParams.y = 300
        mFloatView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mLastX = event.rawX//获取触摸事件触摸位置的原始X坐标
                        mLastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val x = event.rawX
                        val y = event.rawY
                        // Example: last raw X is 100 and the new one is 112.7, so movedX is 12.
                        // The window moves 12 px and mLastX becomes 112, which carries the 0.7
                        // remainder into the next event.
                        val movedX = (x - mLastX).toInt()
                        val movedY = (y - mLastY).toInt()
                        Log.d("TAG", "打印x:$x \n打印y:$y")
                        layoutParams.x += movedX
                        layoutParams.y += movedY

                        mLastX += movedX
                        mLastY += movedY
                        //更新悬浮球控件位置
                        windowManager.updateViewLayout(mFloatView, layoutParams)
                    }
                    else -> {
                    }
                }
                // The event is consumed so the following move events reach this listener.
                return true
            }
        })

        // addView can throw, for example without overlay permission; the exception is only
        // printed, and mFloatView stays set.
        try {
            windowManager.addView(mFloatView, layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var mFloatView: View? = null

    /**
     * Raw screen coordinates of the last touch handled, shared between ACTION_DOWN and
     * ACTION_MOVE.
     */
    var mLastX: Float = 0.toFloat()
    var mLastY: Float = 0.toFloat()

    /**
     * Fetches the current room and, on success, opens the chat screen with the room turned back
     * into JSON; with no room id it returns early. An error is shown as a toast unless its text
     * contains "509" together with "http" or "https".
     */
    private fun getRoomDetail() {
        val id = mRootJoinobj?.data?.id?:return
        ChatModule.getRoomDetail(id, success = {

            val roomObj = GsonUtil.toJsonStr(it)

            RouteUtils.routeNavigationResult("/chat/realChat")
                .withString("roomObj",roomObj )
                .navigation()

        }, error = {
            if (!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))) {
                var activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                if (activity != null) {
                    ToastUtils.showToast(activity, it)
                }


                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----null")

            }
        })


    }

    /**
     * Taps on the name, description or avatar open the room detail. The close button asks the
     * provider to leave, removes the bubble and stops the service. The !! reads require both the
     * view and joinRoomBean to be non-null.
     */
    private fun initView(floatView: View?) {

        val onClickListener:View.OnClickListener = View.OnClickListener {
            getRoomDetail()
        }

        val joinRoomName  = floatView?.findViewById<TextView>(R.id.mFloatName)
        val roomTips = floatView?.findViewById<TextView>(R.id.mFloatDesc)
        val headPortrait = floatView?.findViewById<ImageView>(R.id.mFloatAvatar)

        joinRoomName!!.setOnClickListener (onClickListener )

        roomTips!!.setOnClickListener (onClickListener )

        headPortrait!!.setOnClickListener (onClickListener )


        floatView?.findViewById<View>(R.id.mCloseFloat)?.setOnClickListener(View.OnClickListener {
            // onDestroy calls removeView on this same view again; the try/catch in removeView
            // absorbs that second removal.
            mChatJoinRoomHelper?.requestLeaveRoom(joinRoomBean?.id)

            removeView(floatView)
            stopSelf()

        })

        joinRoomName.excludeNull(joinRoomBean!!.roomName)
        ImageUtil.loadImage(joinRoomBean!!.headPortraitUrl, headPortrait)

    }

    /**
     * The parameter shadows the field, so callers choose which view to remove. Errors such as
     * removing a view that was never attached are printed and ignored.
     */
    private fun removeView(mFloatView: View?) {
        if (mFloatView != null) {
            try {
                val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                manager.removeViewImmediate(mFloatView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * These callbacks only log; only the login and sound-level handlers below change behaviour.
     */
    override fun onLiveExtraInfoUpdate(user: ZegoChatroomUser?, extraInfo: String?) {
        Timber.tag(TAG)
        Timber.d("上麦者直播额外信息更新回调")
    }

    override fun onUserKickOut(fromUser: ZegoChatroomUser?, toUser: ZegoChatroomUser?, index: Int) {

        Timber.tag(TAG)
        Timber.d("麦位操作回调 -- 抱人下麦")
    }

    override fun onUserTakeSeat(user: ZegoChatroomUser?, index: Int) {
        Timber.tag(TAG)
        Timber.d("麦位操作回调 -- 上麦 $index")

    }

    override fun onSeatMute(fromUser: ZegoChatroomUser?, isMute: Boolean, index: Int) {

        Timber.tag(TAG)
        Timber.d("麦位操作回调 -- 禁麦、解禁 $index - $isMute")
    }

    override fun onUserLeaveSeat(user: ZegoChatroomUser?, index: Int) {
        Timber.tag(TAG)
        Timber.d("麦位操作回调 -- 下麦 $index ")
    }

    override fun onLoginEventOccur(event: Int, status: Int, errorCode: ResultCode?) {
        Timber.tag(TAG)
        Timber.d("语聊房登录状态、事件回调 ${errorCode?.isSuccess} - ${errorCode?.msg} code: ${errorCode?.code}")
        // On a failed login with code 62031003, creates the room from joinRoomBean's qiniuRoomId
        // and roomName with 9 seats. Nothing happens if either value is null.
        if(errorCode?.isSuccess == false && errorCode?.code == 62031003){
            var roomId = joinRoomBean?.qiniuRoomId
            var roomName = joinRoomBean?.roomName
            if(roomId!= null && roomName!=null)
                createChatroom(roomId,roomName ,9)
        }
    }

    override fun onAutoReconnectStop(reason: Int) {
        Timber.tag(TAG)
        Timber.d("语聊房登录重连终止回调")
    }

    override fun onUserPickUp(fromUser: ZegoChatroomUser?, toUser: ZegoChatroomUser?, index: Int) {

        Timber.tag(TAG)
        Timber.d("抱人上麦操作执行成功后会触发该回调")

    }

    override fun onSeatsUpdate(seats: MutableList<ZegoChatroomSeat>?) {
        Timber.tag(TAG)
        Timber.d("麦位更新回调(全量更新)")

    }


    override fun onAVEngineStop() {
        Timber.tag(TAG)
        Timber.d("SDK 音视频引擎停止工作。")
    }

    override fun onLiveQualityUpdate(user: ZegoChatroomUser?, quality: ZegoUserLiveQuality?) {
        Timber.tag(TAG)
        Timber.d("上麦者直播质量回调")

    }

    override fun onLiveStatusUpdate(user: ZegoChatroomUser?, liveStatus: Int) {

        Timber.tag(TAG)
        Timber.d("上麦者直播连接状态更新回调")
    }

    override fun onSeatClose(fromUser: ZegoChatroomUser?, isMute: Boolean, index: Int) {

        Timber.tag(TAG)
        Timber.d("语聊房麦位操作回调--封麦、解封 禁麦、解禁 $index - $isMute")
    }

    override fun onSoundLevelUpdate(user: ZegoChatroomUser?, soundLevel: Float) {

        Timber.tag(TAG)
        Timber.d("上麦者音量更新回调 user: ${user?.userName} soundLevel: $soundLevel")
        if(user != null){
            // While the mic is muted, the local user's level is posted as 0. Example: the muted
            // local user at 35.0 posts 0.0, while another user at 35.0 posts 35.0.
            if(ZegoChatroom.shared().isMuteMic && user.userID == userId){
                BusUtil.postEvent(VoiceVolumeChangedEvent(user.userID,0.0))
            }else{
                BusUtil.postEvent(VoiceVolumeChangedEvent(user.userID,soundLevel.toDouble()))

            }
        }

    }

    /**
     * Seat changes are only logged; the service keeps no seat state of its own.
     */
    override fun onUserChangeSeat(user: ZegoChatroomUser?, fromIndex: Int, toIndex: Int) {
        Timber.tag(TAG)
        Timber.d("麦位操作回调 -- 换麦 ")
    }

}
