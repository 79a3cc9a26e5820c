/*
 * A dialog that loads a paged waiting list for the room in mRoomId through ChatModule, shows it in
 * a refreshable list view, and puts the list's size in a title line. onCreate registers the dialog
 * on the event bus, sets up the adapter and listeners, and starts the first fetch, so mRoomId must
 * be set before the dialog is first created. Pull-down, the empty-view click and bus events all
 * feed back into getWaitRerifyList, whose callbacks bind the result or report the error. The bus
 * registration is undone in dismiss, which also runs when an event reports a count of zero or
 * less.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.WaitVerifyListAdapter
import cardiac.live.com.chatroom.bean.WaitRerifyBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView
import kotlinx.android.synthetic.main.chat_wait_verify_layout.*
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

open class ChatWaitVerifyDialog(context : Context) : BaseDialog(context) {

    /**
     * Sent with every fetch, including the one started from onCreate.
     */
    var mRoomId : String?=null

    init {
        // Set in init so the animation is in place before the first show.
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in dismiss; without it neither @Subscribe handler would
        // receive events.
        BusUtil.registe(this)
        setContentView(View.inflate(ApplicationDelegate.INSTANCE,R.layout.chat_wait_verify_layout,null))
        initRecycle()
        initListener()
        getWaitRerifyList()
    }

    private fun initListener() {
        mWaitRoot.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The JvmName gives this getter a distinct JVM name, since the default name would clash with
     * getListView().
     */
    val listView: BindListContentView @JvmName("listViewRef") get() = getListView()
    fun getListView() : BindListContentView {
        return mWaitVerifyList
    }

    override fun dismiss() {
        super.dismiss()
        BusUtil.unRegiste(this)
    }

    private fun initRecycle() {
        // The adapter shares the list view's total list, so adapter removals and the title count
        // read the same data.
        mAdapter = createAdapter()
        // After the adapter removes an entry, the title is recomputed from the shrunken list.
        mAdapter!!.countRemoveSuccess = {
            refreshTitle()
        }
        mWaitVerifyList!!.setAdapter(mAdapter)
        mWaitVerifyList.setOnRefresshListener(object : BindRefreshListener{
            override fun pullDownRefresh() {
                // Resetting the page first makes pull-down reload from the start, while pull-up
                // keeps the page and fetches the next one.
                mWaitVerifyList.resetPage()
                getWaitRerifyList()
            }

            override fun pullUpToLoadMore() {
                getWaitRerifyList()
            }

        })
        mWaitVerifyList.setNoContentClick {
            getWaitRerifyList()
        }
    }

    open fun createAdapter() : WaitVerifyListAdapter{
        // The cast hands over the list view's own list object, not a new list.
        return WaitVerifyListAdapter(mContext,R.layout.item_wait_verify,mWaitVerifyList.getTotalList() as MutableList<WaitRerifyBean.DataBean>)
    }

    fun refreshTitle(){
        // The count is the size of the total list, so three loaded entries put 3 in the text.
        mWaitTotalCount.setText("现在有" + mWaitVerifyList.getTotalList().size + "人等待上麦")
    }

    open fun getListFailed(errMessage: String?) {
        // The list is rebound with null and observers are notified before deciding whether to show
        // a toast.
        mWaitVerifyList.bindList(null)
        mWaitVerifyList.notifyObserverDataChanged()
        var activity: Activity? = null
        val context = mContext
        // errors with code 509 that carry a URL are not shown to the user
        if (!errMessage.isNullOrEmpty() && !(errMessage.contains("509") && (errMessage.contains("https", true) || errMessage.contains("http", true)))) {
            // The toast uses the dialog's context if it is an Activity; otherwise it falls back to
            // the foreground activity, shows nothing if there is none, and logs the context either
            // way.
            if (context is Activity) {
                ToastUtils.showToast(context, errMessage)
            } else {
                val delegateInstance = ApplicationDelegate.getDelegateInstance()
                if (delegateInstance != null) {
                    activity = delegateInstance.getForegroundActivity()
                }

                if (activity != null) {
                    ToastUtils.showToast(activity, errMessage)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----" + context)
            }
        }
    }

    open fun getWaitSuccess(waitRerifysBean: MutableList<WaitRerifyBean.DataBean>?) {
        // Binding, notifying and then refreshing the title, in that order, so the title reads the
        // updated list.
        mWaitVerifyList.bindList(waitRerifysBean)
        mWaitVerifyList.notifyObserverDataChanged()
        refreshTitle()
    }

    @Subscribe
    fun refreshList(event : ChatRoomEvent.RefreshWaitListEvent){
        mWaitVerifyList.resetPage()
        getWaitRerifyList()
    }

    @Subscribe
    open fun refreshSize(event : ChatRoomEvent.NotifyChangeActivityWaitCountEvent){
        // A count of zero or less closes the dialog, which also drops the bus registration.
        if(event.count <= 0){
            dismiss()
        }
    }

    open fun getWaitRerifyList(){
        // The first lambda handles the loaded list and the second the error message.
        ChatModule.getWaitRerifyList(mRoomId,
                {
                    getWaitSuccess(it)
                }, {
            getListFailed(it)
        })
    }

    /**
     * Stays null until initRecycle assigns it.
     */
    private var mAdapter : WaitVerifyListAdapter?=null
}
