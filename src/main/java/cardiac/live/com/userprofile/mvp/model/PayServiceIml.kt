/*
 * Implements the payment service registered at "/userService/pay". WeChat payment hands a
 * WxPayImlBean to UserProfileModule.startPayBywx. Alipay needs an activity: callers must call
 * customInit before aliPay and release afterwards.
 */
package cardiac.live.com.userprofile.mvp.model

import android.content.Context
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.WxPayImlBean
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPayServiceProvide
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.userprofile.bean.CreateAliOrderResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.tencent.mm.opensdk.openapi.IWXAPI
import timber.log.Timber

@Route(
        path = "/userService/pay",name = "支付服务"
)
class PayServiceIml : IPayServiceProvide {
    override fun init(context: Context?) {

    }

    override fun wxPay(api: IWXAPI?, payStr: String?, function: CallBackFunction?) {
        Timber.tag("TAG").d("开始微信支付")
        // The JSON string is parsed into WxPayImlBean by GsonUtil before it is passed to
        // startPayBywx.
        val transform = GsonUtil.toJsonObject(payStr, WxPayImlBean::class.java)
        UserProfileModule.startPayBywx(api, transform)
    }

    override fun wxPay(api: IWXAPI?, payStrObj: WxPayImlBean?, function: CallBackFunction?) {
        // A null object only logs a message, and no payment starts.
        if(payStrObj!=null){
            UserProfileModule.startPayBywx(api, payStrObj)
        }else{
            Timber.tag("TAG").d("支付对象为空")
        }
   }


    /**
     * This is set by customInit and cleared by release. aliPay reads it.
     */
    var mActivity: BaseActivity<*>? = null
    override fun aliPay(payStr: String?, function: CallBackFunction?) {
        // payStr becomes the order body of a new DataBean. The Alipay result is sent to the JS
        // callback as its toString().
        mActivity?.run {
            val aliPayBean = CreateAliOrderResult.DataBean()
            aliPayBean.aLiPayBody = payStr
            UserProfileModule.startPayByAli(this,aliPayBean) {
                Timber.tag("TAG").d("支付宝支付回调:$it")
                function?.onCallBack(it.toString())
            }
        }?:run {
            // Reached when customInit was not called or release has run.
            throw IllegalStateException("Required value was null.")
        }
    }

    override fun customInit(activity: BaseActivity<*>) {
        mActivity = activity
    }

    override fun release() {
        mActivity = null
    }
}
