/*
 * Shows a finished evaluation for the order_id passed in the intent. getOrderInfo fetches the
 * comment detail, and displayInfo fills in the member, the total, the order line, the stars and
 * the comment text. The send-message button opens a chat with that order's skill member. Both the
 * header back icon and system back go through onBackPressed, which routes to the main activity
 * with main_activity_route set to 100 before the default back handling.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getZnDate
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.CommentDetailBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route
import com.iarcuschin.simpleratingbar.SimpleRatingBar

import de.hdodenhof.circleimageview.CircleImageView

import timber.log.Timber

@Route(path = "/userinfo/evaluateResult")
class OrderEvaluateResultActivity : BaseActivity<DefaultPresenter>() {

    var mOrderId: String? = null
    override fun getResourceId(): Int {
        return R.layout.order_evaluate_result_layout
    }

    override fun init() {
        mOrderId = intent.getStringExtra("order_id")
        mHeadView!!.setCenterTitle(getString(R.string.evaluate_complete))
        // The header icon calls the overridden onBackPressed, so both back paths take the same
        // route to the main activity.
        mHeadView!!.setLeftImage(R.drawable.order_icon_back) { this.onBackPressed() }
        getOrderInfo()
    }

    private fun displayInfo(it: CommentDetailBean.DataBean) {
        ImageUtil.loadImage(it.headPortraitUrl, findViewById<CircleImageView>(R.id.mEvaluateResultAvatar))
        findViewById<TextView>(R.id.mEvaluateResultName).excludeNull(it.skillMemberNickname)
        // The lambda captures the loaded detail, so the chat id is the skillMemberId of the data
        // shown.
        findViewById<TextView>(R.id.mEvaluateResultSendMsg).setOnClickListener { _ ->
            RouteUtils.routeNavigationResult("/userinfo/chatOrder")
                    .withString("chat_single_id", it.skillMemberId)
                    .navigation()
        }
        // The total is price times quantity with a fixed ".00" and unit suffix appended; for
        // example, price 30 and quantity 2 give "60.00" followed by the suffix.
        findViewById<TextView>(R.id.mEvaluateResultMoney).text = (it.price * (it.quantity)).toString() + ".00心动币"
        // The line reads date, then quantity x price, then the unit description; for example,
        // quantity 2 and price 30 give "<date> 2x30…/" plus the text from getUnitDesc.
        findViewById<TextView>(R.id.mEvaluateResultUnitName).text = getZnDate(it.createDateParticulars) + " " + it.quantity + "x" + it.price + "心动币/" + UserProfileUtils.getUnitDesc(it.units, it.unitQuantity)
        findViewById<SimpleRatingBar>(R.id.mEvaluateResultRatingBar).rating = it.starNum
        findViewById<TextView>(R.id.mEvaluateResultContent).text = it.comments
    }

    override fun onBackPressed() {
        // The main activity is started first, and super then finishes this screen.
        RouteUtils.routeNavigationResult("/main/mainActivity")
                .withInt("main_activity_route", 100)
                .navigation()
        super.onBackPressed()
    }

    private fun getOrderInfo() {
        // Failures use the same filter as the evaluation screen: messages with "509" plus an http
        // or https mention are not shown.
        UserProfileModule.getCommentDetail(mOrderId, { displayInfo(it!!) }, { msg ->
            val context = mContext!!
            if (!msg.isNullOrEmpty()) {
                // Errors containing "509" together with a link are not shown
                if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                    if (context is Activity) {
                        ToastUtils.showToast(context, msg)
                    } else {
                        val activity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                        if (activity != null) {
                            ToastUtils.showToast(activity, msg)
                        }
                        Timber.tag("TAG")
                        Timber.e("context不是baseacitivyt的子类 ----" + context)
                    }
                }
            }
        })
    }
}
