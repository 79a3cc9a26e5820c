/*
 * Binds comment rows in a recycler list, showing the avatar, name, relative time and content with
 * emoji spans, where a reply gets a "回复" prefix naming the member it answers. Tapping a row opens
 * a dialog whose callbacks either post a reply event on the bus or delete the comment through
 * mCommentModule. Tapping the avatar navigates to the user detail route with the comment's
 * memberId. The caller sets dynamicId and mCommentModule; after a successful delete the row is
 * removed locally and a success event carrying dynamicId is posted.
 */
package cardiac.live.com.circle.follow.adapter

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.CommentCommonModule
import cardiac.live.com.circle.follow.view.DeleteOrReturnCommentDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.CommentInterface
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.IntervalUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.ui_componet.image.CustomCircleImageView

import timber.log.Timber

import pushlish.tang.com.commonutils.Utils

class CommentAdapter(var mCustomContext: Context, layoutId: Int, list: MutableList<CommentInterface>) : BaseRecycleAapter<CommentInterface>(layoutId, list) {

    override fun convert(helper: BaseViewHolder?, item: CommentInterface?) {
        val avatar = helper!!.getView<CustomCircleImageView>(R.id.mCommentAvatar)
        ImageUtil.loadImage(item!!.headPortraitUrl, avatar)
        helper.getView<TextView>(R.id.mCommentName).excludeNull(item.nicknameIng)
        helper.getView<TextView>(R.id.mCommentTime).text = IntervalUtil.getIntervalOldFromMillion(item.createDate)

        // A comment whose commentIdEd equals dynamicId is treated as top-level and shown as is.
        // Otherwise HTML is built: nicknameEd "Ann" and comments "hi" give 回复<font
        // color='#666666'>Ann</font>:hi, so the name renders grey.
        val stringBuilder: String = if(dynamicId == item.commentIdEd) Utils.isNull(item.comments) else StringBuilder().let {
            it.append("回复")
                    .append("<font color='#666666'>")
                    .append(item.nicknameEd)
                    .append("</font>")
                    .append(":")
                    .append(item.comments)
            it.toString()
        }
        // Html.fromHtml turns the font tag into spans first, and emoji spans are then added; the
        // SPANNABLE buffer type keeps both.
        val smiledText = EaseSmileUtils.getSmiledText(mContext, Html.fromHtml(stringBuilder))
        helper.getView<TextView>(R.id.mCommentContent).setText(smiledText, TextView.BufferType.SPANNABLE)

        helper.getView<View>(R.id.mCommentItemRoot).setOnClickListener {
            initDialog(item)
        }

        helper.getView<View>(R.id.mCommentAvatar).setOnClickListener {
            RouteUtils.routeNavigationResult("/userinfo/detail").withString("user_id", item.memberId).navigation()
        }
    }

    /**
     * Reads the current user from the preference key "id" to set isOwn. The reply callback posts
     * the item's own commentId and ignores its argument, while the delete callback forwards the id
     * it receives.
     */
    private fun initDialog(item: CommentInterface?) {
        DeleteOrReturnCommentDialog(mCustomContext)
                .apply {
                    this.mCommentId = item!!.commentId
                    this.isOwn = item.memberId == getSharePrefrences().getString("id", "")
                }
                .apply {
                    this.listenr = object : DeleteOrReturnCommentDialog.CommentChangeListener {
                        override fun backComment(commentId: String?) {
                            BusUtil.postEvent(CircleEvent.BackCommentEvent(item!!.commentId))
                        }

                        override fun deleteComment(commentId: String?) {
                            // 确认删除评论 调用删除接口
                            realDeleteComment(commentId)
                        }
                    }
                }
                .show()
    }

    /**
     * Must be set before a delete is confirmed, since realDeleteComment dereferences it with !!.
     */
    var mCommentModule : CommentCommonModule ?= null
    /**
     * Compared with commentIdEd to tell top-level comments from replies, and carried in the delete
     * success event.
     */
    var dynamicId: String? = null

    private fun sendEventNotifyDeleteSuccess() {
        BusUtil.postEvent(CircleEvent.DeleteCommentSuccessEvent(dynamicId))
    }

    private fun findIndexAndDeleteFromList(commentId: String?) {
        // If no row matches, find is null, indexOf returns -1 and the list is left unchanged.
        val find = this.mData.find { it.commentId == commentId }
        val index = mData.indexOf(find)
        if (index >= 0) {
            mData.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    private fun realDeleteComment(commentId: String?) {
        // Only statusCode 200 counts as success; any other status message, like an error string,
        // can only end in a toast.
        mCommentModule!!.deleteComments(commentId, success = {
            if (it.statusCode == 200) {
                Timber.tag("TAG").d("评论删除成功")
                findIndexAndDeleteFromList(commentId)
                sendEventNotifyDeleteSuccess()
            }else{
                val context = mContext
                val message = it.message
                // Server messages mentioning 509 together with a link are not shown
                if (!message.isNullOrEmpty()) {
                    // A message is shown unless it contains "509" and also "http" in any case. For
                    // example, "error 509" is shown, but a message containing both "509" and
                    // "HTTP" is suppressed.
                    if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
                        if (context is Activity) ToastUtils.showToast(context, message)
                        else {
                            // Without an Activity context, falls back to the foreground activity
                            // and logs the context even when that toast was shown.
                            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                            if (activity != null) ToastUtils.showToast(activity, message)
                            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${context}")
                        }
                    }
                }
            }
        }, error = {
            val context = mContext
            if (!it.isNullOrEmpty()) {
                // The same "509" filter applies to error strings as to failed statuses.
                if (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true)) {
                    if (context is Activity) ToastUtils.showToast(context, it)
                    else {
                        val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) ToastUtils.showToast(activity, it)
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${context}")
                    }
                }
            }
            Timber.tag("TAG").e(it)})
    }

}
