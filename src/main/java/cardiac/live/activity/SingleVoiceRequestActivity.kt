/*
 * Specializes the male voice request screen for one-to-one single chat calls. It gets its media
 * cost provider from the "/mainService/chat1v1" route and reads room, stream, subtype and inviter
 * from the message root's singleChatBean. It accepts only the SINGLE_CHAT_1V1 type. When the
 * activity is reused through a new intent, it builds a fresh calling message from the intent's
 * JSON and passes it to the presenter. Cancelling mid-call saves the local message, sends a cancel
 * command, then finishes.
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

@Route(path = "/main/singleVoice1v1")
class SingleVoiceRequestActivity : MaleVoiceRequestActivity() {

    override fun getTypeToken(rootObj: TransportMsgRootObj?): TypeTokenBean {
        // A null root or a null singleChatBean gives a TypeTokenBean whose four fields are all
        // null.
        val bean = rootObj?.singleChatBean
        return TypeTokenBean(bean?.roomId, bean?.streamId, bean?.xdSubType, bean?.inviterMemberId)
    }

    override fun createMediaProvider(): IMediaCostRequestProvider? {
        // The cast is to a nullable type, so a null navigation result becomes null, while an
        // object of another type would throw ClassCastException.
        return ARouter.getInstance().build("/mainService/chat1v1").navigation() as IMediaCostRequestProvider?
    }

    override fun assertTypeIsCorrect(type: Int?): Boolean {
        // A null type returns false, so a message without a type is never treated as a single
        // chat.
        return type != null && type == ChatMessageTypeEnum.SINGLE_CHAT_1V1.value
    }

    override fun getXdType(): Int {
        return ChatMessageTypeEnum.SINGLE_CHAT_1V1.value
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val dataStr = intent?.getStringExtra("dataStr")
        val bean = GsonUtil.toJsonObject(dataStr, TransportAttributesBean::class.java)
        val memberId = bean.memberId
        // The message is built locally with a random UUID id and subtype IS_CALLING, and memberId
        // is used both as the inviter and as the presenter's first argument.
        val rootObj = TransportMsgRootObj()
        rootObj.id = UUID.randomUUID().toString()
        val singleChatBean = TransportChat1v1Bean()
        singleChatBean.orderId = bean.orderId
        singleChatBean.inviterMemberId = bean.memberId
        singleChatBean.xdSubType = MaleStatusEnum.IS_CALLING.value
        rootObj.singleChatBean = singleChatBean
        rootObj.xdType = ChatMessageTypeEnum.SINGLE_CHAT_1V1.value
        mPresenter?.onNewIntent(memberId, rootObj)
    }

    override fun cancelWhenCalling() {
        // The local message is saved before the cancel command is sent, and the activity finishes
        // only after both calls.
        mPresenter?.saveLocalMsgToDataBase()
        mPresenter?.sendCancelCmdMsg(
            ChatMessageTypeEnum.SINGLE_CHAT_1V1.value,
            MaleStatusEnum.CANCEL_MEDIA_IMMEDATELY.value
        )
        finishActivity()
    }
}
