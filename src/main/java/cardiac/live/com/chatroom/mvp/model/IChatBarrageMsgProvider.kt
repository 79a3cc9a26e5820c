/*
 * Declares an ARouter IProvider service for a chat room's barrage list: it is given the messages,
 * room id and ListView, builds and sends gift, emoji, hint, enter-room and plain chat messages,
 * and adds local follow and guard notices.
 */
package cardiac.live.com.chatroom.mvp.model

import android.widget.ListView

import com.alibaba.android.arouter.facade.template.IProvider
import com.hyphenate.chat.EMMessage

interface IChatBarrageMsgProvider : IProvider {
    fun setNecessaryView(
        messages: MutableList<EMMessage>?,
        roomId: String?,
        mRoomBarrageList: ListView
    )


    fun sendGiftMsg(content: Any?) //构建礼物消息

    fun addLocalFollowAnchorMsg(content: Any?) //关注主播本地消息

    fun addLocalGuardAnchorRoomMsg(content: Any?) //守护主播消息

    fun sendEmojiMsg(content: Any?)  //发送表情

    fun sendHintMsg(hintContent: String?) //发送提示消息

    fun sendNormalChatMsg(eMMessage: EMMessage?) //发送普通聊天


    fun sendEnterRoomMsg(content: Any?)


    fun buildMsgContentByType(
        type: Int,
        model: EMMessage?,
        listener: BuildMsgContentResultListener
    ) //通过每个message type值构建各自的消息item

}
