/*
 * Adds live-room member actions to the chat online-user screen: blacklisting a member, and
 * granting or removing manager rights, each sent through LiveNetModule with mRoomId and the
 * member's memberId. Blacklisting works from a row index and, on success, removes that row from
 * listView.totalList and refreshes the adapter and title. Both manager calls receive the item
 * itself and pass it to managerBlackOperateSuccess on success. All three requests handle failure
 * the same way: null or empty messages, and those containing "509" together with an http or https
 * link, produce nothing, and any other message becomes a toast on mContext or on the foreground
 * activity.
 */
package cardiac.live.com.live.activity

import android.app.Activity

import cardiac.live.com.chatroom.activity.ChatOnlineActivity
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route

import timber.log.Timber

/**
 * 直播在线用户列表
 */
@Route(path = "/live/online")
class LiveOnlineActivity : ChatOnlineActivity() {
    /**
     * The list-loading hook is overridden with an empty body, so this class sends no list request
     * of its own here.
     */
    override fun getOnlineList() {
    }

    override fun addBlackList(index: Int) {
        // The cast requires the row to be an OnlineItemBean, and an index outside totalList throws
        // before the request is made.
        val onlineItemBean = listView.totalList[index] as OnlineItemBean
        // Once blacklisted, the member leaves the online list. Removal is by item, so the list
        // may change before the reply.
        LiveNetModule.addBlackList(mRoomId, onlineItemBean.memberId, {
            listView.totalList.remove(onlineItemBean)
            mAdapter!!.notifyDataSetChanged()
            refreshTitle()
        },{
            // mContext must be non-null when a failure arrives, since the !! runs before the
            // message is checked.
            val context = mContext!!
            // 含 509 且带链接的错误不提示
            if (it.isNullOrEmpty().not()) {
                // The link test ignores case, so "code 509 at HTTP host" is suppressed, while "509
                // busy" without a link is shown.
                if (it!!.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                    return@addBlackList
                }
            } else {
                return@addBlackList
            }
            // When mContext is not an Activity, the toast goes to the foreground activity from
            // ApplicationDelegate, and the context is logged even if that toast was shown.
            if (context is Activity) {
                ToastUtils.showToast(context, it)
            } else {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                if (activity != null) {
                    ToastUtils.showToast(activity, it)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        })
    }

    /**
     * Unlike addBlackList, this receives the item itself, so nothing is looked up in totalList and
     * no row is removed here.
     */
    override fun addManager(item: OnlineItemBean) {
        LiveNetModule.addManager(mRoomId,item.memberId,{
            // Updating the list after the change is left to the inherited
            // managerBlackOperateSuccess.
            managerBlackOperateSuccess(item)
        },{
            // Failure handling matches addBlackList: suppressed messages return early through the
            // labelled return.
            val context = mContext!!
            // 含 509 且带链接的错误不提示
            if (it.isNullOrEmpty().not()) {
                if (it!!.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                    return@addManager
                }
            } else {
                return@addManager
            }
            if (context is Activity) {
                ToastUtils.showToast(context, it)
            } else {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                if (activity != null) {
                    ToastUtils.showToast(activity, it)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        })
    }

    /**
     * Same flow as addManager, but it calls the remove request, and success also goes through
     * managerBlackOperateSuccess.
     */
    override fun removeManager(item: OnlineItemBean) {
        LiveNetModule.removeManager(mRoomId,item.memberId,{
            managerBlackOperateSuccess(item)
        },{
            val context = mContext!!
            // 含 509 且带链接的错误不提示
            if (it.isNullOrEmpty().not()) {
                if (it!!.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                    return@removeManager
                }
            } else {
                return@removeManager
            }
            if (context is Activity) {
                ToastUtils.showToast(context, it)
            } else {
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                if (activity != null) {
                    ToastUtils.showToast(activity, it)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        })
    }
}
