/*
 * Binds each nearby-member row: avatar, nickname, city with formatted distance, a white rounded
 * card with a shadow, and a follow button. The button's label and background come from
 * refreshFollowStatus. Only unfollowed rows get a click handler, and it calls setupListener to
 * send the follow request. On success the bean is marked followed, an event is posted on the bus
 * and the same button is redrawn. On failure the returned message may be shown as a toast.
 */
package cardiac.live.com.circle.follow.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.bean.FollowCombinationBean
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.FollowRequestModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.formatDistance
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.sxu.shadowdrawable.ShadowDrawable

import timber.log.Timber

class FollowDistanceAdapter(context: Context, layoutId: Int, list: List<FollowCombinationBean.DataBean.DistanceMemberListBean>)
    : AbsCustomBaseAdapter(context, layoutId, list) {

    override fun convert(helper: View?, position: Int) {
        val view = helper!!
        val user = mList[position] as FollowCombinationBean.DataBean.DistanceMemberListBean
        ImageUtil.loadImage(user.headPortraitUrl, view.findViewById<ImageView>(R.id.mFansAvatar))
        (view.findViewById<View>(R.id.mDistanceName) as TextView).excludeNull(user.nickname)
        val mFansFollow=view.findViewById<TextView>(R.id.mFansFollow)
        // With a null or empty city the text begins with a single space before the formatted
        // distance, so the distance always sits in the same position.
        view.findViewById<TextView>(R.id.mDistanceAddress).text="${if (user.currentCity.isNullOrEmpty()) "" else user.currentCity} ${user.distance.formatDistance()}"
        ShadowDrawable.setShadowDrawable(view.findViewById(R.id.mCircleNearByContainer),
                mContext.resources.getColor(R.color.white), //颜色
                mContext.dip2px(6f),//圆角
                mContext.resources.getColor(R.color.color_shadow),//阴影颜色
                mContext.dip2px(10f),//阴影半径
                0, //x偏移
                0)//y偏移

        refreshFollowStatus(user, mFansFollow)
        // Row views are reused, so a listener left by the previous user in this row must be
        // cleared. Otherwise tapping a followed user's button would follow whoever held the row
        // before.
        if (user.isFollowed) {
            mFansFollow.setOnClickListener(null)
        }
        else{
            mFansFollow.setOnClickListener({
                setupListener(mFansFollow, user)
            })
        }


    }

    /**
     * Called on every bind and again after a successful follow, so the button updates in place
     * without rebinding the row.
     */
    private fun refreshFollowStatus(user: FollowCombinationBean.DataBean.DistanceMemberListBean, mFansFollow: TextView) {
        if (user.isFollowed) {
            mFansFollow.text = "已关注"
            mFansFollow.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.circle_followed_drwable))
        }
        else {
            mFansFollow.text = mContext.getString(R.string.follow_plus)
            mFansFollow.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.circle_gradual_change_drawable))

        }
    }


    private fun setupListener(fanText: TextView, user: FollowCombinationBean.DataBean.DistanceMemberListBean) {
        // Guards against repeat taps after success, since the success path redraws the button but
        // leaves its click listener attached.
        if (user.isFollowed) {
            return
        }
        // The first lambda runs on success and the second receives the failure message, which may
        // be null or empty; in that case nothing is shown.
        FollowRequestModule.follow(user, {
            Timber.tag("TAG").d("关注成功")
            // Marking the shared bean keeps the followed state when this row is later rebound from
            // the same list.
            user.isFollowed = true
            BusUtil.postEvent(CircleEvent.FollowSuccessFollowEvent(user.id, "follow_nearby"))
            refreshFollowStatus(user, fanText)
        },
                {
                    val context = mContext
                    if (it != null && it.isNotEmpty()) {
                        // 509 errors carrying a link are not shown
                        if (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true)) {
                            if (context != null && context is Activity) {
                                ToastUtils.showToast(context, it)
                            } else {
                                // Without an Activity context this falls back to the foreground
                                // activity; if there is none, no toast appears and only the log
                                // line below records it.
                                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, it)
                                }
                                // This is logged on every non-Activity path, even when the
                                // fallback toast was shown.
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }

                }

        )
    }

}
