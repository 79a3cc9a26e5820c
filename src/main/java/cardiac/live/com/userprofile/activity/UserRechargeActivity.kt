/*
 * Runs a recharge screen where the user picks an amount from a server-provided grid and pays by
 * WeChat, Alipay or wallet balance. init registers a receiver for the "pay_success" broadcast and
 * sets up the pay service and WeChat API. It then starts two separate requests: getMoneyInfo fills
 * the grid and defaults the method to balance, and getWallet loads the balance. The chosen amount,
 * charge id and payment type live in mParams, which the grid callback and the three method rows
 * update and payByType reads when submit is tapped. The screen closes on a pay broadcast, on
 * balance-payment success or on the Alipay callback.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.view.View

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.WxPayImlBean
import cardiac.live.com.livecardiacandroid.config.getFunctionWebUrl
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPayServiceProvide
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.receiver.PayBrocastReceive
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.adapter.RechargeMoneyAdapter
import cardiac.live.com.userprofile.bean.CreateAliOrderResult
import cardiac.live.com.userprofile.bean.RechargeMoneyListBean
import cardiac.live.com.userprofile.bean.UserChargeParams
import cardiac.live.com.userprofile.bean.WalletBalanceBean
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.math.BigDecimal

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.user_recharge.*

import timber.log.Timber

/**
 * Registered under this ARouter path, so other modules open the screen by route string rather than
 * by class.
 */
@Route(path = "/userinfo/recharge")
class UserRechargeActivity : BaseActivity<DefaultPresenter>() {
    var mAdapter: RechargeMoneyAdapter? = null
    /**
     * The same list object is handed to the adapter in initGrid, so displayInfo only appends to it
     * and calls notifyDataSetChanged.
     */
    var mMoneyList = ArrayList<RechargeMoneyListBean.DataBean.ListRechargeValuePriceBean>()
    /**
     * Holds chargeId, money and type; the order-creation calls receive this object as it stands at
     * submit time.
     */
    var mParams = UserChargeParams()
    private var mWxApi :IWXAPI?=null

    /**
     * Filled by ARouter.inject in init; every use is null-safe, so payment calls do nothing if no
     * provider was injected.
     */
    @Autowired
    @JvmField
    var mPayServiceProvider: IPayServiceProvide? = null

    private var mBrocastReceiver : PayBrocastReceive?=null

    val ALI_PAY_SUCCESS = "9000"//支付成功

    /**
     * Both beans must be non-null before assetEnoughMoney allows a balance payment; each is set by
     * its own success callback.
     */
    var mRechargeBean : RechargeMoneyListBean.DataBean ?= null
    var mWalletBean : WalletBalanceBean.DataBean?=null

    override fun getResourceId(): Int {
        return R.layout.user_recharge
    }

