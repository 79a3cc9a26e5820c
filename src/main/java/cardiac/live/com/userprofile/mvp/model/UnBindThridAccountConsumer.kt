/*
 * Turns an account unbinding response into a success or an error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean

import io.reactivex.functions.Consumer

//解绑成功回调
internal class UnBindThridAccountConsumer(private val success: (() -> Unit)?, private val error: ((message: String?) -> Unit)?) : Consumer<BaseBean> {
    override fun accept(it: BaseBean?) {
        // Only status 200 is success; any other code, or a null response, sends the message to
        // error.
        if(it?.statusCode == 200){
            success?.invoke()
        }else{
            error?.invoke(it?.message)
        }
    }
}
