/*
 * Loads the user's chat rooms from ChatRoomApi.getMyRoomList into the mMyRoomList view and lets
 * the user refetch, open a room or go on to create one. init must run in order: it builds the join
 * helper, then the header, then the list and its listeners, and then fetches. The list view holds
 * the rows in totalList, and the adapter is given that list. Each fetch ends by binding a result,
 * or null, into the view and notifying its observers.
 */
package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.Context
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.RoomListAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.chatroom.mvp.model.ChatJoinRoomHelper
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.RxLifecycleUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.binding.interfaces.BindRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_myroom_list.*

import timber.log.Timber

/**
 * 我的房间
 */
@Route(path = "/chat/myRoomList")
class ChatMyRoomListActivity :BaseActivity<DefaultPresenter>(){

    /**
     * Built in initRecycle over mMyRoomList.totalList, so it shows whatever the view binds.
     */
    private lateinit var mAdapter: RoomListAdapter
    var mJoinRoomHelper: ChatJoinRoomHelper? = null


    override fun getResourceId(): Int {
        return  R.layout.activity_myroom_list
    }

    override fun init() {
        // This must come before initRecycle, because the item click listener dereferences it with
        // !!.
        mJoinRoomHelper = ChatJoinRoomHelper(mContext as BaseActivity<*>)
        initHeader()
        initRecycle()
        getRoomList()
    }


    private fun initRecycle() {
        mAdapter = RoomListAdapter(R.layout.item_my_room,mMyRoomList.totalList as MutableList<RoomItemBean>)
        mMyRoomList.setAdapter(mAdapter)
        mMyRoomList.setOnRefresshListener(object :BindRefreshListener{
            override fun pullDownRefresh() {
                // Pull-down calls resetPage before refetching. Load-more and the empty-view click
                // refetch without that reset.
                mMyRoomList.resetPage()
                getRoomList()
            }

            override fun pullUpToLoadMore() {
                getRoomList()

            }

        })
        mMyRoomList.setNoContentClick{
            getRoomList()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val listBean = mMyRoomList.totalList[position] as RoomItemBean
            // Only the room id is passed on. The helper decides whether a password is needed
            // before joining.
            mJoinRoomHelper!!.validateNeedPwd(listBean.id)
        }
    }



    private fun initHeader() {
        mHeadView!!.setCenterTitle(getString(R.string.chat_room))
        // This action can be cleared later by getRoomList when one of the returned rooms was
        // created by the stored user id.
        mHeadView!!.setRightText(getString(R.string.create_room)){
            RouteUtils.routeNavigationResult("/chat/selectRoom").navigation()
        }
        mHeadView!!.setLeftImage(R.drawable.icon_back, View.OnClickListener {
            destroy()
        })

    }

    fun getRoomList() {
        val roomApi = RetrofitManager.retrofit.create(ChatRoomApi::class.java)
        roomApi
            .getMyRoomList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxLifecycleUtils.bindLifecycle(this))
            .subscribe({
                // On 200 the data is bound even when it is null. Then, for each room, its
                // createMemberId is compared with the "id" string in shared preferences. On any
                // match the right text and its click handler are removed.
                if (it.statusCode == 200) {
                    mMyRoomList.bindList(it.data)
                    it.data?.let {
                        it.forEach {
                            val id_ = getSharePrefrences().getString("id", "")
                            if(it?.createMemberId == id_){
                                mHeadView!!.setRightText("",null)
                            }
                        }
                    }
                } else {
                    // Any status other than 200 empties the list and may show the server message.
                    mMyRoomList.bindList(null)
                    val context: Context = this@ChatMyRoomListActivity
                    val message = it.message
                    // messages carrying a 509 code together with a link are not shown
                    if (!message.isNullOrEmpty()
                        && (!message.contains("509")
                                || !message.contains("https", true) && !message.contains("http", true))) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, message)
                        } else {
                            // If the context is not an Activity, the toast goes to the foreground
                            // activity when one exists, and the context is logged.
                            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                            if (activity != null) {
                                ToastUtils.showToast(activity, message)
                            }
                            Timber.tag("TAG")
                            Timber.e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                }
                // This runs after both status branches, so the view refreshes in either case.
                mMyRoomList.notifyObserverDataChanged()
            }){
                // On a failed request the list is emptied and refreshed first. The throwable's
                // message then goes through the same 509 filter as above.
                mMyRoomList.bindList(null)
                mMyRoomList.notifyObserverDataChanged()
                val context: Context = this@ChatMyRoomListActivity
                val message = it.message
                // messages carrying a 509 code together with a link are not shown
                if (!message.isNullOrEmpty()
                    && (!message.contains("509")
                            || !message.contains("https", true) && !message.contains("http", true))) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, message)
                    } else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, message)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
    }


}
