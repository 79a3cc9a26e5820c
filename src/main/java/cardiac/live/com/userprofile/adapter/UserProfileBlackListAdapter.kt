/*
 * Binds the rows of a blocked-user list: nickname, an avatar loaded from its URL, and the block
 * time formatted from createDate. Tapping the avatar opens that user's detail page.
 * notifyMetaDataChange, which comes from BindNetAdapter, redraws the whole list through
 * notifyDataSetChanged.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.activity.ProfileUserInfoDetailActivity
import cardiac.live.com.userprofile.bean.UserProfileBlackItemBean
import com.binding.interfaces.BindNetAdapter
import pushlish.tang.com.commonutils.TimeUtil

class UserProfileBlackListAdapter(context: Context, layoutId: Int, list: MutableList<UserProfileBlackItemBean>) : AbsCustomBaseAdapter(context, layoutId, list), BindNetAdapter {
    override fun notifyMetaDataChange() {
        notifyDataSetChanged()
    }

    override fun convert(helper: View?, position: Int) {
        // mList holds untyped elements, so each row casts the element at its position to the
        // blocked-item bean.
        val element = mList[position] as UserProfileBlackItemBean
        val avatarView = helper!!.findViewById<ImageView>(R.id.mUserBlackAvatar)
        val nameView = helper.findViewById<TextView>(R.id.mUserBlackName)
        val timeView = helper.findViewById<TextView>(R.id.mUserBlackTime)

        nameView.text = element.nickname
        ImageUtil.loadImage(element.fullHeadPortraitUrl, avatarView)
        // createDate is passed to TimeUtil as a millisecond value and shown after the fixed label
        // text.
        timeView.text = "拉黑时间:${TimeUtil.getYMDHMSFromMillion(element.createDate)}"
        // 跳去用户详情页
        avatarView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opens the detail page of the blocked member (blackMemberId), not of the list's
                // owner.
                ProfileUserInfoDetailActivity.goToDetail(element.blackMemberId)
            }
        })
    }

}
