/*
 * Fills a comment row with the author's avatar, the nickname, the comment text and a relative
 * time. The time is computed from the comment's createDate.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.IntervalUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.bean.CommentListBean

class SkillCommentAdapter(mCustomContext: Context, layoutId: Int, list: MutableList<CommentListBean>) : AbsCustomBaseAdapter(mCustomContext, layoutId, list) {
    var mCustomContext = mCustomContext
    override fun convert(helper: View?, position: Int) {

        // Every element of mList must be a CommentListBean, or this cast throws a
        // ClassCastException.
        var bean = (mList[position] as CommentListBean)

        var headPortraitUrl = bean.headPortraitUrl
        // helper must be non-null; each later lookup relies on this assertion.
        ImageUtil.loadImage(headPortraitUrl,helper!!.findViewById(R.id.mCommentAvatar))
        excludeNull(helper.findViewById(R.id.mCommentName),bean.nickname)
        // createDate is passed to IntervalUtil, and the text it returns is shown as the comment's
        // age.
        helper.findViewById<TextView>(R.id.mCommentContentTime).text = IntervalUtil.getIntervalOldFromMillion(bean.createDate)
        excludeNull(helper.findViewById(R.id.mCommentContent),bean.comment)

    }

}
