/*
 * Binds rows of big-V users into a list view and lets the user follow one from the row's button.
 * convert fills in the avatar, signature, nickname and a shadowed card. refreshFollowStatus then
 * paints the button as followed or follow-plus from the bean's isFollowed flag. Only unfollowed
 * rows get a click listener, and a tap reaches setupListener, which sends the request through
 * FollowRequestModule. On success the bean is marked followed in place, the button is repainted
 * and a CircleEvent tagged "follow_bigv" is posted on the bus; on failure the message is shown as
 * a toast unless it is filtered out.
 */
package cardiac.live.com.circle.follow.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.bean.FollowCombinationBean
import cardiac.live.com.circle.follow.bean.FollowInterface
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.FollowRequestModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.sxu.shadowdrawable.ShadowDrawable

import timber.log.Timber

class FansAdapter(
        context: Context,
        layoutId: Int,
        list: MutableList<out FollowCombinationBean.DataBean.BigVListBean>
) : AbsCustomBaseAdapter(
        context, layoutId, list) {

    override fun convert(helper: View?, position: Int) {
        val view = helper!!
        // The constructor list is typed as BigVListBean, so this cast holds for every item the
        // adapter was given.
        val bean = mList[position] as FollowCombinationBean.DataBean.BigVListBean
        ImageUtil.loadImage(bean.headPortraitUrl, view.findViewById<ImageView>(R.id.mFansAvatar))
        view.findViewById<TextView>(R.id.mFansContent).text = bean.signature
        view.findViewById<TextView>(R.id.mFansName).text = bean.nickname
        // Draws a white card with a shadow behind the row container; the 6 and 10 are dp values
        // that dip2px turns into pixels for the current screen.
        ShadowDrawable.setShadowDrawable(view.findViewById(R.id.mCircleFansContainer),
                mContext.resources.getColor(R.color.white),
                dip2px(mContext, 6f),
                mContext.resources.getColor(R.color.color_shadow),
                dip2px(mContext, 10f),
                0, 0
        )
        val fanText = view.findViewById<TextView>(R.id.mFansFollow)
        refreshFollowStatus(bean, fanText)
        // Clearing the listener for followed rows means a view bound earlier to an unfollowed bean
        // does not keep that bean's click handler.
        if (bean.isFollowed) {
            fanText.setOnClickListener(null)
        } else {
            fanText.setOnClickListener { setupListener(fanText, bean) }
        }
    }

    private fun refreshFollowStatus(bean: FollowInterface, fanText: TextView) {
        if (bean.isFollowed) {
            fanText.text = mContext.getString(R.string.followed)
            fanText.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.circle_followed_drwable))
        } else {
            fanText.text = mContext.getString(R.string.follow_plus)
            fanText.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.circle_gradual_change_drawable))
        }
    }


    private fun setupListener(fanText: TextView, bean: FollowInterface) {
        if (bean.isFollowed) {
            // The listener stays attached after a successful follow until the row is bound again,
            // so this check stops a second tap from sending another request.
            return
        }
        FollowRequestModule.follow(bean, {
            Timber.tag("TAG").d("关注成功")
            // The shared list item is changed in place, so when convert runs again for this
            // position it reads the followed state and shows it.
            bean.isFollowed = true
            refreshFollowStatus(bean, fanText)
            BusUtil.postEvent(CircleEvent.FollowSuccessFollowEvent(bean.id, "follow_bigv"))
        }, error = onfailureCallBack@{
            // Skip empty messages and 509 errors that carry a URL
            if (it.isNullOrEmpty() || (it!!.contains("509") && (it!!.contains("http", true) || it!!
                            .contains("https", true)))) {
                return@onfailureCallBack
            }
            // A toast needs an Activity here. When the adapter was built with another kind of
            // Context the foreground activity is used, and if there is none the message is only
            // logged.
            val contextTemp: Context? = mContext
            if (contextTemp is Activity) {
                ToastUtils.showToast(contextTemp, it)
            } else {
                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity, it)
                }
                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$contextTemp")
            }
        })
    }
}
