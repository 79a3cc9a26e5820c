/*
 * Routes a bind-phone response by status code: 200 calls success with the bean, and any other code
 * calls error with the bean's message.
 */
package cardiac.live.com.login.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class BindPhoneConsumer(
        private val success:((BaseBean)->Unit)?,
        private val error:((String?)->Unit)?
): Consumer<BaseBean>{
    override fun accept(t: BaseBean) {
        if (t.statusCode == 200){
            success?.invoke(t)
        }else{
            error?.invoke(t.message)
        }
    }
}
