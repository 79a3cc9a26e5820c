/*
 * Shows the pending mic-up requests of a live room by reusing the chat room's wait-verify rows
 * with the remove button hidden. Tapping a row's mic-up button calls LiveNetModule.approveUp for
 * that user. On success the row is dropped from mData, the list is redrawn and the new wait count
 * is posted on the event bus. On failure the error text is shown as a toast.
 */
package cardiac.live.com.live.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.chatroom.adapter.WaitVerifyListAdapter
import cardiac.live.com.chatroom.bean.WaitRerifyBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.live.R
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.chad.library.adapter.base.BaseViewHolder

import timber.log.Timber

class LiveWaitRerifyAdapter(customContext: Context, layoutId: Int, list: MutableList<WaitRerifyBean.DataBean>)
    : WaitVerifyListAdapter(customContext, layoutId, list) {
    override fun convert(helper: BaseViewHolder?, item: WaitRerifyBean.DataBean?) {
        super.convert(helper, item)
        val removeUser: TextView = helper!!.getView(R.id.mRemoveUser)
        val makeUserMicroUp = helper.getView<TextView>(R.id.mMakeUserMicroUp)
        // Only approval is offered here, so the inherited remove button is hidden on every bound
        // row.
        removeUser.visibility = View.GONE
        makeUserMicroUp!!.setOnClickListener {
            LiveNetModule.approveUp(item!!.id, {
                val indexOf = mData.indexOf(item)
                // If the item is no longer in mData, indexOf gives -1, so nothing is removed and
                // no count events are posted.
                if (indexOf < 0) return@approveUp
                mData.removeAt(indexOf)
                notifyDataSetChanged()
                countRemoveSuccess?.invoke()
                // The count is read after the removal, so with three pending rows this event
                // carries 2.
                BusUtil.postEvent(ChatRoomEvent.NotifyChangeActivityWaitCountEvent(mData.size))
                BusUtil.postEvent(LiveEvent.WaitVerifyCountChangeEvent())
            }, {
                val context = mCustomContext
                if (!it.isNullOrEmpty()) {
                    // messages with code 509 that carry a link are not shown
                    if (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true)) {
                        if (context is Activity) {
                            ToastUtils.showToast(context, it)
                        } else {
                            // Without an Activity context, the toast goes to the app's foreground
                            // Activity if there is one, and the context is logged in both cases.
                            ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.let { act ->
                                ToastUtils.showToast(act, it)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                }
            })
        }
    }
}
