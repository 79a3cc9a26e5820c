/*
 * Shows the chat room list screen under the "/chat/list" route. init first sets up the header,
 * then puts a ChatListContainerFragment into the layout's container view. The header's right text
 * opens "/chat/myRoomList", and its left back image calls destroy.
 */
package cardiac.live.com.chatroom.activity

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.fragment.ChatListContainerFragment
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/chat/list")
class ChatRoomListActivity : BaseActivity<DefaultPresenter>() {

    override fun getResourceId(): Int {
        return R.layout.activity_chatroom_container
    }

    override fun init() {
        initHeader()

        // Using replace instead of add swaps out any fragment already in the container, so the
        // container holds one list fragment.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.mChatRoomActivityContainer,
                ChatListContainerFragment()
            )
            .commit()
    }

    private fun initHeader() {
        mHeadView!!.apply {
            setCenterTitle(getString(R.string.chat_room))
            setRightText(getString(R.string.my_room)) {
                RouteUtils.routeNavigation("/chat/myRoomList")
            }
            setLeftImage(R.drawable.icon_back) {
                destroy()
            }
        }
    }
}
