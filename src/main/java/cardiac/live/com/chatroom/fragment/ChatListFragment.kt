/*
 * Shows a paged list of chat rooms for the id passed in the fragment arguments, requesting pages
 * from the chat room API and binding them into a BindListContentView. onCreateView inflates the
 * layout and builds the join helper, then onActivityCreated wires the adapter and listeners before
 * loading the first page. The list view tracks the current page; callers reset it when they want a
 * reload from the start. EventBus registration between onCreate and onDestroy lets a RefreshData
 * event trigger that reset and reload. A non-200 status and a request error both bind an empty
 * result and may toast the message.
 */
package cardiac.live.com.chatroom.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatListAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.mvp.model.ChatJoinRoomHelper
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.bindList
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class ChatListFragment : BaseFragment() {

    /**
     * Built over the list view's own totalList, so whatever bindList puts into the view is what
     * the adapter shows.
     */
    private var mAdapter: ChatListAdapter? = null

    var mJoinRoomHelper: ChatJoinRoomHelper? = null

    var validatingPwd = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        mRootView = View.inflate(ApplicationDelegate.INSTANCE , R.layout.chat_list_fragment , null)
        // The cast throws if the host activity is not a BaseActivity; item clicks rely on this
        // helper existing.
        mJoinRoomHelper = ChatJoinRoomHelper(mContext as BaseActivity<*>)
        return mRootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter and listeners must be set up before the first load, because getChatList
        // binds its result into the same view.
        initRecycleView()
        getChatList()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered until onDestroy, which outlives the view, so events can arrive while no
        // view exists.
        BusUtil.registe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    @Subscribe
    fun refreshData(chatRoomEvent:ChatRoomEvent.RefreshData){
        // The view check skips events that arrive before onCreateView or after the view is
        // destroyed, when requireView would throw.
        if(chatRoomEvent.isRefresh && view != null){
            // Resetting first makes the reload request the first page instead of the next one.
            requireView().findViewById<BindListContentView>(R.id.mChatBindList).resetPage()
            getChatList()
        }

    }


    private fun initRecycleView() {
        mAdapter = ChatListAdapter(R.layout.item_chat_list, requireView().findViewById<BindListContentView>(R.id.mChatBindList).totalList as MutableList<RoomItemBean>)
        requireView().findViewById<BindListContentView>(R.id.mChatBindList)!!.setAdapter(mAdapter)
        requireView().findViewById<BindListContentView>(R.id.mChatBindList).setOnRefresshListener(object : BindRefreshListener{
            override fun pullDownRefresh() {
                // Pull-down resets the page, while pull-up below keeps it so the request uses
                // whatever page the view has reached.
                requireView().findViewById<BindListContentView>(R.id.mChatBindList).resetPage()
                getChatList()
            }

            override fun pullUpToLoadMore() {
                getChatList()
            }


        })
        // Retry from the empty state keeps the current page rather than resetting it.
        requireView().findViewById<BindListContentView>(R.id.mChatBindList).setNoContentClick(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                getChatList()
            }

        })
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val roomInfo= requireView().findViewById<BindListContentView>(R.id.mChatBindList).totalList[position] as RoomItemBean

            // The position indexes totalList, the same list the adapter displays, so it matches
            // the tapped row.
            mJoinRoomHelper!!.validateNeedPwd(roomInfo.id)

        }
    }


    private fun getChatList() {

        // Requests the view's current page with 10 items per page; this throws if the fragment has
        // no arguments.
        RetrofitManager.getRetrofit().create(ChatRoomApi::class.java).getRoomList(arguments!!.getString("id"), requireView().findViewById<BindListContentView>(R.id.mChatBindList).currntPage,10,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(Consumer {
                    // Only 200 counts as success; every other code takes the failure path.
                    when (it.statusCode) {
                        200 -> {

                            requireView().findViewById<BindListContentView>(R.id.mChatBindList)?.apply {

                                // A null data or list is passed through as it is.
                                bindList(it.data?.list, true)
                            }

                        }
                        else -> {
                            requireView().findViewById<BindListContentView>(R.id.mChatBindList)?.apply {
                                bindList(null, true)
                            }
                            val context = mContext
                            val msg = it.message
                            // messages with a 509 code that contain a URL are not shown
                            if (!msg.isNullOrEmpty() && !(msg.contains("509")
                                            && (msg.contains("https", true) || msg.contains("http", true)))) {
                                if (context != null && context is Activity) {
                                    ToastUtils.showToast(context, msg)
                                } else {
                                    // Without an Activity context, the toast goes to the
                                    // foreground activity if there is one, and the error is logged
                                    // either way.
                                    val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, msg)
                                    }
                                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                                }
                            }



                        }
                    }
                    // Runs after both branches, so the view refreshes on success and on a failure
                    // status.
                    requireView().findViewById<BindListContentView>(R.id.mChatBindList)?.notifyObserverDataChanged()
                }, Consumer {

                    // Unlike the status-failure branch, this calls bindList without the second
                    // argument.
                    requireView().findViewById<BindListContentView>(R.id.mChatBindList)?.apply {
                        bindList(null)
                    }
                    requireView().findViewById<BindListContentView>(R.id.mChatBindList)?.apply {
                        notifyObserverDataChanged()
                    }


                    val context = mContext
                    // Here the message comes from the thrown error, not from the response body,
                    // but the same filtering applies.
                    val msg = it.message
                    // messages with a 509 code that contain a URL are not shown
                    if (!msg.isNullOrEmpty() && !(msg.contains("509")
                                    && (msg.contains("https", true) || msg.contains("http", true)))) {
                        if (context != null && context is Activity) {
                            ToastUtils.showToast(context, msg)
                        } else {
                            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                            if (activity != null) {
                                ToastUtils.showToast(activity, msg)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                        }
                    }


                })


    }


}
