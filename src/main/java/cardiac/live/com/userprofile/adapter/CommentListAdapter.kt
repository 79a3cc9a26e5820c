/*
 * Binds comment rows: each CommentListBean fills an avatar image, the nickname, a relative time
 * derived from createDate, and the comment text.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.IntervalUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.CommentListBean

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * ======================
 * 评论列表
 * ======================
 */
class CommentListAdapter( var mCustomContext: Context,  layoutId: Int,  list: MutableList<CommentListBean>)
    : BaseRecycleAapter<CommentListBean>(layoutId, list) {

    /**
     * holder and item are force-unwrapped, so a null row throws. Nickname and comment go through
     * excludeNull instead of being set directly.
     */
    override fun convert(holder: BaseViewHolder?, item: CommentListBean?) {
        val commentAvatar = holder!!.getView<ImageView>(R.id.mCommentAvatar)
        val mCommentName = holder!!.getView<TextView>(R.id.mCommentName)
        val commentContentTime = holder!!.getView<TextView>(R.id.mCommentContentTime)
        val commentContent = holder!!.getView<TextView>(R.id.mCommentContent)
        val commentLine = holder.getView<View>(R.id.mCommentLine)

        ImageUtil.loadImage(item!!.headPortraitUrl, commentAvatar)
        mCommentName.excludeNull(item.nickname)
        commentContentTime.setText(IntervalUtil.getIntervalOldFromMillion(item.createDate))
        commentContent.excludeNull(item.comment)
        // The divider is made visible on every bind, so a recycled row can't keep a hidden
        // divider.
        commentLine.visibility = View.VISIBLE
    }
}
