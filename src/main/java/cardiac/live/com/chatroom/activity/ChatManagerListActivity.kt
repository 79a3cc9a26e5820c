/*
 * Shows a chat room's manager list in a pull-to-refresh swipe-menu list, where swiping a row left
 * reveals a remove button. init reads the room id from the intent, sets up the header and list,
 * then fetches; pull-down, pull-up and the empty-view click all refetch through getManagerList.
 * Fetch results go to getManagerSuccess or getManagerFailed, which bind data into the list view,
 * and refreshTitle shows the size of its totalList. removeManager calls the server and, on
 * success, posts any returned member beans on the bus and drops the row locally.
 */
package cardiac.live.com.chatroom.activity

import android.graphics.Color
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.OnlineListAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindMenuListView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_manager_list.*

@Route(path = "/chat/managerList")
open class ChatManagerListActivity : BaseActivity<DefaultPresenter>() {

    // Stays null when the intent has no roomId extra, and is then passed unchanged to both the
    // fetch and the remove calls.
    var mRoomId: String? = null
    protected var mAdapter: OnlineListAdapter? = null

    override fun getResourceId(): Int {
        return R.layout.activity_manager_list
    }

    override fun init() {
        // Must be set before getManagerList runs, since the request is built from it.
        mRoomId = intent.getStringExtra("roomId")
        initHeader()
        initRecycle()
        getManagerList()
    }

    val listView: BindMenuListView
        get() = mChatManagerList

    private fun initRecycle() {
        initMenu()
        // The adapter is built over the list view's totalList, so the row removal in removeManager
        // shows up after notifyDataSetChanged.
        mAdapter = OnlineListAdapter(this, R.layout.item_online_person, mChatManagerList.totalList as MutableList<OnlineItemBean>)
        mChatManagerList!!.setAdapter(mAdapter)

        mChatManagerList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Pull-down resets paging before refetching, while pull-up refetches without a
                // reset.
                mChatManagerList.resetPage()
                getManagerList()
            }

            override fun pullUpToLoadMore() {
                getManagerList()
            }
        })

        mChatManagerList.setNoContentClick(View.OnClickListener {
            getManagerList()
        })
    }

    private fun initMenu() {
        val creator1 = SwipeMenuCreator { menu ->
            // create "delete" item
            val deleteItem = SwipeMenuItem(this@ChatManagerListActivity)
            // set item background
            deleteItem.setBackground(R.drawable.shape_gray)
            // set item width
            deleteItem.setWidth(this@ChatManagerListActivity.dip2px(70f))
            // set item title
            deleteItem.setTitle(mContext!!.getString(R.string.remove))
            deleteItem.setTitleSize(13)
            deleteItem.setTitleColor(Color.WHITE)
            // add to menu
            menu.addMenuItem(deleteItem)
        }
        // set creator
        val mLv = mChatManagerList.getRefreshView() as SwipeMenuListView
        mLv.setMenuCreator(creator1)
        mLv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT)
        // The position indexes totalList directly. Returning false lets the swipe library close
        // the menu after the click.
        mLv.setOnMenuItemClickListener { position, menu, index ->
            when (index) {
                0 -> this@ChatManagerListActivity.removeManager(position)
            }
            false
        }
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.room_manager))
        mHeadView!!.setLeftImage(R.drawable.icon_back, View.OnClickListener { destroy() })
        mMenuTitle.text = "左滑可设置管理员"
    }

    protected open fun removeManager(index: Int) {
        // The bean is kept rather than the index, so the callback can find the same row even if
        // the list changed while the request was running.
        val itemBean = mChatManagerList.totalList[index]
        val memberId = (itemBean as OnlineItemBean).memberId
        ChatModule.removeManager(mRoomId, memberId, {
            it?.messageMemberBean?.let { bean ->
                BusUtil.postEvent(TransportRootContainerObjEvent(bean))
            }
            it?.messageMemberBean2?.let { bean ->
                BusUtil.postEvent(TransportRootContainerObjEvent(bean))
            }

            // Only after the server confirms removal is the row dropped, by finding the swiped
            // item in the current list, and the count in the title recomputed.
            val current = mChatManagerList.totalList.indexOf(itemBean)
            // indexOf returns -1 when a refresh has already rebound the list without this item.
            // Nothing is removed then, but the count is still recomputed.
            if (current >= 0) {
                mChatManagerList.totalList.removeAt(current)
            }
            mAdapter!!.notifyDataSetChanged()
            refreshTitle()
        }, {
            ToastUtils.showServerError(this@ChatManagerListActivity, it)
        })
    }

    protected open fun getManagerList() {
        val api = RetrofitManager.retrofit.create(ChatRoomApi::class.java)
        api.getManagerList(mRoomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtils.bindLifecycle(this))
            .subscribe({
                // Only statusCode 200 counts as success. Other codes and stream errors both reach
                // getManagerFailed with a message that may be null.
                if (it!!.statusCode == 200) {
                    getManagerSuccess(it.data)
                } else {
                    getManagerFailed(it.message)
                }
            }, {
                getManagerFailed(it?.message)
            })
    }

    protected open fun getManagerFailed(it: String?) {
        // Passes null to bindList and notifies, using the same bind-and-notify steps as the
        // success path.
        mChatManagerList?.bindList(null)
        mChatManagerList?.notifyObserverDataChanged()
        ToastUtils.showServerError(this, it)
    }

    protected open fun getManagerSuccess(list: MutableList<OnlineItemBean?>?) {
        mChatManagerList.bindList(list)
        // The title count comes from totalList after binding. For example, three bound managers
        // show a count of 3.
        refreshTitle()

        mChatManagerList.notifyObserverDataChanged()
    }

    protected fun refreshTitle() {
        // Called after both binding and removal, so the count always follows totalList's current
        // size.
        mBlackText.text = "管理员人数: ${mChatManagerList.totalList.size}"
    }
}
