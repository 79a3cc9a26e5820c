/*
 * Shows the live room's queue of users awaiting verification on top of the chat room dialog. The
 * list is fetched through the live network module, and its rows are drawn by the live adapter.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.WaitVerifyListAdapter
import cardiac.live.com.chatroom.bean.WaitRerifyBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.view.ChatWaitVerifyDialog
import cardiac.live.com.live.adapter.LiveWaitRerifyAdapter
import cardiac.live.com.live.module.LiveNetModule

class LiveWaitVerifyDialog(context: Context) : ChatWaitVerifyDialog(context) {
    override fun getWaitRerifyList() {
        // mRoomId comes from the base dialog. The result is turned into a mutable list before
        // getWaitSuccess receives it.
        LiveNetModule.getWaitList(mRoomId, { getWaitSuccess(it.toMutableList()) },::getListFailed)
    }

    override fun createAdapter(): WaitVerifyListAdapter = LiveWaitRerifyAdapter(mContext,
        R.layout.item_wait_verify, listView.totalList as MutableList<WaitRerifyBean.DataBean>)

    override fun refreshSize(event: ChatRoomEvent.NotifyChangeActivityWaitCountEvent) {
        super.refreshSize(event)
    }
    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }
}
