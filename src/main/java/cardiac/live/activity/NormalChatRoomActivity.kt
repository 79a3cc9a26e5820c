/*
 * Hosts an EaseChatFragment for a chat room opened through goToChatRoom, which puts the room id,
 * name and societyId into the intent. init passes id and name to addFragment, which builds the
 * fragment's arguments and header attributes, attaches three callbacks and then commits the
 * fragment into the layout container. Avatar taps open the sender's profile, and the header's
 * right button opens a web detail page for the societyId. A long press on a bubble offers to
 * delete that message from the local conversation.
 */
package cardiac.live.activity

import android.os.Bundle
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.activity.ProfileUserInfoDetailActivity
import cardiac.live.com.userprofile.module.AbsEaseChatFragmentHelper
import cardiac.live.com.userprofile.view.dialog.DeleteMsgDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.interfaces.CustomMessageItemClickListener
import com.hyphenate.easeui.model.EaseExtensionsInfo
import com.hyphenate.easeui.ui.EaseChatFragment
import com.hyphenate.easeui.utils.EaseSmileUtils

import java.io.Serializable

/**
 * desc   : 普通的聊天室页面
 */

@Route(path = "/main/speakRoom")
class NormalChatRoomActivity : BaseActivity<DefaultPresenter>() {

    private var chatFragment: EaseChatFragment? = null
    private var toChatUsername: String? = null

    override fun getResourceId(): Int {
        return R.layout.activity_normal_chat_room
    }

    override fun init() {
        // Either extra is null when the screen is opened without goToChatRoom; both are passed on
        // unchanged.
        addFragment(intent.getStringExtra("id"), intent.getStringExtra("name"))
    }

    private fun addFragment(roomId: String?, roomName: String?) {
        toChatUsername = roomId
        val bundle = Bundle()
        // The room id travels under the "userId" key, beside the chat type and header attributes
        // the fragment receives as arguments.
        bundle.putString("userId", toChatUsername)
        bundle.putInt("chatType", 3)
        // The as cast throws ClassCastException at runtime if AttributeBuilder does not implement
        // Serializable.
        bundle.putSerializable("attributes", generateAttributes(roomName) as Serializable)
        val fragment = EaseChatFragment()
        chatFragment = fragment
        fragment.setBottomButtonType(3)
        fragment.arguments = bundle
        // Listeners are set before the transaction is committed, so they are already in place when
        // the fragment is attached.
        setupListener(fragment)
        supportFragmentManager.beginTransaction()
                .replace(R.id.mNormalChatRoomContainer, fragment)
                .commit()
    }

    private fun setupListener(chatFragment: EaseChatFragment) {
        chatFragment.setmCustomItemListener(object : CustomMessageItemClickListener {
            override fun avatarClick(message: EMMessage) {
                //头像点击回调
                val stringAttribute = message.getStringAttribute("XDUserInfo")
                // The sender's details arrive as a JSON string in the message attribute
                // XDUserInfo; only its id is used to open the profile.
                val info = GsonUtil.toJsonObject(stringAttribute, EaseExtensionsInfo::class.java)

                ProfileUserInfoDetailActivity.goToDetail(info.id)
            }
        })
        chatFragment.setRightTextListener(View.OnClickListener {
            // societyId is read from the launching intent, where goToChatRoom and the web page put it.
            val stringExtra = intent.getStringExtra("societyId")
            // Example: with societyId 42 and a stored token abc, web_url becomes the prefix
            // followed by chatDetail?id=42&token=abc&hasandroid=1; with no stored token the token
            // parameter is left empty.
            val url = NetConstant.getWebPrefix() + "chatDetail?id=$stringExtra"
            val token = "&token=" + getSharePrefrences().getString("token", "")
            RouteUtils.routeNavigationResult("/common/web")
                    .withString("web_url", "$url$token&hasandroid=1")
                    .navigation()

            //聊天详情页
        })
        chatFragment.setChatFragmentHelper(object : AbsEaseChatFragmentHelper() {
            override fun onMessageBubbleLongClick(message: EMMessage?) {
                val sequence = getMsgContent(message)
                var dialog = DeleteMsgDialog(mContext!!)
                dialog.setMsgContent(sequence)
                dialog.show()
                // Deleting removes the message from the local conversation found by its
                // conversationId, then refreshList redraws the list so the bubble disappears.
                dialog.setDeleteCall {
                    val conversation = EMClient.getInstance().chatManager().getConversation(message?.conversationId())
                    conversation.removeMessage(message?.msgId)
                    chatFragment.refreshList()
                }
            }
        })
    }

    /**
     * A message with a non-text body fails the cast, and so does a null message; both are caught
     * and give an empty string, so the dialog then shows no text.
     */
    internal fun getMsgContent(message: EMMessage?): CharSequence {
        try {
            val body = message?.body as EMTextMessageBody
            val txt = body.message
            return EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, txt)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * The header gets a white background, the room name as its title and the group icon as its
     * right image.
     */
    private fun generateAttributes(roomName: String?): EaseChatFragment.AttributeBuilder {
        return EaseChatFragment.AttributeBuilder()
                .setBgColor(resources.getColor(R.color.white))
                .setCenterTitle(roomName)
                .setRightImage(R.drawable.custom_chat_group)

    }

    companion object {

        /**
         * The society id is what the top-right button's detail page needs.
         */
        fun goToChatRoom(id: String, name: String, societyId: String) {
            RouteUtils.routeNavigationResult("/main/speakRoom")
                    .withString("id", id)
                    .withString("name", name)
                    .withString("societyId", societyId)
                    .navigation()
        }
    }




}
