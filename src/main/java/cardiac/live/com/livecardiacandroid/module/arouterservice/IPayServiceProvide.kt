/*
 * ARouter payment service that reports through a jsbridge CallBackFunction: wxPay takes an IWXAPI
 * with either a WxPayImlBean or a raw string, and aliPay takes a string alone; customInit takes a
 * BaseActivity.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.WxPayImlBean

import com.alibaba.android.arouter.facade.template.IProvider
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.tencent.mm.opensdk.openapi.IWXAPI

interface IPayServiceProvide:IProvider{

    fun wxPay(
        api: IWXAPI?, payStrObj: WxPayImlBean?, function: CallBackFunction?
    )

    fun wxPay(
        api: IWXAPI?,payStr: String?,function: CallBackFunction?
    )

    fun aliPay(payStr: String?, function: CallBackFunction?)

    fun release()

    fun customInit(activity: BaseActivity<*>)
}
