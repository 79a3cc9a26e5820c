/*
 * Shows and edits a chat room's blacklist in a pull-to-refresh swipe-menu list. init reads the
 * room id, builds the header, wires the list and its swipe menu, then fetches the blacklist. The
 * fetch runs through Retrofit: on status 200 the members are bound and the count title is updated,
 * otherwise the list is cleared and a toast may be shown. Swiping a row left reveals a remove
 * item, which asks ChatModule to unblock that member and, on success, drops the row locally. Every
 * request sends mRoomId, so it must be read before any fetch.
 */
package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.OnlineListAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.ManagerBlackBean
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.baoyz.swipemenulistview.SwipeMenu
import com.baoyz.swipemenulistview.SwipeMenuCreator
import com.baoyz.swipemenulistview.SwipeMenuItem
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindMenuListView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_manager_list.*

import timber.log.Timber

@Route(path = "/chat/blackList")
open class ChatBlackListActivity : BaseActivity<DefaultPresenter>() {

    //房间id
    var mRoomId: String? = null
    protected var mAdapter: OnlineListAdapter? = null

    override fun getResourceId(): Int {
        return R.layout.activity_manager_list
    }

    override fun init() {
        // A missing extra leaves mRoomId null, and it is passed unchanged to both the fetch and
        // the remove call.
        mRoomId = intent.getStringExtra("roomId")

        initHeader()
        // The list and adapter must exist before getBlackList, because its callbacks bind into
        // mChatManagerList.
        initRecycle()
        getBlackList()
    }

    /**
     * 黑名单列表控件
     */
    val listView: BindMenuListView @JvmName("listViewRef") get() = getListView()
    /**
     * Also exposed as the listView property, which is given its own JVM name so its getter does
     * not clash with this method's signature.
     */
    fun getListView(): BindMenuListView {
        return mChatManagerList
    }

    private fun initRecycle() {
        initMenu()
        // The adapter is built over the list view's totalList, the same collection that
        // removeBlackList edits and refreshTitle counts.
        mAdapter = OnlineListAdapter(this, R.layout.item_online_person, mChatManagerList.totalList as MutableList<OnlineItemBean>)
        mChatManagerList!!.setAdapter(mAdapter)
        mChatManagerList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                // Pull-down resets the page before fetching, while pull-up fetches without
                // resetting; getBlackList itself sends only the room id.
                mChatManagerList.resetPage()
                getBlackList()
            }

            override fun pullUpToLoadMore() {
                getBlackList()
            }
        })

        mChatManagerList.setNoContentClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                getBlackList()
            }
        })
    }

    private fun initMenu() {
        val creator = object : SwipeMenuCreator {
            override fun create(menu: SwipeMenu) {
                // create "remove" item
                val removeItem = SwipeMenuItem(
                        this@ChatBlackListActivity)
                // set item background
                removeItem.setBackground(R.drawable.shape_gray)
                // set item width
                removeItem.width = dip2px(this@ChatBlackListActivity,
                        70f)
                // set item title
                removeItem.title = mContext!!.getString(R.string.remove)
                // set item title fontsize
                removeItem.titleSize = 13
                // set item title font color
                removeItem.titleColor = Color.WHITE
                // add to menu
                menu.addMenuItem(removeItem)
            }
        }
        // The swipe menu needs the inner refresh view to be a SwipeMenuListView; any other view
        // type makes this cast throw.
        val listView = mChatManagerList.refreshView as SwipeMenuListView
        listView.setMenuCreator(creator)
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT)
        listView.setOnMenuItemClickListener(object : SwipeMenuListView.OnMenuItemClickListener {
            override fun onMenuItemClick(position: Int, menu: SwipeMenu?, index: Int): Boolean {
                // The creator adds exactly one item, so index 0 is the remove action and other
                // indexes do nothing.
                when (index) {
                    0 -> removeBlackList(position)
                    else -> {
                    }
                }

                // Returning false lets SwipeMenuListView close the open menu after the click.
                return false
            }
        })
    }

    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.black_manage))
        mHeadView!!.setLeftImage(R.drawable.icon_back, object : View.OnClickListener {
            override fun onClick(v: View) {
                destroy()
            }
        })
        mMenuTitle.text = "左滑可设置黑名单"
    }

    protected fun refreshTitle() {
        // The count is the size of the locally loaded list, so it only covers rows already
        // fetched.
        val size = mChatManagerList.totalList.size
        mBlackText.text = "黑名单人数: $size"
    }

    /**
     * 移除黑名单
     *
     * @param index
     */
    protected open fun removeBlackList(index: Int) {
        // The position indexes totalList. The member's current row is looked up again and removed
        // only after the server reports success.
        val bean = mChatManagerList.totalList[index] as OnlineItemBean
        ChatModule.removeBlack(mRoomId, bean.memberId, {
            run {
                // If the row is gone by the time the server answers, indexOfFirst yields -1 and
                // nothing is removed. For example, position 2 held member "a", but after a refresh
                // "a" sits at 0, so index 0 is removed.
                val current = mChatManagerList?.totalList?.indexOfFirst { (it as? OnlineItemBean)?.memberId == bean.memberId } ?: -1
                if (current >= 0) {
                    mChatManagerList?.totalList?.removeAt(current)
                }
                // The adapter and title are refreshed even when no row was removed.
                mAdapter!!.notifyDataSetChanged()
                refreshTitle()
            }
        }
        ) { message ->
            showToastSafely(this, message)
        }
    }

    /**
     * 获取黑名单
     */
    protected open fun getBlackList() {
        // The request runs on the io scheduler and results arrive on the main thread. The
        // lifecycle binding ends the subscription with the activity, so callbacks do not touch
        // views after it is gone.
        RetrofitManager.retrofit
                .create(ChatRoomApi::class.java)
                .getBlackList(mRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(Consumer<ManagerBlackBean> { bean ->
                    if (bean!!.statusCode == 200) {
                        getBlackListSuccess(bean.data)
                    } else {
                        // A non-200 response and a thrown error both go to the same failure path,
                        // which clears the list.
                        getBlackListFailed(bean.message)
                    }
                }, Consumer<Throwable> { e -> getBlackListFailed(e?.message) })
    }

    protected open fun getBlackListFailed(message: String?) {
        // Binding null empties the list, but the count title is not refreshed here.
        mChatManagerList?.bindList(null)
        mChatManagerList?.notifyObserverDataChanged()
        showToastSafely(this, message)
    }

    /**
     * 黑名单成功回调
     *
     * @param onlineList
     */
    protected open fun getBlackListSuccess(onlineList: List<OnlineItemBean>?) {
        onlineList?.map { bean -> SimpleUserBean(bean?.memberId, bean?.fullHeadPortraitUrl) }
        mChatManagerList?.bindList(onlineList)
        // The title is recomputed only after bindList, so it counts the newly bound rows.
        refreshTitle()
        mChatManagerList?.notifyObserverDataChanged()
    }

    /**
     * 弹出提示，509 且带链接的消息不提示
     */
    private fun showToastSafely(context: Context?, message: String?) {
        // Null or empty messages are dropped without a toast.
        if (message.isNullOrEmpty()) {
            return
        }
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        // Both callers pass this activity, so the first branch is the one taken here.
        if (context is Activity) {
            ToastUtils.showToast(context, message)
        } else {
            // When no foreground activity is available, no toast is shown, but the context is
            // still logged.
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }
}
