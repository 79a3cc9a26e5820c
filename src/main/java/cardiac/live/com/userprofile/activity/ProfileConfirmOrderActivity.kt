/*
 * Confirms an order for a skill: it parses the skill from the intent's JSON, starts the order at
 * quantity 1, shows the cost, fetches the wallet balance and sends the order. The quantity field
 * drives most of the screen. Its text watcher updates the order params, then redraws the totals,
 * the balance label and the submit button state. The balance arrives asynchronously and triggers
 * the same refresh. init must parse mRootSkillInfo before anything else, because later methods
 * dereference it with !!.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.config.assertWordsLegalWithToast
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.ConfirmOrderParams
import cardiac.live.com.userprofile.bean.SkillDetailBean
import cardiac.live.com.userprofile.bean.WalletBalanceBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.view.dialog.OrderConfirmDialog

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.profile_make_order_layout.*

import timber.log.Timber

@Route(path = "/userinfo/makeOrder")
class ProfileConfirmOrderActivity:BaseActivity<DefaultPresenter>() {


    /**
     * Parsed from the "userinfo_makeorder" extra; price, units and memberId here feed every total
     * and the success route.
     */
    var mRootSkillInfo: SkillDetailBean.DataBean? = null

    /**
     * Request body; quantity mirrors mOrderCount and remark mirrors mMakeOrderEdit through their
     * text watchers.
     */
    var mOrderParams: ConfirmOrderParams?=null

    /**
     * Stays null until getBalance succeeds; while null, hasEnoughMoney returns false and the label
     * shows a zero balance.
     */
    var mWalletBalance:WalletBalanceBean.DataBean?=null

    var mConfirmDialog: OrderConfirmDialog? = null
    override fun getResourceId(): Int {
        return R.layout.profile_make_order_layout
    }

    override fun init() {
        // Parsing comes first because initAttributes and displayOrderInfo both read
        // mRootSkillInfo.
        mRootSkillInfo = GsonUtil.toJsonObject(intent.getStringExtra("userinfo_makeorder"), SkillDetailBean.DataBean::class.java)
        initAttributes()
        mHeadView!!.setCenterTitle(getString(R.string.confirm_order))
        initListener()
        displayOrderInfo(mRootSkillInfo)
        getBalance()
    }

    private fun initAttributes() {
        mOrderParams = ConfirmOrderParams()
        mOrderParams!!.quantity= 1
        mOrderParams!!.memberSkillAttestationId = mRootSkillInfo!!.id

    }

    private fun initListener() {
        mOrderMinus.setOnClickListener(this)
        mOrderPlus.setOnClickListener(this)
        mOrderSubmit.setOnClickListener(this)
        mPayTypeContainer.setOnClickListener(this)
        mOrderCount.addTextChange {
            // An empty field counts as quantity 0, which assertDataValid later rejects.
            val numberCount = if (!TextUtils.isEmpty(it)) it.toString().toInt() else 0
            mOrderParams!!.quantity = numberCount
            displayOrderInfo(mRootSkillInfo)
            refreshBalanceStatus()
            assertCouldSubmit()
        }
        mMakeOrderEdit.addTextChange {
            mOrderParams!!.remark = it?.toString()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.mOrderSubmit->{
                confirmOrder()
            }
            R.id.mOrderMinus->{
                // An empty field is treated as 1, and the result is clamped to at least 1 (3
                // becomes 2, 1 stays 1); setText re-runs the quantity watcher.
                var numberCount =  if(mOrderCount.text.toString().isNotEmpty()) {
                    mOrderCount.text.toString().toInt()
                }else {
                    1
                }
                numberCount -= 1
                if(numberCount <= 1) {
                    numberCount = 1
                }
                mOrderCount.setText(numberCount.toString())
            }
            R.id.mOrderPlus->{
                // An empty field is treated as 0, so the first tap yields 1.
                var numberCount =  if(mOrderCount.text.toString().isNotEmpty()) {
                    mOrderCount.text.toString().toInt()
                }else {
                    0
                }
                numberCount += 1
                mOrderCount.setText(numberCount.toString())
            }
            R.id.mPayTypeContainer->{
            }
        }
    }

    /**
     * Gating works by detaching the click listener and greying the background, so taps do nothing
     * until both conditions hold again.
     */
    fun assertCouldSubmit() {
        if(hasEnoughMoney() && mOrderParams!!.isAgreeSchema) {
            mOrderSubmit.setOnClickListener(this)
            mOrderSubmit.setBackgroundResource(R.drawable.submit_info_back_red)
        }else {
            mOrderSubmit.setOnClickListener(null)
            mOrderSubmit.setBackgroundResource(R.drawable.submit_info_back_gray)
        }
    }

    private fun hasEnoughMoney(): Boolean {
        // The balance is converted to Double and compared with quantity × price; for example,
        // balance 50, quantity 3 and price 20 gives 50 ≥ 60, which is false.
        return if(mWalletBalance == null) false else mWalletBalance!!.throbValue.toDouble() >= mOrderParams!!.quantity * mRootSkillInfo!!.price
    }

    private fun displayOrderInfo(info: SkillDetailBean.DataBean?) {
        ImageUtil.loadImage(info!!.headPortraitUrl, mOrderAvatar)
        mOrderNickName.excludeNull(info.nickname)
        mOrderName.excludeNull(info.detailsName)
        // The unit amount multiplies the skill's own quantity by the ordered quantity, so 2 per
        // unit ordered 3 times passes 6.
        mTotalCount.text = "${UserProfileUtils.getUnitDesc(info.units,info.quantity*mOrderParams!!.quantity)}"
        mOrderAccount.text = "${mOrderParams!!.quantity}x${info.price}币/${UserProfileUtils.getUnitDesc(info.units,mOrderParams!!.quantity*info.quantity)}"
        // Multiplying by 1F makes the product a float for %.2f; for example, price 15 and quantity
        // 3 shows "45.00币".
        mOrderTotalMoney.text = String.format("%.2f",info.price * mOrderParams!!.quantity * 1F) + "币"
    }

    override fun onBackPressed() {

        super.onBackPressed()
    }

    private fun refreshBalanceStatus() {
        // The balance text is red when the balance is unknown or too low, and grey when it covers
        // quantity × price.
        val isEnoughMoney = if(mWalletBalance == null) "我的钱包<font color='#fc7274'>(余额0心动币)</font>" else {
            if(mWalletBalance!!.throbValue.toDouble() >= mOrderParams!!.quantity * mRootSkillInfo!!.price) {
                "我的钱包<font color='#666666'>(余额${mWalletBalance!!.throbValue}心动币)</font>"
            }else "我的钱包<font color='#fc7274'>(余额${mWalletBalance!!.throbValue}心动币)</font>"
        }
        assertCouldSubmit()
        mOrderWalletBalance.text = Html.fromHtml(isEnoughMoney)
    }

    fun confirmOrder() {
        // Validation runs before the loading dialog, so a rejected order shows only a toast.
        if(!assertDataValid()) return
        showLoadingDialog()
        UserProfileModule.confirmOrder(mOrderParams,{

            dismissLoadingDialog()
            // On success, the order-success page receives the seller's memberId and the serialized
            // skill, and this screen then finishes.
            RouteUtils.routeNavigationResult("/userinfo/orderSuccess").withBoolean("is_order_success",true)
                .withString("chat_single_id",mRootSkillInfo!!.memberId)
                .withString("order_transport_obj", GsonUtil.toJsonStr(mRootSkillInfo!!))
                .navigation()
            finish()
        }
        ) {
            // On failure, the error message goes through the filtered toast below.
            dismissLoadingDialog()
            mContext!!.toast(it)
        }
    }

    private fun assertDataValid(): Boolean {
        // Quantity reaches 0 only through an emptied field, because the minus button never goes
        // below 1.
        if(mOrderParams!!.quantity <= 0) {
            mContext!!.toast("请填写单数")
            return false
        }
        if(!assertWordsLegalWithToast(mOrderParams?.remark)) return false
        return true
    }

    /**
     * Success stores the balance and refreshes the label and submit state; failure only toasts.
     */
    fun getBalance() {
        UserProfileModule.getWalletBalance({
            mWalletBalance = it
            refreshBalanceStatus()
        }) {
            mContext!!.toast(it)
        }
    }

    // Skips empty messages and 509 errors that carry a link; falls back to the foreground activity
    private fun Context.toast(message: String?) {
        if (message.isNullOrEmpty()) return
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) return
        if (this is Activity) {
            ToastUtils.showToast(this, message)
        } else {
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            // This log is written whenever the receiver is not an Activity, even after the toast
            // has been shown on the foreground activity.
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$this")
        }
    }
}
