/*
 * Shows the members currently online in a chat room, loaded page by page from the server, with a
 * swipe-left menu to blacklist a member or switch them between ordinary and manager. On start,
 * init reads the room id and the caller's role from the intent, titles the header, wires the
 * adapter and menu, then loads the first page. The adapter and the list view share one list, so
 * changes to that list show once the adapter is notified. Each menu action calls ChatModule, posts
 * every member bean it returns on the event bus, and then updates the row in place.
 */
package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.Context
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.OnlineListAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.OnlineBean
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.MenuCreateHelper
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindMenuListView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.chat_online_list.*

import timber.log.Timber

@Route(path = "/chat/online")
open class ChatOnlineActivity : BaseActivity<DefaultPresenter>() {

    /**
     * Set in initRecycle; later calls use !!, so they assume init has already run.
     */
    var mAdapter: OnlineListAdapter? = null

    var mRoomId: String? = null

    /**
     * Falls back to 1 when the intent has no role_type; it is handed to the adapter as its
     * operator type.
     */
    var myRole: Int = 1

    override fun getResourceId(): Int {
        return R.layout.chat_online_list
    }

    override fun init() {
        mRoomId = intent.getStringExtra("roomId")
        myRole = intent.getIntExtra("role_type", 1)

        initHeader()
        initRecycle()

        getOnlineList()
    }

    private fun initRecycle() {
        initMenu()
        // The adapter wraps the list view's own total list, so removing an item from getTotalList
        // and calling notifyDataSetChanged updates the rows without rebinding.
        this.mAdapter = OnlineListAdapter(this, R.layout.item_online_person, mOnlineList.getTotalList() as MutableList<OnlineItemBean>)
        mAdapter!!.mOperatorType = myRole
        mOnlineList.setAdapter(mAdapter)
        // Pull-down resets the page before reloading; pull-up reuses the current page number, and
        // moving to the next page is left to the list view.
        mOnlineList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                mOnlineList.resetPage()
                getOnlineList()
            }

            override fun pullUpToLoadMore() {
                getOnlineList()
            }
        })

        mOnlineList.setNoContentClick(View.OnClickListener {
            getOnlineList()
        })

    }

    private fun initMenu() {
        val creator = MenuCreateHelper.buildMenuItmes(mContext!!)
        // The cast assumes the refresh view is a SwipeMenuListView and throws if it is not.
        val listView = mOnlineList.getRefreshView() as SwipeMenuListView
        listView.setMenuCreator(creator)

        listView.swipeDirection = SwipeMenuListView.DIRECTION_LEFT
        listView.setOnMenuItemClickListener(object : SwipeMenuListView.OnMenuItemClickListener {
            override fun onMenuItemClick(position: Int, menu: SwipeMenu?, index: Int): Boolean {
                // index is the tapped menu button: 0 blacklists, 1 toggles the role, and any other
                // value does nothing.
                when (index) {
                    0 -> {
                        addBlackList(position)
                    }
                    1 -> {
                        changeRole(position)
                    }
                }
                return false
            }
        })
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.online_person))
    }

    open fun getListView(): BindMenuListView = mOnlineList
    /**
     * The getter calls the open getListView, so a subclass override changes this property too; the
     * JvmName keeps its JVM getter from clashing with getListView().
     */
    val listView: BindMenuListView @JvmName("listViewRef") get() = getListView()

    open fun addBlackList(index: Int) {
        // position is the row index in the total list, which the swipe menu reports.
        val item = mOnlineList.getTotalList()[index] as OnlineItemBean
        ChatModule.addBlackList(mRoomId, item.memberId, {
            it?.messageMemberBean?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            it?.messageMemberBean2?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }

            mOnlineList.getTotalList().remove(item)
            mAdapter!!.notifyDataSetChanged()
            refreshTitle()
        }, {
            showErrorMessage(it)
        })
    }

    private fun changeRole(index: Int) {
        val item = mOnlineList.getTotalList()[index] as OnlineItemBean
        // Role 1 is promoted and role 2 is demoted; any other role leaves the member unchanged.
        if (item.roomRole == 1) {
            addManager(item)
        } else if (item.roomRole == 2) {
            removeManager(item)
        }

    }

    protected open fun getCurrentPage(): Int {
        return mOnlineList.getCurrntPage()
    }

    /*
     * 去除任职
     */
    open fun removeManager(item: OnlineItemBean) {
        // Unlike addManager, the local role is reset before the events are posted, through an
        // overridable hook.
        ChatModule.removeManager(mRoomId, item.memberId, {
            managerBlackOperateSuccess(item)
            it?.messageMemberBean?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            it?.messageMemberBean2?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
        }, {
            showErrorMessage(it)
        })
    }

    protected open fun managerBlackOperateSuccess(item: OnlineItemBean) {
        // Setting the role back to 1 makes the next swipe promote this member again.
        item.roomRole = 1
        mAdapter!!.notifyDataSetChanged()
    }

    /*
     * 设置任职
     */
    open fun addManager(item: OnlineItemBean) {
        ChatModule.addManager(mRoomId, item.memberId, {
            it?.messageMemberBean?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            it?.messageMemberBean2?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            // Setting 2 makes the next changeRole call demote this member.
            item.roomRole = 2
            mAdapter!!.notifyDataSetChanged()

        }, {
            showErrorMessage(it)
        })
    }


    open fun getOnlineList() {
        val setting = RetrofitManager.getRetrofit().create(ChatRoomApi::class.java) as ChatRoomApi
        // The page size is fixed at 10, and the page number comes from the list view.
        setting.getOnlineList(mRoomId, mOnlineList.getCurrntPage(), 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(Consumer {
                    getOnlineSuccess(it)
                }, Consumer {
                    getOnlineFailed(it?.message)
                })
    }

    open fun getOnlineFailed(it: String?) {
        // Binding null and then notifying lets the list view redraw itself after a failed load.
        mOnlineList.bindList(null)
        mOnlineList.notifyObserverDataChanged()
        showErrorMessage(it)
    }

    open fun getOnlineSuccess(it: OnlineBean?) {
        // A null response throws here, and only statusCode 200 counts as success.
        if (it!!.statusCode == 200) {
            mOnlineList.bindList(it.data?.list)
            refreshTitle()
        } else {
            mOnlineList.bindList(null)
            showErrorMessage(it.message)
        }
        // This runs in both branches, so the list view redraws after success and after a server
        // error.
        mOnlineList.notifyObserverDataChanged()
    }

    protected fun refreshTitle() {
        // The count is the number of rows held in the list view's total list, not a figure sent by
        // the server.
        val size = mOnlineList.getTotalList().size
        mOnlineDesc.setText("在线人数: ${size}")
    }

    // Shows the message unless it is empty or a 509 error carrying a link
    private fun showErrorMessage(message: String?) {
        val context: Context = this
        if (!message.isNullOrEmpty() && (!message.contains("509")
                        || !message.contains("https", true) && !message.contains("http", true))) {
            if (context is Activity) {
                ToastUtils.showToast(context, message)
            } else {
                val activity = ApplicationDelegate.delegateInstance?.getForegroundActivity()
                if (activity != null) {
                    ToastUtils.showToast(activity, message)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----" + context)
            }
        }
    }


}
