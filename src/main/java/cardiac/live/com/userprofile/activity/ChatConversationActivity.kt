/*
 * Shows the chat conversation list inside an embedded EaseConversationListFragment and keeps that
 * fragment's notification entry filled with the newest system message. init sets up the header and
 * creates the fragment, and both onResume and the header's right-text action call
 * getSystemMessage, which pushes the fetched title into mFragment. Taps on a conversation open the
 * chat order screen, long presses offer deletion, and the fragment's custom message clicks open
 * the personal message screen with a msg_type of 2 or 1. getSystemMessage relies on mFragment
 * already existing, because its success path dereferences it with !!.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.getOriginalUserId
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.DeleteConversationDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.ui.EaseConversationListFragment
import timber.log.Timber

@Route(path = "/userinfo/conversation")
class ChatConversationActivity : BaseActivity<DefaultPresenter>() {

    override fun getResourceId(): Int {
        return R.layout.chat_conversation_layout
    }

    override fun init() {
        mHeadView!!.setCenterTitle(getString(R.string.custom_message))
        // Marks every conversation read in the chat SDK, redraws the list, and re-fetches the
        // system message 200 ms later through postDelayMessage.
        mHeadView!!.setRightText("全部已读") {
            EMClient.getInstance().chatManager().markAllConversationsAsRead()
            mFragment?.refresh()
            postDelayMessage({
                getSystemMessage()
            }, 200)
        }
        addConversationFragment()
    }

    override fun onResume() {
        super.onResume()
        getSystemMessage()
    }

    fun getSystemMessage() {
        // Only the first element of the result is used. An empty list leaves the notification
        // entry unchanged, and a null list throws on the !!.
        UserProfileModule.getSystemMsg(1, 1, {
            if (it!!.size > 0) {
                val data = it[0]
                mFragment!!.updateNotificationMsg(data.title)
            }
        }, {
            // mContext must be non-null here, or the !! throws before any message is shown.
            val context = mContext!!
            // A 509 error that carries a URL is not shown to the user
            if (!it.isNullOrEmpty()) {
                if (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true)) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, it)
                    } else {
                        val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, it)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----$context")
                    }
                }
            }
        })
    }


    /**
     * Nullable and public. It is assigned in addConversationFragment and read by getSystemMessage
     * and the header action.
     */
    var mFragment: EaseConversationListFragment?=null;
    private fun addConversationFragment() {
        mFragment  = EaseConversationListFragment()
        mFragment!!.setConversationListItemClickListener(object : EaseConversationListFragment.EaseConversationListItemClickListener {
            override fun onListItemClicked(conversation: EMConversation?) {

                // The conversation id is mapped through getOriginalUserId before it is passed as
                // chat_single_id to the chat order route.
                val originalUserId = conversation?.conversationId().getOriginalUserId()
                RouteUtils.routeNavigationResult("/userinfo/chatOrder")
                    .withString("chat_single_id", originalUserId)
                    .navigation()
            }

            override fun onLongItemClick(conversation: EMConversation?) {
                // Nothing is deleted when the dialog is shown. Removal happens only in the
                // callback given to setDeleteCall, which deletes the conversation and its messages
                // and then refreshes the list.
                val deleteConversationDialog = DeleteConversationDialog(mContext!!)
                deleteConversationDialog.show()
                deleteConversationDialog.setDeleteCall {
                    val userId = conversation?.conversationId()
                    EMClient.getInstance().chatManager().deleteConversation(userId, true)
                    mFragment?.refresh()
                }
            }

        })

        mFragment!!.setCustomMessageListener(object : EaseConversationListFragment.CustomMessageListener {
            override fun onClickMsg(type: Int) {
                // The mapping crosses over: click type 0 opens msg_type 2 and type 1 opens
                // msg_type 1. Any other type does nothing.
                if (type == 0) {
                    RouteUtils.routeNavigationResult("/userinfo/personalMsg")
                        .withInt("msg_type",
                            2).navigation()
                } else if (type == 1) {
                    RouteUtils.routeNavigationResult("/userinfo/personalMsg")
                        .withInt("msg_type",
                            1).navigation()
                }
            }

        })

        // Uses replace, so any fragment already in mConversationContainer is swapped out. commit
        // applies the change asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mConversationContainer, mFragment!!)
            .commit()
    }
}
