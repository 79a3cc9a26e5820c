/*
 * Connects a chat-room screen to three back ends: the Hyphenate IM chat room (EMClient), a voice
 * service reached through a FloatVoiceBinder, and REST endpoints reached through Retrofit and
 * RxJava. Instance members keep per-screen state: the mute flag, the mic-up flag and the bound
 * voice binder. Calls must be bracketed by init and destroy so the event-bus subscriber is
 * registered only while the screen lives, and the binder must be assigned before any method that
 * dereferences it with !!. Companion functions are stateless: each one creates a ChatRoomApi, runs
 * on the IO scheduler, delivers on the main thread, and sends status 200 to success and anything
 * else to error. Messages shown to the user go through checkCode, which drops empty text and 509
 * messages that contain links.
 */
package cardiac.live.com.chatroom.mvp.model

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.ChatRankBean
import cardiac.live.com.chatroom.bean.DialogUserBean
import cardiac.live.com.chatroom.bean.HeartBean
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.MicupSuccessBean
import cardiac.live.com.chatroom.bean.OnlineBean
import cardiac.live.com.chatroom.bean.SpeechBean
import cardiac.live.com.chatroom.bean.TwoMessageBean
import cardiac.live.com.chatroom.bean.ValidatePwdBean
import cardiac.live.com.chatroom.bean.WaitRerifyBean
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.event.UpMicroPhoneEvent
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

// The response beans name their status statusCode; this module reads it as code.
private val BaseBean.code get() = statusCode
private val BaseProviderBean.code get() = statusCode
/**
 * The star projection lets this one alias serve a RespBaseBean with any payload type.
 */
private val RespBaseBean<*>.code get() = statusCode
private val JoinRoomBean.code get() = statusCode
private val ValidatePwdBean.code get() = statusCode
private val ChatRankBean.code get() = statusCode
private val DialogUserBean.code get() = statusCode
private val WaitRerifyBean.code get() = statusCode
private val OnlineBean.code get() = statusCode

/**
 * Takes a FragmentActivity, so every checkCode call made on mContext has an Activity receiver, and
 * IM errors can be moved onto its UI thread.
 */
class ChatModule(var mContext: FragmentActivity) {

    //是否麦克风闭麦
    var muteAudio: Boolean = false

    //是否已经上麦
    var alreadyMicUp = false

    /**
     * Null until a caller assigns it. joinQiNiuRoom, quitQiniuRoom, muteLocalAudio, upMicroPhone
     * and downMicroPhone use !! and throw NullPointerException if the binder is still null;
     * kickOut uses ?. and does nothing in that case.
     */
    var mFloatVoiceBinder: FloatingVoiceService.FloatVoiceBinder? = null

    /**
     * Registration is what lets requestUpMicroPhoneEvent receive UpMicroPhoneEvent; pair each init
     * with a destroy so the bus does not keep holding this module.
     */
    fun init() {
        //注册
        BusUtil.registe(this)
    }

