/*
 * Shows one animation group's items in a grid. onCreateView inflates the layout, wraps it in
 * ChatAnimInnerItemHolder and fills the grid through initHolder. initHolder needs the
 * "animationBean" argument to be set before the view is built.
 */
package cardiac.live.com.chatroom.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatAnimationItemAdapter
import cardiac.live.com.chatroom.bean.ChatAnimationBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment

class ChatItemAnimationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The view is inflated with the application context and no parent, so the container passed
        // in is not used here.
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_chat_emoji, null)
        val holder = ChatAnimInnerItemHolder(view)
        initHolder(holder)
        return holder.containerView
    }

    private fun initHolder(holder: ChatAnimInnerItemHolder) {
        // The `!!` and the cast throw if the fragment was created without a ChatAnimationBean
        // under "animationBean".
        val animBean = arguments!!.getSerializable("animationBean") as ChatAnimationBean
        val mChatEmojiGird = holder.containerView!!.findViewById<GridView>(R.id.mChatEmojiGird)
        // Each grid cell is built by the adapter from animBean.list, using item_chat_emoji as the
        // cell layout.
        mChatEmojiGird.adapter = ChatAnimationItemAdapter(mContext, R.layout.item_chat_emoji, animBean.list)
    }
}
