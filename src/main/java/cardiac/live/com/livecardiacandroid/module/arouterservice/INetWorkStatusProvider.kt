/*
 * ARouter service whose initListener takes a callback that receives isHasNet.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *@des: 网络状态监听
 */
interface INetWorkStatusProvider:IProvider {

    fun initListener(call: (isHasNet: Boolean) -> Unit)

}
