/*
 * Passes each received BaseBean straight to the optional success callback without checking its
 * status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class EncryptRoomResultConsumer(val success: ((bean: BaseBean) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        success?.invoke(bean)
    }

}
