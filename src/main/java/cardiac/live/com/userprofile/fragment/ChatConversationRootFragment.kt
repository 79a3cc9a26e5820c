/*
 * Shows the conversation list screen: a header bar, an embedded EaseConversationListFragment in a
 * child container, and a system-notification row filled from server calls. onCreate registers with
 * the event bus and the custom EM listener, and onDestroy unregisters both. onActivityCreated runs
 * init, which sets up the header and then creates the list fragment. getSystemMessage does nothing
 * until that fragment exists. New chat messages, RefreshImEvent and onResume each refresh the list
 * or the notification row. Server error texts are toasted unless they contain "509" together with
 * http or https.
 */
package cardiac.live.com.userprofile.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.getOriginalUserId
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.MainMessageEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.HeadView
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.DeleteConversationDialog
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.ui.EaseConversationListFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ChatConversationRootFragment : BaseFragment(), CustomEMMessageListener{
    /**
     * Assigned only in addConversationFragment during init and null before that, so every use goes
     * through ?. or an early return.
     */
    var mFragment: EaseConversationListFragment? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister calls in onDestroy; the @Subscribe methods below receive
        // events only while registered.
        BusUtil.registe(this)
        addCustomEMListener(this)

    }

    /**
     * Any batch of incoming chat messages just reloads the list; the messages themselves are not
     * read.
     */
    override fun onMessageReceived(messages: List<EMMessage>?) {
        mFragment?.refresh()
    }

    override fun onCmdMessageReceived(messages: List<EMMessage>?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
        removeCustomEMListener(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflated with the application context and a null parent; init later finds the header
        // through mRootView.
        return View.inflate(ApplicationDelegate.INSTANCE,R.layout.chat_conversation_layout,null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    fun init() {
        val view = mRootView?.findViewById<HeadView>(R.id.mHeadView)
        // The layout must contain mHeadView, otherwise this throws.
        view!!.let {
            with(it){
                setCenterTitle("")
                setLeftText("消息", View.OnClickListener {  })
                mHeadCommonLeftTv.textSize = 20f
                setAllTextColor(mContext!!.resources.getColor(R.color.color_222222))
                setBackgroundResource(R.color.white)
                setRightText("全部已读", object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Local conversations are marked read and the list redrawn first. Then the
                        // server is asked to mark system messages read, and the notification row
                        // is refetched 1000 ms later rather than at once.
                        EMClient.getInstance().chatManager().markAllConversationsAsRead()
                        mFragment?.refresh()
                        readSystemMsg(MainMessageEvent.readMessageEvent())
                        postDelayMessage({
                            getSystemMessage()
                        },1000)
                    }
                })

            }
        }
        // Only after this call does getSystemMessage stop returning early.
        addConversationFragment()

    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen refetches the latest system message for the notification row.
        getSystemMessage()


    }

    fun getSystemMessage() {
        mFragment?:return
        // Called with 1 and 1. On success only the first entry's title goes to the notification
        // row, and an empty list leaves the row unchanged.
        UserProfileModule.getSystemMsg(1,1,{
            if (it!!.size>0){
                val it = it.get(0)
                mFragment!!.updateNotificationMsg(it.title)
            }
        },{

            val mContext = this@ChatConversationRootFragment.mContext!!

            // Null or empty error text shows nothing.
            if(it.isNullOrEmpty()){
                return@getSystemMsg
            }



                // Text such as "509" together with an http or https scheme (case-insensitive) is
                // dropped silently. Any other text is shown as a toast.
                if (it.contains("509") && (it.contains("https",true)||it.contains("http",true))){
                }else{
                    // Uses the fragment's context when it is an Activity. Otherwise it falls back
                    // to the app's foreground activity, if there is one, and also logs the
                    // context.
                    if(mContext is Activity){
                        ToastUtils.showToast(mContext,it)
                    }else{
                        val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if(foregroundActivity!=null){
                            ToastUtils.showToast(foregroundActivity,it)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----"+mContext)
                    }
                }


        })

    }

    /**
     * Creates a new list fragment and replaces whatever is in mConversationContainer; both
     * listeners are set before the transaction is committed.
     */
    private fun addConversationFragment() {
        mFragment = EaseConversationListFragment()
        mFragment?.setConversationListItemClickListener(object :
            EaseConversationListFragment.EaseConversationListItemClickListener {
            override fun onListItemClicked(conversation: EMConversation?) {
                // The conversation id goes through getOriginalUserId before it is passed as
                // chat_single_id to the chat route.
                val originalUserId = conversation?.conversationId().getOriginalUserId()
                RouteUtils.routeNavigationResult("/userinfo/chatOrder").withString("chat_single_id",originalUserId).navigation()

            }

            override fun onLongItemClick(conversation: EMConversation?) {
                // Deletion happens only when the dialog's delete callback fires; true is passed to
                // deleteConversation along with the id.
                val mContext = this@ChatConversationRootFragment.mContext!!
                DeleteConversationDialog(mContext).let {
                    it.show()
                    it.setDeleteCall {
                        EMClient.getInstance().chatManager().deleteConversation(conversation?.conversationId(),true)
                        mFragment?.refresh()
                    }
                }

            }
        })
        mFragment?.setCustomMessageListener(object :EaseConversationListFragment.CustomMessageListener{
            override fun onClickMsg(position: Int) {
                // Only position 0 is handled. It opens the personal message page with msg_type 1
                // and posts a readMessageEvent, which the bus delivers to readSystemMsg below.
                if(position == 0){
                    RouteUtils.routeNavigationResult("/userinfo/personalMsg").withInt("msg_type",1).navigation()
                    BusUtil.postEvent(MainMessageEvent.readMessageEvent())
                }
            }


        })
        val manager = childFragmentManager
        manager.beginTransaction().replace(R.id.mConversationContainer,mFragment as Fragment).commit()
    }

    // 聊天未读
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: CommonEvent.RefreshImEvent) {
        // Delivered on the main thread; reloads the list and refetches the system message.
        mFragment?.refresh()
        getSystemMessage()
    }
    // 系统消息数目
    @Subscribe
    fun getUnreadSize(event:MainMessageEvent.GetUnreadSizeEvent){
        // No thread mode is given, so EventBus delivers this on the posting thread, its default.
        mFragment?.updateNotificationMsg(event.unreadSize)
    }

    /**
     * 全部已读 系统消息
     */
    @Subscribe
    fun readSystemMsg(event:MainMessageEvent.readMessageEvent){

        // Also called directly by the mark-all-read header action; on success the notification
        // count is set to 0.
        UserProfileModule.readSystemMsg({
            mFragment?.updateNotificationMsg(0)
        },{
            // Same filter as in getSystemMessage. Any other non-empty error is toasted on the
            // foreground activity, if there is one, and always logged.
            if (!it.isNullOrEmpty() && !(it.contains("509") && (it.contains("https",true)||it.contains("http",true)))){
                val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if(foregroundActivity!=null){
                    ToastUtils.showToast(foregroundActivity,it)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----"+null)
            }
        })

    }


}
