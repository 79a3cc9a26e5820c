/*
 * Runs the live room's manager list on top of the chat-room manager list, routing list loads and
 * manager removal through LiveNetModule with mRoomId. A page of managers goes to the inherited
 * getManagerSuccess handler, and a successful removal deletes that member's row from
 * listView.totalList, redraws the adapter and refreshes the title. A failed removal either drops
 * the message silently or shows it as a toast.
 */
package cardiac.live.com.live.activity

import android.app.Activity

import cardiac.live.com.chatroom.activity.ChatManagerListActivity
import cardiac.live.com.chatroom.bean.OnlineItemBean
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Route

import timber.log.Timber

/**
 * 直播管理员列表
 */
@Route(path = "/live/manager")
class LiveManagerActivity :ChatManagerListActivity(){
    override fun getManagerList() {
        // toMutableList copies the reply into a MutableList, which is the form getManagerSuccess
        // is given.
        LiveNetModule.getManagerList(mRoomId, listView.currntPage, { getManagerSuccess(it.toMutableList())}, { getManagerFailed(it)})

    }

    override fun removeManager(index: Int) {
        // The row is read by index once, before the request, and its memberId identifies the
        // manager to remove.
        val onlineItemBean = listView.totalList[index] as OnlineItemBean
        LiveNetModule.removeManager(mRoomId,onlineItemBean.memberId,{
            // Removes the row itself, so later changes to the list do not shift the target.
            listView.totalList.remove(onlineItemBean)
            mAdapter!!.notifyDataSetChanged()
            refreshTitle()
        },{
            // mContext must be non-null by the time a failure arrives, because it is dereferenced
            // before any of the checks below.
            val context = mContext!!
            // 含 509 且带链接的错误不提示
            if (it.isNullOrEmpty().not()) {
                // A message such as "509 see https link" returns without a toast, and a null or
                // empty message returns at the else branch.
                if (it!!.contains("509") && (it.contains("https", true) || it.contains("http", true))) {
                    return@removeManager
                }
            } else {
                return@removeManager
            }
            if (context is Activity) {
                ToastUtils.showToast(context, it)
            } else {
                // With no foreground activity the message is only logged and never shown.
                val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                if (activity != null) {
                    ToastUtils.showToast(activity, it)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
            }
        })
    }
}
