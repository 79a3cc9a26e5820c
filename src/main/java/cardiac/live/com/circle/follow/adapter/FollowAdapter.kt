/*
 * Binds member rows for a RecyclerView adapter, showing avatar, signature, nickname, a follow
 * button and a distance label, and follows a member when the button is tapped. convert drives each
 * row: refreshInfoByStatus paints the button from isFollwed, setupListener attaches a click
 * handler only to unfollowed rows, and setupAddress formats the distance. mFollowType is set from
 * outside. It hides the distance label when it equals "follow_bigv" and is sent as the tag of the
 * CircleEvent posted after a successful follow. follow calls FollowRequestModule, marks the item
 * followed in place and repaints the button, or shows the error message as a toast.
 */
package cardiac.live.com.circle.follow.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.bean.FollowInterface
import cardiac.live.com.circle.follow.bean.MemberInfoBean
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.FollowRequestModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder

import java.math.BigDecimal

import timber.log.Timber

class FollowAdapter(layoutId: Int, list: MutableList<MemberInfoBean.DataBean.ListBean>) : BaseRecycleAapter<MemberInfoBean.DataBean.ListBean>(layoutId, list) {

    /**
     * Read at bind time and again on follow success, so it should be set before rows are bound; if
     * it is null the address stays visible and the event carries a null tag.
     */
    var mFollowType: String? = null


    override fun convert(helper: BaseViewHolder?, item: MemberInfoBean.DataBean.ListBean?) {
        val avatar = item!!.headPortraitUrl
        ImageUtil.loadImage(avatar, helper!!.getView<ImageView>(R.id.mFollowAvatar))
        val content = helper!!.getView<TextView>(R.id.mFollowContent)
        content.excludeNull(item!!.signature)
        val name = helper!!.getView<TextView>(R.id.mFollowName)
        name.excludeNull(item!!.nickname)
        val textButton = helper!!.getView<TextView>(R.id.mFollowButton)
        refreshInfoByStatus(item.isFollwed, textButton)
        setupListener(item, textButton)
        setupAddress(item, helper!!.getView<TextView>(R.id.mFollowAddress))
    }

    private fun setupAddress(item: MemberInfoBean.DataBean.ListBean, mFollowAdress: TextView?) {

        if (mFollowType == "follow_bigv") {
            mFollowAdress!!.visibility = View.GONE
        } else {
            mFollowAdress!!.visibility = View.VISIBLE
        }
        if(item.distance < 1000f){
            val  bigDecimal = BigDecimal(item.distance.toDouble() * 1f)
            mFollowAdress.text = "<" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble() + "m"
        }else{
            // From 1000 up the distance is shown in kilometres with two fixed decimals: 2500 gives
            // 2.5 and the text "2.50km". String.format uses the default locale, so the decimal
            // separator can vary.
            val  bigDecimal = item.distance / 1000f
            mFollowAdress.text = String.format("%.2f", bigDecimal) + "km"
        }

    }

    private fun setupListener(item: MemberInfoBean.DataBean.ListBean, textButton: TextView) {
        if (item.isFollwed) {
            // Clearing the listener for followed items means a view bound earlier to an unfollowed
            // item does not keep that item's click handler.
            textButton.setOnClickListener(null)
        } else {
            textButton.setOnClickListener { follow(item, textButton) }
        }
    }

    private fun follow(item: MemberInfoBean.DataBean.ListBean, textButton: TextView) {
        // The listener stays attached after success until the row is bound again, so this check
        // stops a repeat tap from sending a second request.
        if (item.isFollwed) return
        FollowRequestModule.follow(item as FollowInterface, {
            Timber.tag("TAG").d("关注成功")
            // The item in the adapter's list is changed in place, so later binds of this position
            // show it as followed.
            item!!.isFollwed = true
            refreshInfoByStatus(item.isFollwed, textButton)
            BusUtil.postEvent(CircleEvent.FollowSuccessFollowEvent(item.id, mFollowType))
        }, error = onfailureCallBack@{
            // Skip empty messages and 509 errors that carry a URL
            if (it.isNullOrEmpty() || (it!!.contains("509") && (it!!.contains("http", true) || it!!
                            .contains("https", true)))) {
                return@onfailureCallBack
            }
            // A toast needs an Activity. Otherwise the foreground activity is used, and if there
            // is none the message is only logged.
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

    /**
     * Takes the flag rather than the item so the same code paints both the first bind and the
     * state after a follow.
     */
    private fun refreshInfoByStatus(isFollow: Boolean, textButton: TextView) {

        if (isFollow) {
            textButton.text = mContext.getString(R.string.followed)
            textButton.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.circle_followed_drwable))
        } else {
            textButton.text = mContext.getString(R.string.follow_plus)
            textButton.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.circle_gradual_change_drawable))
        }


    }


}
