/*
 * Sells membership tiers: it loads the tier list through UserProfileModule into a list adapter,
 * lets the user pick a tier and a payment channel, then creates an order and passes it to the
 * WeChat or Alipay flow. mParams is the shared state: displayInfo seeds it, the adapter's itemCall
 * and the channel buttons overwrite it, and submitPay reads it. Success arrives either as a
 * "pay_success" broadcast caught by the receiver registered in init, or through the Alipay
 * callback. Both paths post RefreshMemberVipInfoEvent and finish the screen.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.WxPayImlBean
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.receiver.PayBrocastReceive
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.RechargeMemberAdapter
import cardiac.live.com.userprofile.bean.CreateAliOrderResult
import cardiac.live.com.userprofile.bean.RechargeVipBean
import cardiac.live.com.userprofile.bean.UserChargeParams
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.Collections

import kotlinx.android.synthetic.main.user_recharge_member.*

import timber.log.Timber

/**
 *  会员充值
 */
@Route(path = "/userinfo/rechargeMember")
class UserRechargeMemberActivity : BaseActivity<DefaultPresenter>() {

    private var mWxApi: IWXAPI?=null
    private var mBrocastReceiver: PayBrocastReceive? = null
    var mAdapter: RechargeMemberAdapter? = null
    var mMoneyList = arrayListOf<RechargeVipBean.DataBean>()
    /**
     * Type 1 selects Alipay; any other value, including the default 2, selects WeChat in both
     * submitPay and refreshStatus.
     */
    var mParams = UserChargeParams()

    override fun getResourceId(): Int = R.layout.user_recharge_member

    override fun init() {
        //        设置通知广播接收
        val intentFilter = IntentFilter()
        intentFilter.addAction("pay_success")
        mBrocastReceiver = PayBrocastReceive()
        // The result code is ignored, so any broadcast with this action counts as success. The
        // isDestroyed check keeps a late broadcast from posting or finishing a dead activity.
        mBrocastReceiver!!.mResultCall = { code ->
            if (!isDestroyed) {
                BusUtil.postEvent(CommonEvent.RefreshMemberVipInfoEvent())
                finish()
            }
        }

        // RECEIVER_NOT_EXPORTED, available from API 33, stops other apps from delivering
        // pay_success to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBrocastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mBrocastReceiver, intentFilter)
        }
        //        微信支付
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        // The API instance is registered once here and later passed to startPayBywx in startWxPay.
        mWxApi!!.registerApp("YOUR_WX_APP_ID")

        mHeadView!!.setCenterTitle("心动会员")
        mHeadView!!.setBackgroundColor(Color.WHITE)
        // initGrid must create mAdapter before getMoneyInfo runs, because displayInfo dereferences
        // mAdapter with !!.
        initGrid()
        getMoneyInfo()
        initClick()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only in onDestroy keeps the receiver listening while this activity is
        // paused behind the payment app.
        unregisterReceiver(mBrocastReceiver)

    }

    private fun initClick() {
        mRechargePayWechat.setOnClickListener {
            mParams.type = 2
            refreshStatus()
        }

        mRechargePayAli.setOnClickListener {
            mParams.type = 1
            refreshStatus()
        }

    }

    /**
     * Only the two icons change; the selected channel itself lives in mParams.type.
     */
    private fun refreshStatus() {
        if (mParams.type == 1) {
            mRechargePayWechatImage.setImageResource(R.drawable.pay_icon_unselected)
            mRechargePayAliImage.setImageResource(R.drawable.pay_icon_selected)
        } else {
            mRechargePayWechatImage.setImageResource(R.drawable.pay_icon_selected)
            mRechargePayAliImage.setImageResource(R.drawable.pay_icon_unselected)
        }
    }

    private fun displayInfo(resultList: List<RechargeVipBean.DataBean>?) {
        if (resultList.isNullOrEmpty()) {
            return
        }
        // The default selection comes from the list order as received, before the sort below
        // reorders it.
        resultList?.get(0)?.checked = true
        mParams.months = resultList?.get(0)!!.monthNum
        mParams.money = resultList.get(0).price
        mParams.chargeId = resultList?.get(0)!!.id
        // Sorts ascending by sort, treating a null bean as 0. For example, sort values 3 and 1
        // give a diff of 2, so the item with 1 comes first.
        Collections.sort(resultList) { lhs, rhs ->
            val diff = (lhs?.sort ?: 0) - (rhs?.sort ?: 0)
            diff
        }
        // The channel defaults to WeChat without calling refreshStatus.
        mParams.type = 2
        mMoneyList.addAll(resultList);
        mAdapter!!.notifyDataSetChanged()

    }


    /**
     * The Alipay path shows no loading dialog. The WeChat path dismisses its dialog on both
     * success and error before continuing.
     */
    fun submitPay(view: View?) {
        if (mParams.type == 1) {
            UserProfileModule.createAliVipOrder(mParams, { data -> startPayByAli(data) }, { s -> showMessage(mContext, s) })
        } else {
            showLoadingDialog()
            UserProfileModule.createWxVipOrder(mParams, { data ->
                dismissLoadingDialog()
                startWxPay(data) }, { s ->dismissLoadingDialog();showMessage(mContext!!, s) })
        }
    }

    private fun startWxPay(detail: WxPayImlBean?) {
        if (detail == null) {
            return
        }
        // In this class, completion for this channel is handled only by the pay_success receiver.
        UserProfileModule.startPayBywx(mWxApi,detail)
    }


    private fun startPayByAli(detail: CreateAliOrderResult.DataBean?) {
        if (detail == null) {
            showMessage(mContext!!, "订单信息异常")
            return
        }
        // The callback's argument is ignored, so any invocation is treated as a successful
        // payment.
        UserProfileModule.startPayByAli(this,detail,{ success ->
            BusUtil.postEvent(CommonEvent.RefreshMemberVipInfoEvent())
            finish()
        })

    }


    val ALI_PAY_SUCCESS = "9000"


    private fun getMoneyInfo() {
        UserProfileModule.getVipList({ list -> displayInfo(list) },
                { error -> showMessage(mContext!!, error) })

    }


    private fun initGrid() {
        mAdapter = RechargeMemberAdapter(this, R.layout.item_recharge_member, mMoneyList)
        mAdapter?.apply {
            // A null bean leaves 0 months and 0.0 money. The button shows allPrice to two
            // decimals, so 30.0 becomes "立即支付 (￥30.00)".
            itemCall = { bean ->
                mParams.months = bean?.monthNum ?: 0
                mParams.chargeId = bean?.id
                mParams.money = bean?.allPrice ?: 0.0f
                mSubmitPayButton.text = "立即支付 (￥${String.format("%.2f", bean?.allPrice)})"
            }
        }
        mRechargeMemberList.dividerHeight = 0
        mRechargeMemberList.adapter = mAdapter
    }


}

/**
 * Shows a toast unless the message is empty or is a "509" message carrying a link;
 * falls back to the foreground activity when the context is not an activity.
 */
private inline fun showMessage(context: Context?, message: String?) {
    if (!message.isNullOrEmpty()) {
        // && binds tighter than ||, so the toast is shown when the message lacks "509", or when it
        // has "509" but contains neither "http" nor "https", ignoring case.
        if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
            if (context != null && context is Activity) {
                ToastUtils.showToast(context, message)
            } else {
                // A null or non-Activity context falls back to the foreground activity. The error
                // log is written in this branch even when the toast succeeds.
                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity, message)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----$context")
            }
        }
    }
}
