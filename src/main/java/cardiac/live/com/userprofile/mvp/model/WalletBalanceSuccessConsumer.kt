/*
 * Routes a wallet-balance response to one callback: a status code of 200 hands the response data
 * to success, and any other code hands the response message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.WalletBalanceBean
import io.reactivex.functions.Consumer

/**
 *个人中心-钱包中余额成功后的回调
 */
class WalletBalanceSuccessConsumer : Consumer<WalletBalanceBean> {
    private var success: ((data: Any?) -> Unit)? = null
    private var error: ((data: Any?) -> Unit)? = null

    constructor(success: ((data: Any?) -> Unit)?, error: ((data: Any?) -> Unit)?) {
        this.success = success
        this.error = error
    }

    override fun accept(bean: WalletBalanceBean) {
        // A null callback is skipped silently.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
