/*
 * Hosts a ChatMsgListFragment for one message category chosen by the msg_type extra. Both the
 * header title and the fragment argument read that extra with the same default of 2, so they
 * always agree.
 */
package cardiac.live.com.userprofile.activity

import android.os.Bundle
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.fragment.ChatMsgListFragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/userinfo/personalMsg")
class ChatMessageListActivity : BaseActivity<DefaultPresenter>() {
    override fun getResourceId(): Int {
        return R.layout.chat_message_layout
    }

    override fun init() {
        initHeader()
        initFragment()
    }

    private fun initFragment() {
        val fragment = ChatMsgListFragment()
        val bundle = Bundle()
        // The extra is forwarded to the fragment as its own msg_type argument. A missing extra
        // becomes 2, which matches initHeader.
        bundle.putInt("msg_type", intent.getIntExtra("msg_type", 2))
        fragment.arguments = bundle

        supportFragmentManager.beginTransaction()
            .add(R.id.mChatMessageContainer, fragment)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initHeader() {
        // Value 2, or no extra, selects the first title. Every other value selects the second.
        val titleId = if (intent.getIntExtra("msg_type", 2) == 2) "活动助手" else "系统消息"
        mHeadView!!.setCenterTitle(titleId)
        mHeadView!!.setLeftImage(R.drawable.icon_back) {
            destroy()
        }
    }
}