    override fun init() {
        // Must run before customInit below, which reads the injected provider.
        ARouter.getInstance().inject(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("pay_success")
        mBrocastReceiver = PayBrocastReceive()
        // Runs when a "pay_success" broadcast arrives; the isDestroyed check keeps finish from
        // being called on a destroyed activity.
        mBrocastReceiver!!.mResultCall = {
            //支付结束关闭界面
            if(!isDestroyed){
                finish()
            }
        }
        // Paired with unregisterReceiver in onDestroy; a second registration without that would
        // leak a receiver.
        registerReceiver(mBrocastReceiver,intentFilter)
        mPayServiceProvider?.customInit(this)
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
        mHeadView!!.setCenterTitle("充值心动币")
        mHeadView!!.setBackgroundColor(Color.WHITE)
        // The right header icon opens the common web route with the URL built for "useDetail".
        mHeadView!!.setRightImage(R.drawable.wallet_icon_nav_order, View.OnClickListener {
            RouteUtils.routeNavigationResult("/common/web")
                    .withString("web_url", getFunctionWebUrl("useDetail"))
                    .navigation()
        })
        // initGrid must come before getMoneyInfo because displayInfo dereferences mAdapter with
        // !!.
        initGrid()
        getMoneyInfo()
        getWallet()
        initClick()
    }

    private fun getWallet() {
        // Example: earnValue 7.5 is scaled to 7.50, then converted back to a Double, so the label
        // shows "7.5".
        UserProfileModule.getWalletBalance(
                success = {
                    mWalletBean =it
                    mRechargePayBalanceMount.text = "钻石余额:${BigDecimal(it?.earnValue?.toDouble()?:0.0).setScale(2,BigDecimal.ROUND_HALF_UP).toDouble().toString()}"
                    refreshBalanceClickStatus()
                },error = {
                    val mCon = mContext!!
                    if(!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))){
                        when(mCon){
                            is Activity ->ToastUtils.showToast(mCon,it)
                            else ->{
                                var mActivity :Activity ?= null
                                mActivity =ApplicationDelegate.delegateInstance?.foregroundActivity
                                if(mActivity!=null){
                                    ToastUtils.showToast(mActivity,it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$mCon")

                            }
                        }
                    }
                }
        )
    }

    /**
     * Only enables submit, and only when balance is the chosen type; whether the balance is enough
     * is checked later, at submit time.
     */
    private fun refreshBalanceClickStatus(){
        if(mParams.type!=TYPE_BALANCE_PAY){
            return
        }
        refreshClickStatus(true)
    }

    //判断余额是否够
    private fun assetEnoughMoney():Boolean{
        // Returns false without a toast while either the wallet or the price list has not loaded.
        if(mWalletBean==null || mRechargeBean==null){
            return false
        }
        // A missing earnValue counts as 0.0. Example: balance 5.0 with money 6.0 fails and shows
        // "余额不足".
        val balance = mWalletBean?.earnValue?.toDouble()?:0.0
        return if(balance >= mParams.money){
            true
        }else{
            val mActivity :Activity ?= ApplicationDelegate.delegateInstance?.foregroundActivity
            if(mActivity!=null){
                ToastUtils.showToast(mActivity,"余额不足")
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----null")
            false
        }
    }

    /**
     * Releases the pay service and drops the broadcast receiver registered in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPayServiceProvider?.release()
        //注销广播监听接收器
        unregisterReceiver(mBrocastReceiver)
    }

    private fun initClick(){
        // Each row sets the type, redraws the selection icons and enables submit. The balance row
        // routes through refreshBalanceClickStatus, which enables submit because the type was just
        // set to balance.
        mRechargePayWechat.setOnClickListener {
            mParams.type = TYPE_WX
            refreshStatus()
            refreshClickStatus(true)
        }

        mRechargePayAli.setOnClickListener {
            mParams.type = TYPE_ALI
            refreshStatus()
            refreshClickStatus(true)
        }

        mRechargePayBalance.setOnClickListener {
            mParams.type  = TYPE_BALANCE_PAY
            refreshStatus()
            refreshBalanceClickStatus()
        }
    }

    //设置提交的可点击状态
    private fun refreshClickStatus(couldClick : Boolean){
        // Passing this sends taps to onClick; passing null removes the listener, so taps do
        // nothing.
        if(couldClick){
            mUserRechargeSubmit.setOnClickListener(this)
            mUserRechargeSubmit.setBackgroundResource(R.drawable.recharge_pay_background)
        }else{
            mUserRechargeSubmit.setOnClickListener(null)
            mUserRechargeSubmit.setBackgroundResource(R.drawable.recharge_pay_gray_background)
        }
    }

    private fun refreshStatus(){
        // Clears all three icons first, so exactly one is selected for a known type and none for
        // any other value.
        mRechargePayWechatImage.setImageResource(R.drawable.pay_icon_unselected)
        mRechargePayAliImage.setImageResource(R.drawable.pay_icon_unselected)
        mRechargePayBalanceImage.setImageResource(R.drawable.pay_icon_unselected)
        when(mParams.type){
            TYPE_ALI-> mRechargePayAliImage.setImageResource(R.drawable.pay_icon_selected)
            TYPE_WX-> mRechargePayWechatImage.setImageResource(R.drawable.pay_icon_selected)
            TYPE_BALANCE_PAY-> mRechargePayBalanceImage.setImageResource(R.drawable.pay_icon_selected)
            else ->{}
        }
    }

    private fun displayInfo(detail: RechargeMoneyListBean.DataBean?){
        // A null response leaves mParams and the list untouched.
        detail?:return
        mWalletRechargeLeftMoney.text ="${BigDecimal(detail.throbValueBalance.toDouble()).setScale(2,BigDecimal.ROUND_HALF_UP).toDouble().toString() }"
        val list = detail.listRechargeValuePrice
        if(!list.isNullOrEmpty()){
            // The first item is flagged checked, and its id and value become the default selection
            // before the list is sorted.
            detail.listRechargeValuePrice[0].checked = true
            mParams.chargeId = list[0].id
            mParams.money = list[0].rechargeValue.toFloat()
            // Sorts ascending by sort, treating null as 0; for example, sort values 3, 1, 2 become
            // 1, 2, 3.
            list.sortWith(Comparator { p0, p1 ->
                ((p0?.sort?:0) - (p1?.sort?:0))
            })
        }
        // Balance becomes the default method even when the list is empty or null.
        mParams.type = TYPE_BALANCE_PAY
        if(list != null){
            // Appends rather than replaces; getMoneyInfo is called once from init, so the grid is
            // filled once.
            mMoneyList.addAll(list)
        }
        mAdapter!!.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        // Only the submit button is wired to this listener.
        when(view?.id){
            R.id.mUserRechargeSubmit-> payByType()
        }
    }

    private fun payByType(){
        when (mParams.type) {
            TYPE_WX -> {
                // Only the WeChat path shows a loading dialog, and both callbacks dismiss it.
                showLoadingDialog()
                UserProfileModule.createWxOrder(mParams,{
                    dismissLoadingDialog()
                    startWxPay(it)
                },{
                    dismissLoadingDialog()
                    val mCon = mContext!!
                    if(!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))){
                        when(mCon){
                            is Activity ->ToastUtils.showToast(mCon,it)
                            else ->{
                                var mActivity :Activity ?= null
                                mActivity =ApplicationDelegate.delegateInstance?.foregroundActivity
                                if(mActivity!=null){
                                    ToastUtils.showToast(mActivity,it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$mCon")

                            }
                        }
                    }
                })
            }
            TYPE_ALI -> {
                // On success, the Alipay order result is handed to startPayByAli; this error
                // handler reads mContext without !!.
                UserProfileModule.createAliOrder(mParams,{startPayByAli(it)},{
                    val mCon = mContext
                    if(!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))){
                        when(mCon){
                            is Activity ->ToastUtils.showToast(mCon,it)
                            else ->{
                                var mActivity :Activity ?= null
                                mActivity =ApplicationDelegate.delegateInstance?.foregroundActivity
                                if(mActivity!=null){
                                    ToastUtils.showToast(mActivity,it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$mCon")

                            }
                        }
                    }
                })
            }
            TYPE_BALANCE_PAY-> {
                // Stops here if the check fails; that check has already shown the toast when data
                // was present.
                if(!assetEnoughMoney()){
                    return
                }
                // Float money is widened to Double, for example 6F to 6.0; success closes the
                // screen.
                UserProfileModule.payByBalance(mParams.money.toDouble(),{finish()},{
                    val mCon = mContext!!
                    if(!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))){
                        when(mCon){
                            is Activity ->ToastUtils.showToast(mCon,it)
                            else ->{
                                var mActivity :Activity ?= null
                                mActivity =ApplicationDelegate.delegateInstance?.foregroundActivity
                                if(mActivity!=null){
                                    ToastUtils.showToast(mActivity,it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$mCon")

                            }
                        }
                    }
                })
            }
            else ->{
            }
        }
    }

    /**
     * A null order is ignored silently, and the null third argument passes no callback to wxPay.
     */
    private fun startWxPay(detail : WxPayImlBean?){
        detail?:return
        //开启微信支付
        mPayServiceProvider?.wxPay(mWxApi,detail ,null)
    }

    private fun startPayByAli(detail: CreateAliOrderResult.DataBean?){
        if(detail!= null){
            // onCallBack ignores its data string and always finishes the screen.
            mPayServiceProvider?.aliPay(detail.aLiPayBody, object : CallBackFunction{
                override fun onCallBack(data: String?) {
                    Timber.tag("TAG")
                    Timber.d("回调成功")
                    finish()//回调成功直接finish
                }
            })
        }else{
            // A null order result shows "订单信息异常" through the same context fallback as the request
            // errors.
            val mCon = mContext!!
            when(mCon){
                is Activity ->ToastUtils.showToast(mCon,"订单信息异常")
                else ->{
                    var mActivity :Activity ?= null
                    mActivity =ApplicationDelegate.delegateInstance?.foregroundActivity
                    if(mActivity!=null){
                        ToastUtils.showToast(mActivity,"订单信息异常")
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$mCon")

                }
            }
        }
    }

    private fun getMoneyInfo(){
        // On success the bean is stored before displayInfo runs, so refreshBalanceClickStatus sees
        // the defaulted balance type.
        UserProfileModule.getRechargeMoneyList(
                success = {
                    mRechargeBean = it
                    displayInfo(it)
                    refreshBalanceClickStatus()
                },
                error = {
                    val mCon = mContext!!
                    if(!it.isNullOrEmpty() && (!it.contains("509") || !it.contains("https", true) && !it.contains("http", true))){
                        when(mCon){
                            is Activity ->ToastUtils.showToast(mCon,it)
                            else ->{
                                var mActivity :Activity ?= null
                                mActivity =ApplicationDelegate.delegateInstance?.foregroundActivity
                                if(mActivity!=null){
                                    ToastUtils.showToast(mActivity,it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$mCon")

                            }
                        }
                    }
                })
    }

    private fun initGrid(){
        mAdapter = RechargeMoneyAdapter(
                this,
                R.layout.item_recharge_money,
                mMoneyList)
        // A grid tap updates the selection; a null item sets chargeId to null and money to 0.
        mAdapter?.itemCall = {
            mParams.chargeId = it?.id
            mParams.money = it?.rechargeValue?.toFloat()?:0F
            refreshBalanceClickStatus()
        }
        mRechargeGrid.adapter = mAdapter
    }


    /**
     * The payment-type codes stored in mParams.type, which both the method rows and payByType
     * switch on.
     */
    companion object {
        const val TYPE_WX = 2 //微信
        const val TYPE_ALI = 1 //支付宝
        const val TYPE_BALANCE_PAY = 3 //余额支付
    }
}