    /**
     * 加入IM聊天室
     */
    fun joinImRoom(roomId: String?, success: () -> Unit = {}) {
        // If the join fails, onError shows the error message on the main thread; success never
        // runs.
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, object : EMValueCallBack<EMChatRoom> {
            // success runs directly on the thread the SDK calls back on, unlike onError, which
            // hops to the UI thread; a caller that touches views must switch threads itself.
            override fun onSuccess(value: EMChatRoom?) {
                success()
            }

            override fun onError(error: Int, errorMsg: String?) {
                Timber.e("joinChatRoom error $error $errorMsg")
                // When errorMsg is null, the numeric code is shown instead; for example, error 2
                // with a null message produces the toast "2".
                mContext.runOnUiThread { mContext.checkCode(errorMsg ?: error.toString()) }
            }
        })
    }

    /**
     * 加入七牛云房间
     */
    fun joinQiNiuRoom(roomId: String?) {
        // Passes the room id through unchanged; the IM join in joinImRoom is a separate call.
        mFloatVoiceBinder!!.joinQiNiuRoom(roomId)
    }

    /**
     * 退出IM聊天室
     */
    fun quitImRoom(toChatUsername: String?) {
        // The argument is used as the chat room id for leaveChatRoom, not as a user name.
        EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername)
    }

    /**
     * 退出七牛云房间
     */
    fun quitQiniuRoom() {
        // Leaves only the voice room; quitImRoom must be called separately to leave the IM room.
        mFloatVoiceBinder!!.quitQiniuRoom()
    }


    /**
     * 页面销毁时调用
     */
    fun destroy() {
        //取消注册
        BusUtil.unRegiste(this)
    }

    /**
     * 麦克风静音
     * @param muteAudioParams
     */
    fun muteLocalAudio(muteAudioParams: Boolean? = null) {
        // A null argument toggles the flag and an explicit value sets it. For example, with
        // muteAudio false, muteLocalAudio() makes it true, and muteLocalAudio(false) keeps it
        // false. The flag is stored before the binder is told, so restoreMuteVoice can reapply it
        // later.
        muteAudio = if (muteAudioParams != null) {
            muteAudioParams
        } else {
            !muteAudio
        }
        //设置静音
        mFloatVoiceBinder!!.muteLocalAudio(muteAudio)
    }

    /**
     * 上麦初始化
     */
    fun upMicroPhone(index: Int) {
        // The flag is set to true before the binder is called; downMicroPhone is the only method
        // here that sets it back to false.
        alreadyMicUp = true
        //七牛云设置角色
        mFloatVoiceBinder!!.upMicroPhone(index)
    }

    fun kickOut(userId: String, userName: String) {
        // Unlike the other binder delegates, this one is a no-op when no binder is bound.
        mFloatVoiceBinder?.kickOut(userId, userName)
    }

    /**
     * 下麦
     */
    fun downMicroPhone() {
        // Clears the local mic-up flag first, then tells the voice service to leave the seat.
        alreadyMicUp = false
        mFloatVoiceBinder!!.downMicroPhone()
    }

    /**
     * 关注
     */
    @SuppressLint("CheckResult")
    fun follow(memberId: String, success: () -> Unit, error: (String?) -> Unit) {
        // Non-200 replies call error with the server message but show no toast. A thrown failure,
        // such as a network error, calls error and then also shows a toast through checkCode.
        RetrofitManager.getRetrofit()
            .create(ChatRoomApi::class.java)
            .follow(memberId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 200) success() else error(it.message)
            }, Consumer {
                error.invoke(it.message)
                mContext.checkCode(it.message)
            })
    }


    /**
     * Uses EventBus's default thread mode, so the handler runs on whichever thread posted the
     * event; it is delivered only between init and destroy.
     */
    @Subscribe
    fun requestUpMicroPhoneEvent(event: UpMicroPhoneEvent) {
        // On success the server message is shown even though the request succeeded. Then each of
        // the two member objects that is present is re-posted as its own
        // TransportRootContainerObjEvent, and a missing one is skipped. On failure, only the
        // message is shown.
        requestUpMicroPhone(event.roomId, event.seatId, { bean ->
            bean?.message?.apply { mContext.checkCode(this) }
            bean?.data?.messageMemberBean1?.apply { BusUtil.postEvent(TransportRootContainerObjEvent(this)) }
            bean?.data?.messageMemberBean2?.apply { BusUtil.postEvent(TransportRootContainerObjEvent(this)) }
        }, { mContext.checkCode(it) })
    }

    /**
     * Passes the stored flag explicitly so the binder receives the current state again instead of
     * toggling it; for example, with muteAudio true, the voice service is muted again.
     */
    fun restoreMuteVoice() {
        muteLocalAudio(muteAudio)
    }

    /**
     * 提示信息，包含509且带有链接的信息不提示
     */
    private fun Context.checkCode(message: String?) {
        // Null or empty messages are dropped without a toast or a log.
        if (message.isNullOrEmpty()) return
        // The 509 test matches any substring and the link test ignores case. A message containing
        // both "509" and "HTTP" anywhere is dropped, while one containing "509" and no http text
        // is still shown.
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) return
        // The toast needs an Activity; a non-Activity receiver falls back to the app's foreground
        // activity.
        if (this is Activity) {
            ToastUtils.showToast(this, message)
        } else {
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            // With no foreground activity, nothing is shown and only the log line below records
            // the message's receiver.
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            // Timber.tag applies only to the next log call, so it must stay directly before
            // Timber.e.
            Timber.tag("TAG")
            Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$this")
        }
    }

    /**
     * Callable without a module instance. Each call builds a fresh ChatRoomApi proxy, and the
     * Disposable returned by subscribe is discarded, so none of these requests can be cancelled
     * from here.
     */
    companion object {
        /**
         * 获取房间排行榜
         */
        fun getChatRankList(roomId: String?, success: (MutableList<ChatRankBean.DataBean.ListBean>) -> Unit, error: (String?) -> Unit) {
            // Fixed arguments follow roomId. On 200 the whole list is passed to success as is,
            // including when it is empty.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .getChatRankList(roomId, 1, 3, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data.list) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 请求加入房间
         *
         * @param roomId
         * @param success
         * @param error
         */
        fun requestJoinRoom(roomId: String?, pwd: String ? = "", success: (JoinRoomBean) -> Unit, error: (String?) -> Unit) {
            // pwd defaults to an empty string when omitted, but a caller passing null explicitly
            // sends null. Success receives the whole JoinRoomBean, not only its data.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .joinRoom(roomId, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 获取房间详情
         *
         * @param roomId
         * @param success
         * @param error
         */
        fun getRoomDetail(roomId: String?, success: (JoinRoomBean) -> Unit, error: (String?) -> Unit) {
            // Delivers the same JoinRoomBean type as requestJoinRoom, so callers can handle both
            // responses with the same code.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .find(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 请求退出房间
         *
         * @param roomId
         * @param success
         * @param error
         */
        fun requestQuitRoom(roomId: String?, success: (TwoMessageBean) -> Unit, error: (String?) -> Unit) {
            // Only the data payload of the reply reaches success.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .quitRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 请求上麦
         */
        fun requestUpMicroPhone(roomId: String?, seatId: String?, success: (MicupSuccessBean) -> Unit, error: (String?) -> Unit) {
            // Success receives the full MicupSuccessBean, which requestUpMicroPhoneEvent reads for
            // its message and the two member objects.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .upMicroPhone(roomId, seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 请求下麦
         */
        fun requestDownMicroPhone(roomId: String?,seatId: String?, success: (BaseProviderBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // Success receives only the data part of the BaseProviderBean reply.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .downMicroPhone(roomId,seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }


        /**
         * 修改房间模式
         *
         * @param roomId
         * @param success
         * @param error
         */
        fun updateRoomModel(roomId: String?, model: Int, success: () -> Unit, error: (String?) -> Unit) {
            // model is passed to the server without any range check here.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .updateRoomModel(roomId, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success() else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 解锁房间
         *
         * @param roomId
         * @param success
         * @param error
         */
        fun decryptRoom(roomId: String?, success: () -> Unit, error: (String?) -> Unit) {
            // Success takes no arguments; the reply body is used only for its code and message.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .decryptRoom(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success() else error(it.message)
                }, { error(it.message) })
        }

        /**
         * @param roomId
         * @param type（1-全部静音，2-全部音乐)
         * */
        fun setupMicroStatus(roomId: String?, type: Int, success: () -> Unit, error: (String?) -> Unit) {
            // type is forwarded without validation; values other than the documented ones reach
            // the server unchanged.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .setupMicroModel(roomId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success() else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 开启心动值
         * @param roomId
         * */
        fun openHeartValue(roomId: String?, success: (HeartBean) -> Unit, error: (String?) -> Unit) {
            // Opening and closing both deliver a HeartBean, taken from the reply's data field.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .openHeartValue(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 关闭心动值
         * @param roomId
         * */
        fun closeHeartValue(roomId: String?, success: (HeartBean) -> Unit, error: (String?) -> Unit) {
            // Same flow as openHeartValue, but calls the closing endpoint instead.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .closeHeartValue(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 验证房间密码
         */
        fun validateRoomPwd(roomId: String?, success: (ValidatePwdBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // Sends only the room id through validateNeedPwd; no password value is part of this
            // request.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .validateNeedPwd(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 添加房间管理员
         */
        fun addManager(roomId: String?, memberId: String?, success: (TwoMessageBean) -> Unit, error: (String?) -> Unit) {
            // Success receives the TwoMessageBean payload from the reply's data field.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .addManager(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 移除房间管理员
         */
        fun removeManager(roomId: String?, memberId: String?, success: (TwoMessageBean) -> Unit, error: (String?) -> Unit) {
            // Uses the deleteManager endpoint; success gets the TwoMessageBean from data.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .deleteManager(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 添加房间黑名单
         */
        fun addBlackList(roomId: String?, memberId: String?, success: (TwoMessageBean) -> Unit, error: (String?) -> Unit) {
            // Success receives data as a TwoMessageBean, the same as addManager.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .addBlackList(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 移除房间黑名单
         */
        fun removeBlack(roomId: String?, memberId: String?, success: () -> Unit, error: (String?) -> Unit) {
            // Unlike addBlackList, success here receives no payload.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .deleteBlackPerson(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success() else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 管理员禁止上麦
         */
        fun banSit(seatId: String?, success: (BaseProviderBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // Identified only by seatId; no room id is sent.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .banSitdown(seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 管理员取消禁止上麦
         */
        fun cancelBanSitdown(seatId: String?, success: (BaseProviderBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // The reverse of banSit, also identified only by seatId.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .cancelBanSitdown(seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 管理员强制下麦
         */
        fun makeSeatMicroDown(seatId: String?, success: (BaseProviderBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // Acts on a seat rather than a member, so the server decides who is removed from it.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .makeSeatMicroDown(seatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 管理员禁言
         */
        fun banSpeak(roomId: String?, memberId: String?, success: (SpeechBean) -> Unit, error: (String?) -> Unit) {
            // Success receives the SpeechBean from data.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .banSpeak(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 去除禁言
         */
        fun cancelBanSpeak(roomId: String?, memberId: String?, success: (SpeechBean) -> Unit, error: (String?) -> Unit) {
            // The reverse of banSpeak, with the same argument and result shapes.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .cancelBanSpeak(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 踢人出房间
         */
        fun makeUserOut(roomId: String?, memberId: String?, success: (TwoMessageBean) -> Unit, error: (String?) -> Unit) {
            // Success receives data as a TwoMessageBean.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .makeUserOut(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 根据用户id和房间id获取用户信息
         */
        fun getDialogMemberInfo(roomId: String?, memberId: String?, success: (DialogUserBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // Both ids are sent, so the same member can return different data in different rooms.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .getDialogMemberInfo(roomId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 管理员发出上麦邀请
         */
        fun makeUserMicroUp(id: String?, success: (BaseProviderBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // The single id is forwarded as is to makeUserMicroUp.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .makeUserMicroUp(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 管理员取消上麦邀请
         */
        fun refuseUserMicroUp(roomId: String?, success: (BaseProviderBean.DataBean) -> Unit, error: (String?) -> Unit) {
            // Sends the room id only, with no member or seat id.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .refuseUserMicroUp(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }

        /**
         * 获取待审核列表
         */
        fun getWaitRerifyList(roomId: String?, success: (MutableList<WaitRerifyBean.DataBean>) -> Unit, error: (String?) -> Unit) {
            // The list from data goes to success unchanged, and may be empty.
            RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .getWaitRerifyList(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == 200) success(it.data) else error(it.message)
                }, { error(it.message) })
        }
    }

    //上麦状态
    val MICROPHONE_UP = 1
    //下麦状态
    val MICROPHONE_DOWN = 2

    /**
     * Starts as MICROPHONE_DOWN (2). The methods in this class keep mic state in alreadyMicUp and
     * do not write this field.
     */
    var microPhoneStatus = MICROPHONE_DOWN
}
