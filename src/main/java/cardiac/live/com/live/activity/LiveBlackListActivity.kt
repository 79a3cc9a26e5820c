/*
 * Runs the live room's blacklist screen on top of the chat-room blacklist screen, sending list
 * loads and removals through LiveNetModule with mRoomId. Loading requests the page in
 * listView.currntPage and passes the reply to the inherited success or failure handler. A
 * successful removal drops the member's row from listView.totalList, then redraws the adapter and
 * the title, while a failed one may show the error text as a toast.
 */
package cardiac.live.com.live.activity

import android.app.Activity

import cardiac.live.com.chatroom.activity.ChatBlackListActivity
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route

import timber.log.Timber

/**
 * 直播黑名单列表
 */
@Route(path = "/live/blackList")
class LiveBlackListActivity :ChatBlackListActivity() {
    override fun getBlackList() {
       LiveNetModule.getBlackList(mRoomId, listView.currntPage, { getBlackListSuccess(it)}, { getBlackListFailed(it)})
    }

    override fun removeBlackList(index: Int) {
        // The cast requires every row to be an OnlineItemBean, and an index outside totalList
        // throws before any request is sent.
        val onlineItemBean = listView.totalList[index] as OnlineItemBean
        LiveNetModule.removeBlackList(mRoomId,onlineItemBean.memberId,{
            // Removes the row itself, so rows that moved while the request ran do not shift the
            // target.
            listView.totalList.remove(onlineItemBean)
            mAdapter!!.notifyDataSetChanged()
            refreshTitle()
        },{
            // mContext is dereferenced before the message checks, so it must be non-null whenever
            // a failure arrives, even if no toast follows.
            val context = mContext!!
            // 含 509 且带链接的错误不提示
            if (it.isNullOrEmpty().not()) {
                // The link check ignores case, so "Error 509, see HTTP page" is dropped, while
                // "509 timeout" with no link is still shown.
                if (it!!.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                    return@removeBlackList
                }
            } else {
                return@removeBlackList
            }
            // A non-Activity context falls back to the current foreground activity if there is
            // one, and the context is logged in either case.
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
