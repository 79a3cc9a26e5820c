/*
 * Renders chat-room barrage messages from the chat SDK. convert reads the msg_type attribute,
 * resets layout and background, and asks a routed IChatBarrageMsgProvider to build the visible
 * text. It then picks click behaviour by type: most types open the sender's profile through a bus
 * event, type 3 is centred with no click and passed to hintMsg, and types 2 and 5 get no click
 * when flagged private. Subclasses can override normalMsg and hintMsg.
 */
package cardiac.live.com.chatroom.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.mvp.model.BuildMsgContentResultListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseExtensionsInfo

open class ChatRoomBarrageAdapter(context: Context, layoutId: Int, list: MutableList<EMMessage>) : AbsCustomBaseAdapter(context, layoutId, list) {
    /**
     * Looked up once per adapter through ARouter; if the route yields null, the safe call below
     * leaves the message text unchanged.
     */
    var mChatBarrageMsgProvider:IChatBarrageMsgProvider? = ARouter.getInstance().build("/chatService/sendDiffentTypeMsg").navigation() as IChatBarrageMsgProvider?

    override fun convert(view: View?, position: Int) {
        val emMessage = mList[position] as EMMessage
        // A missing attribute counts as 1, which falls through to the else branch.
        val type = emMessage.getIntAttribute("msg_type", 1)
        val mBarrageContent = view!!.findViewById<TextView>(R.id.mBarrageContent)
        val mBarrageContentContainer = view.findViewById<ViewGroup>(R.id.mBarrageContentContainer)
        val layoutParamsLine = mBarrageContentContainer.layoutParams as LinearLayout.LayoutParams
        // Gravity and background are reset on every bind because type 3 changes gravity, and a
        // view bound again must not keep it.
        layoutParamsLine.gravity = Gravity.LEFT
        mBarrageContentContainer.layoutParams = layoutParamsLine
        mBarrageContentContainer.setBackgroundResource(R.drawable.chat_item_background)
        mChatBarrageMsgProvider?.buildMsgContentByType(type,emMessage,object :BuildMsgContentResultListener{
            override fun onResult(msgContent: CharSequence?) {
                mBarrageContent.text = msgContent
            }
        })
        when (type) {
            2, 5 ->{
                val extensionInfo = getExtensionInfo(emMessage)
                val isPrivate = emMessage.getBooleanAttribute("is_private_id",false)
                // Private messages get their listener cleared so a reused view cannot open a
                // profile.
                if (!isPrivate) {
                    normalMsg(extensionInfo.id, view)
                } else {
                    view.setOnClickListener(null)
                }
            }
            3 -> {
                val layoutParamsLine1 = mBarrageContentContainer.layoutParams as LinearLayout.LayoutParams
                layoutParamsLine1.gravity = Gravity.CENTER_VERTICAL
                mBarrageContentContainer.layoutParams = layoutParamsLine1
                // Clearing the listener drops any profile click left from an earlier binding of
                // this view.
                view.setOnClickListener(null)
                hintMsg(view)
            }
            4, 6, 7 ->{
                val extensionInfo = getExtensionInfo(emMessage)
                normalMsg(extensionInfo.id, view)
            }
            else-> {
                val extensionInfo = getExtensionInfo(emMessage)
                extensionInfo?.let {
                    normalMsg(extensionInfo.id,view)
                }
            }
        }
    }

    private fun getExtensionInfo(emMessage: EMMessage): EaseExtensionsInfo {
        // The sender's details arrive as a JSON string in the XDUserInfo attribute and are parsed
        // by GsonUtil.
        val easeUserStr = emMessage.getStringAttribute("XDUserInfo", "")
        return GsonUtil.toJsonObject<EaseExtensionsInfo>(easeUserStr, EaseExtensionsInfo::class.java)
    }

    open fun normalMsg(userId:String?, view: View?) {
        // userId may be null; it is forwarded unchanged in ChatShowUserInfoEvent.
        view!!.setOnClickListener { BusUtil.postEvent(ChatRoomEvent.ChatShowUserInfoEvent(userId)) }
    }

    // Hook for hint messages; does nothing by default.
    open fun hintMsg(view: View?) {

    }
}
