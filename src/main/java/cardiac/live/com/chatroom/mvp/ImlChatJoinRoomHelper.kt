/*
 * Handles chat-room join and leave requests for the ARouter path. customInit must run first so
 * that validateJoinRoom can pass non-empty room ids to a ChatJoinRoomHelper. init injects the
 * message provider that leaving needs. requestLeaveRoom asks ChatModule to quit, sends each
 * returned member bean as a pass-through command message, and shows errors as a toast on the
 * foreground activity.
 */
package cardiac.live.com.chatroom.mvp

import android.content.Context

import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatJoinRoomHelper
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import timber.log.Timber

@Route(path = "/chatService/joinRoom", name = "聊天室加入房间")
class ImlChatJoinRoomHelper:IChatJoinRoomProvider {

    /**
     * Only customInit sets this, so until then validateJoinRoom does nothing for any room id.
     */
    var mChatHelper: ChatJoinRoomHelper? = null
    var activity: BaseActivity<*>? = null

    /**
     * init fills this through ARouter injection, and while it is null leaveRoom sends nothing and
     * logs nothing.
     */
    @JvmField
    @Autowired
    var mChatMsgProvider: IChatMsgProvider? = null

    override fun customInit(activity: BaseActivity<*>) {
        this.activity = activity
        mChatHelper = ChatJoinRoomHelper(activity)
    }

    /**
     * 验证是否需要密码
     */
    override fun validateJoinRoom(roomId: String?) {
        if (roomId.isNullOrEmpty()){
            Timber.tag("TAG").d("房间id为空")
            return
        }
        mChatHelper?.validateNeedPwd(roomId)
    }

    /**
     * 请求离开房间
     */
    override fun requestLeaveRoom(roomId: String?) {
        if (roomId.isNullOrEmpty()){
            Timber.tag("TAG").d("房间id为空")
            return
        }
        // The success callback sends one message for each non-null member bean, so one quit can
        // produce zero, one or two messages.
        ChatModule.requestQuitRoom(roomId,{
            it?.messageMemberBean?.let {bean ->
                leaveRoom(TransportRootContainerObjEvent(bean))
            }
            it?.messageMemberBean2?.let { bean ->
                leaveRoom(TransportRootContainerObjEvent(bean))
            }
        }){ error ->
            if (error.isNullOrEmpty()) return@requestQuitRoom
            // An error is not shown when it contains 509 together with http or https in any letter
            // case: "509 HTTP error" shows nothing, while "room closed" is toasted.
            if (!(error.contains("509") && (error.contains("https",true) || error.contains("http",true)))) {
                ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let { ActivityCompat -> ToastUtils.showToast(ActivityCompat,error)}
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----null")
            }
        }
    }

    /**
     * 根据目标类型发送单人或群组透传消息
     */
    private fun leaveRoom(event: TransportRootContainerObjEvent) {
        if (event.bean == null) {
            return
        }
        val bean = event.bean
        // Only the exact string USERS picks the single-user send, and any other value, null
        // included, goes to the group send with the same receiverId.
        if (bean!!.targetTypeEnum == "USERS") {
            mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(bean.receiverId, bean.rootObj) {
                Timber.tag("TAG").d("sendMsgRoomProvider: 普通单人透传消息发送成功")
            }
        } else {
            mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(bean.receiverId, bean.rootObj) {
                Timber.tag("TAG").d("sendMsgRoomProvider: 普通群组透传消息发送成功")
            }
        }
    }

    override fun init(context: Context?) {
        // ARouter runs the matching injector, which sets mChatMsgProvider, and without this call
        // leave messages are never sent.
        ARouter.getInstance().inject(this)
    }

}
