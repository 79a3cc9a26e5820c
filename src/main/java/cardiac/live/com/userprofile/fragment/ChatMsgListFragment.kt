/*
 * Shows a paged list of messages whose type comes from the "msg_type" argument, loaded through
 * UserProfileModule.getSystemMsg into the mChatMsgList view. The fragment is on the event bus from
 * onCreate until onDestroy, and onActivityCreated builds the adapter and loads the first page.
 * Pull-down refresh, pull-up loading, the empty-state click and a RefreshMsgEvent all end in
 * getMessageList. Pull-down and the event reset the page first.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.ChatMsgListAdapter
import cardiac.live.com.userprofile.bean.SystemMsgBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import com.binding.interfaces.BindRefreshListener
import kotlinx.android.synthetic.main.chat_msg_list_fragment.*
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * 描述:聊天列表碎片
 */

class ChatMsgListFragment : BaseFragment() {

    private var mAdapter: ChatMsgListAdapter? = null

    var type: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_msg_list_fragment, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusUtil.registe(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecycle()
        getMessageList()
    }


    private fun initRecycle() {
        // The adapter is built over the view's own totalList, so lists bound later through
        // bindList show up in it. The cast assumes the elements are ListBean.
        mAdapter = ChatMsgListAdapter(mContext, R.layout.item_chat_msg, mChatMsgList!!.totalList as MutableList<SystemMsgBean.DataBean.ListBean>)
        mChatMsgList!!.adapter = mAdapter
        //刷新回调
        mChatMsgList!!.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {//下拉刷新
                // Resetting first makes the next request use the view's starting page. Pull-up
                // skips this so currntPage moves on.
                mChatMsgList!!.resetPage()
                getMessageList()
            }

            override fun pullUpToLoadMore() {//上拉加载
                getMessageList()
            }
        })

        mChatMsgList!!.setNoContentClick(View.OnClickListener { getMessageList() })
    }

    @Subscribe
    fun refreshList(event: UserprofileEvent.RefreshMsgEvent) {
        // Bus registration spans onCreate to onDestroy, so an event can arrive while the view is
        // absent.
        if (mChatMsgList == null) return
        mChatMsgList.resetPage()
        getMessageList()
    }

    fun getMessageList() {
        val type = arguments!!.getInt("msg_type")
        // The page number is read from the view on each call. On success the result is bound and
        // observers are notified.
        UserProfileModule.getSystemMsg(type, mChatMsgList.currntPage, {
            mChatMsgList?.bindList(it)
            mChatMsgList?.notifyObserverDataChanged()
        }, {
            // A failure still binds null and notifies, so the view leaves its loading state.
            mChatMsgList?.bindList(null)
            mChatMsgList?.notifyObserverDataChanged()
            val context: Context = mContext!!
            // A toast appears only for a non-empty message that either lacks "509" or contains
            // neither "http" nor "https", ignoring case.
            if (!it.isNullOrEmpty() && (it?.contains("509") == false || (it?.contains("https", ignoreCase = true) == false && it?.contains("http", ignoreCase = true) == false))) {
                if (context is Activity) {
                    ToastUtils.showToast(context, it)
                } else {
                    // When the fragment's context is not an Activity, the toast goes to the
                    // foreground activity if there is one, and the context is logged.
                    val foregroundActivity = ApplicationDelegate.delegateInstance?.getForegroundActivity()
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, it)
                    }
                    Timber.tag("TAG")
                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                }
            }
        })
    }


}
