/*
 * A list adapter for users waiting for approval to take a seat in a chat room. convert fills each
 * row with the avatar, nickname, contribution value and requested seat, then wires an accept
 * button and a reject button. Each button sends the item id through ChatModule. On success the row
 * is taken out of mData, the list refreshes, countRemoveSuccess fires, the returned member beans
 * and the new remaining count go out on BusUtil. On failure the error text is shown as a toast,
 * unless it matches the 509-with-http pattern.
 */
package cardiac.live.com.chatroom.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.WaitRerifyBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

import timber.log.Timber

/**
 * mCustomContext is read only by the failure callbacks, to decide where a toast can be shown. Both
 * listener setters are open, so a subclass can replace either button's behaviour.
 */
open class WaitVerifyListAdapter(var mCustomContext: Context,layoutId: Int,list:List<WaitRerifyBean.DataBean>) : BaseRecycleAapter<WaitRerifyBean.DataBean>(layoutId,list){

    /**
     * Runs after every successful accept or reject, after the row is removed and before any bus
     * event is posted. Left null, nothing is called.
     */
    var countRemoveSuccess: (() -> Unit)? = null

    /**
     * Both parameters are force-unwrapped, so a null row or item throws here. Listeners are set
     * again on every bind, replacing those left on a recycled view.
     */
    override fun convert(helper: BaseViewHolder?, item: WaitRerifyBean.DataBean?) {

        ImageUtil.loadImage(item!!.headPortraitUrl,helper!!.getView<ImageView>(R.id.mWaitAvatar))

        val name = helper.getView<TextView>(R.id.mWaitName)
        val contributor = helper.getView<TextView>(R.id.mWaitContribute)
        val applyPosition = helper.getView<TextView>(R.id.mWaitApplyPosition)
        val make = helper.getView<TextView>(R.id.mMakeUserMicroUp)
        val remove = helper.getView<TextView>(R.id.mRemoveUser)
        name.text = item.nickname
        contributor.text = "贡献值: ${item.contributeValue}"
        // For example, serialNumber 3 gives "正在申请3号麦位", while null gives "正在申请麦位".
        val seatNumber = if(item.serialNumber!=null) "${item.serialNumber}号" else ""
        applyPosition.text = "正在申请" + seatNumber + "麦位"

        initMicroListener(make, item)

        initRemoveListener(remove, item)
    }


    open fun initMicroListener(mMakeUserMicroUp: TextView?,item: WaitRerifyBean.DataBean) {
        mMakeUserMicroUp!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {



                // The item is found again by indexOf rather than by bound position, because
                // earlier removals may have shifted rows. If it is already gone, removal is
                // skipped, but the callback and events below still fire.
                ChatModule.makeUserMicroUp(item.id,{ it: BaseProviderBean.DataBean ->
                    //移除数据,刷新
                    val indexOf = mData.indexOf(item)
                    if (indexOf >= 0) {
                        mData.removeAt(indexOf)
                        // This rebinds every row, not just the one that was removed.
                        notifyDataSetChanged()
                    }

                    countRemoveSuccess?.invoke()


                    // Each of the two returned member beans is posted as its own event, and only
                    // when it is non-null.
                    val messageMemberBean1 = it.messageMemberBean1
                    if (messageMemberBean1 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean1))

                    }

                    val messageMemberBean2 = it.messageMemberBean2
                    if (messageMemberBean2 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean2))

                    }

                    // The count is read after removal, so three waiting rows report 2.
                    BusUtil.postEvent( ChatRoomEvent.NotifyChangeActivityWaitCountEvent(mData.size))
                }
                        ,{
                    // A null or empty error string produces no toast and no log.
                    val resStr = it

                    var baseActivity: Activity? = null
                    val context = mCustomContext
                    if (!TextUtils.isEmpty(resStr)) {
                        // Text containing "509" together with "http" or "https", in any letter
                        // case, is dropped without a toast.
                        if(resStr!!.contains("509") && (resStr!!.contains("https",true) || resStr!!.contains("http",true)))  {

                        }else{
                            // An Activity context shows the toast directly. Otherwise the
                            // foreground Activity is used, and if there is none, the message is
                            // only logged.
                            if (context != null && context is Activity) {
                                ToastUtils.showToast(context, resStr!!)
                            } else {
                                /**
                                 * 当前上下文context不是Activity，改用前台Activity显示提示
                                 */

                                baseActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                                if (baseActivity != null) {
                                    ToastUtils.showToast(baseActivity!!, resStr!!)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                })
            }

        })
    }

    /**
     * Follows the same success and failure flow as initMicroListener but calls refuseUserMicroUp.
     * Any change to one path likely needs mirroring in the other.
     */
    open fun initRemoveListener(mRemoveUser: TextView?,item: WaitRerifyBean.DataBean) {

         mRemoveUser!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ChatModule.refuseUserMicroUp(item.id,{ it: BaseProviderBean.DataBean ->
                    //移除数据，刷新
                    val  indexOf = mData.indexOf(item)
                    if (indexOf >= 0) {
                        mData.removeAt(indexOf)
                        notifyDataSetChanged()
                    }
                    countRemoveSuccess?.invoke()


                    val messageMemberBean1 = it.messageMemberBean1
                    if (messageMemberBean1 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean1))

                    }

                    val messageMemberBean2 = it.messageMemberBean2
                    if (messageMemberBean2 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean2))
                    }

                    // As in the accept path, this reports the count left after removal.
                    BusUtil.postEvent( ChatRoomEvent.NotifyChangeActivityWaitCountEvent(mData.size))


                }

                        ,{
                    val resStr = it

                    var baseActivity: Activity? = null
                    val context = mCustomContext
                    if (!TextUtils.isEmpty(resStr)) {
                        // The same 509/http filter as the accept path keeps these errors silent.
                        if(resStr!!.contains("509") && (resStr!!.contains("https",true) || resStr!!.contains("http",true)))  {

                        }else{
                            if (context != null && context is Activity) {
                                ToastUtils.showToast(context, resStr!!)
                            } else {
                                /**
                                 * 当前上下文context不是Activity，改用前台Activity显示提示
                                 */

                                baseActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                                if (baseActivity != null) {
                                    ToastUtils.showToast(baseActivity!!, resStr!!)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                }
                )
            }

        })
    }
}
