/*
 * Shows one order's details, identified by an intent extra and fetched with
 * UserProfileModule.getOrderDetail. The success callback fills the views and keeps the bean in
 * mOrderDetail. The error callback drops some messages and shows the rest as a toast. The
 * send-message button works only once a detail is stored: it saves the other party's basic info,
 * then opens the chat route with that party's id. isReceiver decides which party that is.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.view.View
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.config.getZnDate
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.OrderDetailBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.profile_order_detail_layout.*
import timber.log.Timber

@Route(path = "/userinfo/orderDetail")
class ProfileOrderDetailActivity : BaseActivity<DefaultPresenter>() {

    var isReceiver = false
    var mOrderId: String? = null

    override fun getResourceId(): Int {
        return R.layout.profile_order_detail_layout
    }

    override fun init() {
        // When true, the other party is the order member (orderMemberId and orderMemberNickname);
        // otherwise it is the skill member.
        isReceiver = this.intent.getBooleanExtra("isReceiver", false)
        mOrderId = this.intent.getStringExtra("order_id")//String类型
        mHeadView!!.setCenterTitle(getString(R.string.order_detail))
        initListener()
        // The request goes out on every init, and the views stay empty until its callback runs.
        getOrderDetail()
    }

    private fun initListener() {
        mEvaluateResultSendMsg.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mEvaluateResultSendMsg -> {
                // A click before the detail arrives, or after a null result, does nothing.
                val detail = mOrderDetail ?: return
                saveUserInfo(detail)
                // The !! below throws if the chosen member id is null.
                val single_id = if (isReceiver) detail.orderMemberId else detail.skillMemberId
                RouteUtils.routeNavigationResult("/userinfo/chatOrder")
                        .withString("chat_single_id", single_id!!).navigation()

            }
            else -> {
            }
        }
    }

    var mOrderDetail: OrderDetailBean.DataBean? = null
    private fun displayOrderInfo(info: OrderDetailBean.DataBean?) {
        // This is assigned before the null check, so a null result clears any earlier detail and
        // then returns.
        mOrderDetail = info
        if (info == null) {
            return
        }
        ImageUtil.loadImage(info.headPortraitUrl, mOrderDetailAvatar)
        mOrderDetailNickName.text = info.skillMemberNickname
        mOrderDetailRatingBar.rating = info.starNum.toFloat()
        mOrderDetailName.text = info.skillName
        // With quantity 2 this reads "<date> 2*<unit description>".
        mOrderDetailUnitName.text =
                getZnDate(info.createDateParticulars) + " " + info.quantity + "*" +
                        UserProfileUtils.getUnitDesc(info.units, info.unitQuantity)
        mOrderDetailRemark.text = info.remarks
        mOrderDetailAccount.text = UserProfileUtils.getPriceByUnit(info.quantity, info.price, info.units, info.unitQuantity)
        //这里需要*服务数量
        mOrderDetailTotalMoney.text = String.format("%.2f", info.price * info.quantity * 1.0f) + "心动币"
        // The rating is always set above, but the rating bar is shown only when the state is 4.
        if (info.state == 4) {
            mOrderDetailRatingBar.visibility = View.VISIBLE
        } else {
            mOrderDetailRatingBar.visibility = View.GONE
        }
    }

    //更新该用户的资料
    private fun saveUserInfo(detailInfo: OrderDetailBean.DataBean) {
        if (isReceiver) {
            // Both branches use headPortraitUrl as the avatar, and each saves or updates the
            // record whose userId matches the chosen member.
            val saveOrUpdate = ImBasicInfo(detailInfo.orderMemberId,detailInfo.orderMemberNickname,detailInfo.headPortraitUrl).
                    saveOrUpdate("userId == ?",detailInfo.orderMemberId)
            Timber.tag("TAG")
            Timber.d("保存结果:"+saveOrUpdate)
        } else {
            val saveOrUpdate = ImBasicInfo(detailInfo.skillMemberId,detailInfo.skillMemberNickname,detailInfo.headPortraitUrl).
                    saveOrUpdate("userId == ?",detailInfo.skillMemberId)
            Timber.tag("TAG")
            Timber.d("保存结果:"+saveOrUpdate)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    fun getOrderDetail() {
        // The first lambda handles success. The trailing lambda receives the error message.
        UserProfileModule.getOrderDetail(mOrderId, {
            displayOrderInfo(it)
        }


        ) {
            // Throws if mContext is null, before any message is filtered.
            val context = mContext ?: throw NullPointerException()
            if (it.isNullOrEmpty()) {
                return@getOrderDetail
            }
            // A message containing "509" together with "http" or "https" is dropped without a
            // toast.
            if (it.contains("509") && (it.contains("https", true) ||
                            it.contains("http", true))) {
                return@getOrderDetail
            }

            //直接展示错误
            if (context is Activity) {
                ToastUtils.showToast(context,it)
            } else {
                // When the context is not an Activity, the toast goes to the foreground activity
                // if there is one, and an error is logged either way.
                val activity: Activity? = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                activity?.let { foreground ->
                    ToastUtils.showToast(foreground,it)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类" + " ----" + context)
            }

        }
    }
}
