/*
 * Sends live-room command messages through the chat service. On construction ARouter fills
 * iChatMsgProvider. sendQuitRoomCmd then wraps an anchor-quit subtype in a live-video message with
 * a fresh random id and sends it as a group command.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import java.util.UUID

import kotlin.jvm.JvmField

import timber.log.Timber

class ImlPkCmdProvider : IPkCmdProvider {
    override fun notifyLocalRoomStartPk() {
    }

    override fun sendPkRequest() {
    }

    override fun receivePkRequest() {
    }

    override fun sendAgreePkRequestCmdMsg() {
    }

    override fun sendCancelPkCmd() {
    }

    @Autowired
    @JvmField
    var iChatMsgProvider: IChatMsgProvider? = null

    init {
        // This runs the matching Autowired class. If no chat service is found, the field stays
        // null, and sendQuitRoomCmd sends nothing.
        ARouter.getInstance().inject(this)
    }

    override fun sendQuitRoomCmd(toChatUserName: String?) {
        var obj = TransportMsgRootObj()
        // A random UUID gives each command message its own id.
        obj.id = UUID.randomUUID().toString()

        var obj1 = TransportLiveObj()
        obj1.xdSubType=LiveMsgTypeEnum.ANCHOR_QUIT_ROOM.value

        obj.xdType=ChatMessageTypeEnum.LIVE_VIDEO.value
        obj.liveVideoBean = obj1

        // The trailing lambda runs as the success callback and only logs.
        iChatMsgProvider?.sendGroupCMDMsg(toChatUserName, obj) {
            Timber.tag("TAG")
            Timber.d("发送退出透传成功")
        }
    }
}
