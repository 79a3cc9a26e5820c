package cardiac.live.com.chatroom.activity

import android.os.Handler
import android.widget.ListView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomBarrageAdapter
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    private var mHandler: Handler? = null
    var mChatBarrageAdapter: ChatRoomBarrageAdapter? = null

    @JvmField
    @Autowired
    var mChatMsgProvider: IChatMsgProvider? = null

    // 延迟后将弹幕列表滚动到最后一条
    private fun refreshMessageList() {
        // Runs 300 ms later on mHandler's thread and selects index count - 1, the last row; with 5
        // items it selects index 4.
        mHandler!!.postDelayed(Runnable { findViewById<ListView>(R.id.mRoomBarrageList).setSelection(mChatBarrageAdapter!!.count - 1);
        },
                300)
    }

    /**
     * 收到 CmdMessage（透传消息）时的回调
     */
    override fun onCmdMessageReceived(messages: List<EMMessage>) {
        Timber.tag("TAG").d("onCmdMessageReceived:" + messages)
        handleCmdMessage(messages)
    }
    @Subscribe
    fun sendMsgRoomProvider(bean1: TransportRootContainerObjEvent) {
        //只发送 单例 || 群组对象
        if (bean1.bean == null) return
        // Only the exact string "USERS" takes the single-user path; any other value, including
        // null, is sent as a group message.
        if (bean1.bean!!.targetTypeEnum == "USERS") {
            //单例
            mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(bean1.bean!!.receiverId, bean1.bean!!.rootObj) { message ->
                val list: MutableList<EMMessage> = ArrayList<EMMessage>()
                // The sent message is passed back as a one-item list, so the sender's own message
                // takes the same path as received ones.
                list.add(message as EMMessage)
                onMessageReceived(list)
                Timber.tag(TAG).d("sendMsgRoomProvider: 普通单人透传消息发送成功")
            }
        } else {
            //群组
            mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(bean1.bean!!.receiverId, bean1.bean!!.rootObj) { message ->
                val list: MutableList<EMMessage> = java.util.ArrayList<EMMessage>()
                list.add(message as EMMessage)
                onMessageReceived(list)
                Timber.tag(TAG).d("sendMsgRoomProvider: 普通群组透传消息发送成功")
            }
        }
    }

    @Subscribe
    fun refreshUserInfo(event: LoginStatusEvent) {
    }
}
