/*
 * Shows chat room search results in a paged list and starts joining a tapped room. hookInit
 * injects the join provider, sets it up with the foreground activity, sets the title and wires
 * clicks. requestData fetches hot chat rooms through MainModule and rebinds the list. Each bind,
 * on success or failure, is followed by a change notification.
 */
package cardiac.live.view

import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.chatroom.adapter.ChatListAdapter
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R
import cardiac.live.event.MainEvent
import cardiac.live.module.MainModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.adapter.BaseRecycleAapter
import com.binding.newbindview.BindListContentView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlin.jvm.JvmField

import timber.log.Timber

class ChatSearchContentView constructor(var mCustomContext: Context) : AbsSearchContentListView(mCustomContext) {

    @Autowired
    @JvmField
    var mIChatJoinRoomProvider: IChatJoinRoomProvider? = null

    override fun getSearchContentLayout(): Int = R.layout.chat_search_list_view

    override fun hookInit() {
        ARouter.getInstance().inject(this)

        // The cast argument is evaluated only when the provider was injected; then the foreground
        // activity must be a non-null BaseActivity, or the cast throws.
        mIChatJoinRoomProvider?.customInit(ApplicationDelegate.delegateInstance?.foregroundActivity as BaseActivity<*>)

        findViewById<TextView>(R.id.mSearchTitle).text = "聊天室"

        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)

        // Needs the base class to have set mSearchListAdapter already, since the !! throws
        // otherwise.
        mSearchListAdapter!!.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // The search dialog is dismissed before the join check starts.
                    BusUtil.postEvent(MainEvent.DismissVideoSearchDialogEvent())
                    // Position indexes totalList, the list the adapter was built from.
                    val bean = recycleView.totalList[position] as RoomItemBean


                    mIChatJoinRoomProvider?.validateJoinRoom(bean.id)
                }
            }

    }

    override fun createAdapter(): BaseRecycleAapter<*> = ChatListAdapter(
        R.layout.item_chat_list,
        findViewById<BindListContentView>(R.id.mSearchListRecycle).totalList as MutableList<RoomItemBean>
    )

    override fun requestData() {

        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)

        // Unlike the address query, this call takes the page before the search text.
        MainModule.getHotChatRoom(
            recycleView.currntPage, mSearchResult,
            {
                recycleView?.bindList(it)
                recycleView?.notifyObserverDataChanged()
            }, {
                // Failure binds null and still notifies, then logs the error once under the tag.
                recycleView?.bindList(null)
                recycleView?.notifyObserverDataChanged()
                Timber.tag("TAG")
                Timber.e(it)
            })
    }


}
