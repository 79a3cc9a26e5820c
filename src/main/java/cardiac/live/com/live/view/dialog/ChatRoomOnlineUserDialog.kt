/*
 * Shows a chat room's online users in a paged, refreshable list inside a dialog. onCreate inflates
 * the layout, wires the list view to an adapter and its refresh callbacks, then loads the first
 * page. Every load goes through getOnlineData, which asks the chat room API for page currntPage
 * (20 items) of roomId off the main thread. The response is bound into the list view on the main
 * thread. Pull-down, pull-up and the empty-state click all reuse that same call, so the list
 * view's page counter is the only paging state.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.chatroom.adapter.OnlineRecycleListAdapter
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.binding.interfaces.BindRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.chatroom_online_user_dialog.*

import timber.log.Timber

class ChatRoomOnlineUserDialog(context: Context, var roomId:String) : BaseDialog(context) {

    /**
     * Runs at construction, so the animation is set before the dialog is first shown.
     */
    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }


    var mAdapter: OnlineRecycleListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initListView, because the synthetic view properties it
        // reads need the inflated views.
        setContentView(R.layout.chatroom_online_user_dialog)
        initListView()
        getOnlineData()

    }

    private fun initListView(){
        // The adapter is built on the list view's getTotalList result rather than a fresh list, so
        // what bindList puts there is what the adapter draws.
        mAdapter =  OnlineRecycleListAdapter(R.layout.item_online_person,mLivingOnlineListView.getTotalList() as MutableList<OnlineItemBean>)
        mLivingOnlineListView!!.setAdapter(mAdapter)
        mLivingOnlineListView.setOnRefresshListener(object :BindRefreshListener{
            override fun pullDownRefresh() {
               // Resetting first makes a pull-down request the first page again, while pull-up
               // keeps the current page number.
               mLivingOnlineListView.resetPage()
                getOnlineData()
            }

            override fun pullUpToLoadMore() {
               getOnlineData()
            }
        })
        mLivingOnlineListView.setNoContentClick(View.OnClickListener {
            getOnlineData()
        })
        // Tapping the root area outside the list closes the dialog.
        mLiveOnlineRoot.setOnClickListener {
            dismiss()
        }
    }
    private fun  getOnlineData(){
        // A new API proxy is created for every request, and the page size is fixed at 20.
        RetrofitManager.getRetrofit().create(ChatRoomApi::class.java).
            getOnlineList(roomId,mLivingOnlineListView.currntPage,20).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any other status code is handled like a network error: a possible toast, then an
                // empty bind.
                if (it.statusCode==200){
                    mLivingOnlineListView.bindList(it.data?.list)
                    mLivingOnlineListView.notifyObserverDataChanged()
                }else{
                    val message = it.message
                    // 509 errors that carry a URL are not shown to the user
                    if (!message.isNullOrEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                        val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, message)
                        }
                        Timber.tag("TAG")
                        Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----" + null)
                    }
                    // Binding null still goes through bindList and notify, so the list view gets
                    // an update even when no data came back.
                    mLivingOnlineListView.bindList(null)
                    mLivingOnlineListView.notifyObserverDataChanged()
                }
            },{
                // This is the throwable's message, which may be null. The toast is then skipped,
                // but the empty bind below still runs.
                val message = it.message
                if (!message.isNullOrEmpty() && (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true))) {
                    val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, message)
                    }
                    Timber.tag("TAG")
                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----" + null)
                }
                mLivingOnlineListView.bindList(null)
                mLivingOnlineListView.notifyObserverDataChanged()
            })

    }
}
