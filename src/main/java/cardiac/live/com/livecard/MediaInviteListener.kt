/*
 * Turns incoming IM messages into the callee's call page for male-god, 1v1 and skill-order calls.
 * Normal messages count only when the chat provider finds a command object in them, while command
 * messages are parsed from their action JSON. Both paths end in invite, which checks the type, the
 * IS_CALLING subtype and the inviter against the stored own id, so a member's own outgoing invite
 * opens nothing.
 */
package cardiac.live.com.livecard

import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.userprofile.mvp.model.MaleStatusEnum
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import kotlin.jvm.internal.Ref

/**
 * An invite to a call (a male-god, 1v1 or skill-order call message with xdSubType IS_CALLING whose
 * inviter is another member) opens the callee's call page through the call's dialog action.
 */
class MediaInviteListener(val app: BaseApplication) : CustomEMMessageListener {

    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        // With no chat provider the check is never true, so every normal message is ignored.
        messages?.filter { app.mIChatMsgProvider?.isNormalMsgContainCmdObj(it) == true }
            ?.forEach { invite(app.mIChatMsgProvider?.getCmdObjFromNormalEMMessage(it)) }
    }

    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        messages?.forEach { invite(GsonUtil.toJsonObject((it.body as EMCmdMessageBody).action(), TransportMsgRootObj::class.java)) }
    }

    private fun invite(root: TransportMsgRootObj?) {
        // The stored own id, or empty when none is stored.
        val me = getSharePrefrences().getString("id", "")
        val calling = MaleStatusEnum.IS_CALLING.value
        val male = root?.maleGodBean
        val single = root?.singleChatBean
        val order = root?.orderBean
        // At most one branch runs. For example, xdType MALE_GOD with subtype IS_CALLING, inviter
        // "a" and own id "b" opens /main/maleVideo when mediaType is 2 and /main/maleVoice
        // otherwise. A null order id or inviter is passed as an empty string.
        if (root?.xdType == ChatMessageTypeEnum.MALE_GOD.value && male?.xdSubType == calling && male.inviterMemberId != me) {
            MaleOrderVideoDialogAction(app, true, male.orderId ?: "", male.inviterMemberId ?: "", "",
                path(if (male.mediaType == 2) "/main/maleVideo" else "/main/maleVoice"), Ref.ObjectRef(), Ref.IntRef()).invoke()
        } else if (root?.xdType == ChatMessageTypeEnum.SINGLE_CHAT_1V1.value && single?.xdSubType == calling && single.inviterMemberId != me) {
            Chat1v1MediaDialogAction(app, true, single.orderId ?: "", single.inviterMemberId ?: "", "",
                path(if (single.mediaType == 2) "/main/singleVideo1v1" else "/main/singleVoice1v1"), Ref.ObjectRef(), Ref.IntRef()).invoke()
        } else if (root?.xdType == 21 && order?.xdSubType == calling && order.memberId != me) {
            // a skill order's call names its inviter in memberId, which is also the id the answer is sent with
            OrderVoiceDialogAction(app, true, order, path("/main/orderVoice"), Ref.ObjectRef()).invoke()
        }
    }

    /**
     * Wraps a route in the Ref holder that the dialog actions take.
     */
    private fun path(route: String) = Ref.ObjectRef<String>().apply { element = route }
}
