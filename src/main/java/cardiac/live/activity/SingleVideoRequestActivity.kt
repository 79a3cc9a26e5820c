/*
 * Fills in the one-to-one video values for the request flow of MaleVideoRequestActivity: its cost
 * provider comes from the chat1v1 router path and its type is SINGLE_CHAT_1V1. getTypeToken reads
 * room, stream, subtype and inviter from a message's singleChatBean. onNewIntent builds such a
 * message from the dataStr extra and hands it to the presenter together with the parsed memberId.
 */
package cardiac.live.activity

import android.content.Intent

import cardiac.live.bean.TransportAttributesBean
import cardiac.live.bean.TypeTokenBean
import cardiac.live.com.livecardiacandroid.bean.TransportChat1v1Bean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.userprofile.mvp.model.MaleStatusEnum
import cardiac.live.module.provider.IMediaCostRequestProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.UUID

@Route(path = "/main/singleVideo1v1")
class SingleVideoRequestActivity : MaleVideoRequestActivity() {

    override fun createMediaProvider(): IMediaCostRequestProvider? {
        return ARouter.getInstance().build("/mainService/chat1v1").navigation() as IMediaCostRequestProvider?
    }
    /**
     * The fourth value is the inviter's member id; every value is null when rootObj or its
     * singleChatBean is null.
     */
    override fun getTypeToken(rootObj: TransportMsgRootObj?): TypeTokenBean {
        return TypeTokenBean(
                rootObj?.singleChatBean?.roomId,
                rootObj?.singleChatBean?.streamId,
                rootObj?.singleChatBean?.xdSubType,
                rootObj?.singleChatBean?.inviterMemberId
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val str = intent?.getStringExtra("dataStr")
        val bean = GsonUtil.toJsonObject(str, TransportAttributesBean::class.java)
        val memberId = bean.memberId
        val rootObj = TransportMsgRootObj()
        rootObj.id = UUID.randomUUID().toString()
        // The parsed memberId is stored as the inviter, next to the orderId and the calling
        // subtype, and a random UUID becomes the message id.
        val info = TransportChat1v1Bean()
        info.orderId = bean.orderId
        info.inviterMemberId = bean.memberId
        info.xdSubType = MaleStatusEnum.IS_CALLING.value
        rootObj.singleChatBean = info
        rootObj.xdType = ChatMessageTypeEnum.SINGLE_CHAT_1V1.value
        mPresenter?.onNewIntent(memberId, rootObj)
    }

    override fun cancelWhenCalling() {
        // The local message is saved and the cancel command, with the immediate-cancel status, is
        // sent before the screen closes.
        mPresenter?.saveLocalMsgToDataBase()
        mPresenter?.sendCancelCmdMsg(ChatMessageTypeEnum.SINGLE_CHAT_1V1.value, MaleStatusEnum.CANCEL_MEDIA_IMMEDATELY.value)
        finishActivity()
    }

    override fun assertTypeIsCorrect(type: Int?): Boolean {
        return type == ChatMessageTypeEnum.SINGLE_CHAT_1V1.value
    }

    override fun getXdType(): Int {
        return ChatMessageTypeEnum.SINGLE_CHAT_1V1.value
    }

}
