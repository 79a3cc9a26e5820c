/*
 * Binds system and union messages into list rows and sends union approval replies. For messageType
 * 2, convert parses dataParameter into DataParams and shows a native card whose buttons depend on
 * its state. Every other type is shown as HTML in a WebView. Tapping agree or refuse on a pending
 * item calls verifyUnionMessage, which posts a refresh event on success and otherwise shows the
 * error text as a toast, unless the error is filtered out.
 */
package cardiac.live.com.userprofile.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.DataParams
import cardiac.live.com.userprofile.bean.SystemMsgBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

import timber.log.Timber

import pushlish.tang.com.commonutils.TimeUtil

/**
 * ======================
 * 聊天消息列表的适配器
 * ======================
 */
class ChatMsgListAdapter( var mCustomContext: Context,  layoutId: Int,  list: MutableList<SystemMsgBean.DataBean.ListBean>)
    : BaseRecycleAapter<SystemMsgBean.DataBean.ListBean>(layoutId, list) {

    val MESSAGE_TYPE_SYSTEM = 1// 1是系统消息

    val MESSAGE_TYPE_UNION_VERIFY = 2// 2是公会审请的加入等

    val MESSAGE_TYPE_UNION_APPLY = 3// 3是公会同意申请

    /**
     * Wraps each non-union message body in a full HTML page that sets UTF-8, a fixed, non-scalable
     * viewport and a 14px font, so content only has to supply inner HTML.
     */
    val WEB_CONTENT_PREFIX =
                "<!DOCTYPE html><html><head><meta charset=utf-8><meta content='width=device-width,initial-scale=1,maximum-scale=1,user-scalable=0' name=viewport><meta content=black name=apple-mobile-web-app-status-bar-style><title>xindong_app2</title></head><body><div style='font-size: 14px'>           "
    val WEB_CONTENT_SUFFIX = "<div></body></html>"

    /**
     * Rows are recycled, so every view that any branch changes is first reset to a default here.
     * Without this, a row reused from a pending item could still show its refuse button. holder
     * and item are force-unwrapped, so a null value throws.
     */
    override fun convert(holder: BaseViewHolder?, item: SystemMsgBean.DataBean.ListBean?) {
        val systemWebView = holder!!.getView<WebView>(R.id.mChatMsgWeb)
        val mUninName = holder!!.getView<TextView>(R.id.mChatMsgUninName)
        val mUninContent = holder!!.getView<TextView>(R.id.mChatMsgUninContent)
        val mUninAgree = holder!!.getView<TextView>(R.id.mChatMsgUninAgree)
        val mUninReffuse = holder!!.getView<TextView>(R.id.mChatMsgUninRefuse)
        val mUninContainer = holder!!.getView<LinearLayout>(R.id.mChatMsgUninContainer)
        val mChatMsgTime = holder!!.getView<TextView>(R.id.mChatMsgTime)

        // 默认隐藏
        mUninAgree.visibility = View.GONE
        mUninReffuse.visibility = View.GONE
        systemWebView.visibility = View.GONE
        // 记住布局中同意按钮的原始文字
        if (mUninAgree.tag == null) mUninAgree.tag = mUninAgree.text

        mChatMsgTime.setText(TimeUtil.getYMDTimeFromYMDHMS(item?.openDate))
        mUninContainer.visibility = View.GONE
        // Only union verification messages use the native card, and their dataParameter JSON must
        // parse into DataParams. A state outside 1 to 4 sets no content text and leaves both
        // buttons hidden.
        if (item!!.messageType == MESSAGE_TYPE_UNION_VERIFY) {
            mUninContainer.visibility = View.VISIBLE
            mUninName.text = "工会申请通知"
            val obj = GsonUtil.toJsonObject(item.dataParameter, DataParams::class.java)
            when (obj.state) {
                1 -> { // 待审批
                    mUninContent.text = item.content
                    // Restores the layout's original label, which is saved in the tag, because
                    // states 2 to 4 overwrite the text of the same recycled view.
                    mUninAgree.text = mUninAgree.tag as CharSequence
                    mUninAgree.setBackgroundResource(R.drawable.msg_background_red)
                    mUninReffuse.setBackgroundResource(R.drawable.msg_background_white)
                    mUninAgree.visibility = View.VISIBLE
                    mUninReffuse.visibility = View.VISIBLE
                    // Agree sends state 2 and refuse sends 3, the same values the branches below
                    // treat as approved and rejected.
                    mUninAgree.setOnClickListener {
                        verifyUnionMessage(item.id, 2)
                    }
                    mUninReffuse.setOnClickListener {
                        verifyUnionMessage(item.id, 3)
                    }
                }
                2 -> { //审批通过
                    mUninContent.text = mContext.getString(R.string.apply_success)
                    // Clears any listener left on the recycled button by a pending item, so a
                    // finished application can't be answered again.
                    mUninAgree.setOnClickListener(null)
                    mUninAgree.visibility = View.VISIBLE
                    mUninAgree.text = "已同意"
                    mUninAgree.setBackgroundResource(R.drawable.msg_background_gray)
                }
                3 -> { // 拒绝
                    mUninContent.text = mContext.getString(R.string.apply_failed)
                    mUninAgree.setOnClickListener(null)
                    mUninAgree.visibility = View.VISIBLE
                    mUninAgree.text = "已拒绝"
                    mUninAgree.setBackgroundResource(R.drawable.msg_background_gray)
                }
                4 -> { // 已失效
                    mUninContent.text = item.content
                    mUninAgree.setOnClickListener(null)
                    mUninAgree.visibility = View.VISIBLE
                    mUninAgree.text = "已失效"
                    mUninAgree.setBackgroundResource(R.drawable.msg_background_gray)
                }
            }
        }else {
            // For example, content "<p>hi</p>" becomes WEB_CONTENT_PREFIX + "<p>hi</p>" +
            // WEB_CONTENT_SUFFIX, which is loaded with a null base URL as UTF-8 text/html.
            val htmlData = WEB_CONTENT_PREFIX + item.content + WEB_CONTENT_SUFFIX
            systemWebView.visibility = View.VISIBLE
            systemWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)
        }
    }

    /**
     * Sends the decision through UserProfileModule.verifyUnionMsg. On success it posts
     * RefreshMsgEvent through BusUtil. On failure it shows the error text as a toast, using the
     * adapter's context if that is an Activity and otherwise the foreground activity.
     */
    private fun verifyUnionMessage(messageId: String, state: Int) {
        val presenter = UserProfileModule
        presenter.verifyUnionMsg(messageId,state,{ BusUtil.postEvent(UserprofileEvent.RefreshMsgEvent()) }, { err ->
            val context = mContext!!
            when {
                // Null or empty error text is dropped without a toast, and so is text that
                // contains both "509" and "http". The http check ignores case and also matches
                // "https".
                err.isNullOrEmpty() -> return@verifyUnionMsg
                err.contains("509") && (err.contains("https", true) || err.contains("http", true)) -> return@verifyUnionMsg
                else -> {
                    when (context) {
                        is Activity -> ToastUtils.showToast(context, err)
                        else -> {
                            // If there is no foreground activity, no toast appears, but the log
                            // line below is written either way.
                            var activity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                            if (activity != null) {
                                ToastUtils.showToast(activity, err)
                            }
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                        }
                    }
                }
            }
        })
    }
}
