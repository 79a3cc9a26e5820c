/*
 * Changes the gift barrage row for gifts that have a receiver. It reuses the base row setup, then
 * widens the placeholder view to 300dp and rewrites the user label to show the sender and the
 * receiver. initView and updateView both repeat these steps, so the width and label are applied
 * again on every refresh.
 */
package cardiac.live.com.livecardiacandroid.module

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.config.dip2px

import com.zhangyf.gift.RewardLayout

class GiftBothBarrageHelper(context: Context, giftBarrage: RewardLayout) : GiftBarrageHelper(context, giftBarrage) {
    override fun initView(view: View, bean: GiftBarrageBean) {
        super.initView(view, bean)
        val tv_user_name = view.findViewById<View>(R.id.tv_user_name) as TextView
        val constraint_layout = view.findViewById<View>(R.id.mPlaceHoldView)
        val layoutParams = constraint_layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = dip2px(context,300f)
        constraint_layout.layoutParams = layoutParams
        // A name longer than four characters is cut to its first four characters plus an ellipsis,
        // so a six-character name shows four characters and "...". A null name counts as length 0
        // and is used unchanged.
        val userName = if ((bean.userName?.length?:0)>4){
            "${bean.userName.substring(0,4)}..."
        }else bean.userName
        val receiveUserName = if ((bean.receiveUserName?.length?:0)>4){
            "${bean.receiveUserName.substring(0,4)}..."
        }else bean.receiveUserName
        tv_user_name.text = "$userName 送给 $receiveUserName"
    }

    /**
     * Runs the base count update, then applies the same width and sender-to-receiver label as
     * initView.
     */
    override fun updateView(view: View, bean: GiftBarrageBean) {
        super.updateView(view, bean)
        val constraint_layout = view.findViewById<View>(R.id.mPlaceHoldView)
        val layoutParams = constraint_layout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = dip2px(context,300f)
        constraint_layout.layoutParams = layoutParams
        val tv_user_name = view.findViewById<View>(R.id.tv_user_name) as TextView
        val userName = if ((bean.userName?.length?:0)>4){
            "${bean.userName.substring(0,4)}..."
        }else bean.userName
        val receiveUserName = if ((bean.receiveUserName?.length?:0)>4){
            "${bean.receiveUserName.substring(0,4)}..."
        }else bean.receiveUserName
        tv_user_name.text = "$userName 送给 $receiveUserName"
    }
}
