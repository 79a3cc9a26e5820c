/*
 * Routes a third-party login response by status code: 200 and 415 both call success with the
 * UserInfo, and any other code calls error with its message. Callers tell the two success cases
 * apart by statusCode.
 */
package cardiac.live.com.login.mvp.model

import cardiac.live.com.login.bean.UserInfo
import io.reactivex.functions.Consumer

internal class ThirdLoginConsumer(
        private val success: ((UserInfo)->Unit)?,
        private val error: ((String?)->Unit)?
): Consumer<UserInfo>{
    override fun accept(t: UserInfo) {
        if (t.statusCode == 200){
            success?.invoke(t)
        }else{
            when(t.statusCode){
                415->{
                    success?.invoke(t)
                }
                else -> error?.invoke(t.message)
            }
        }
    }
}
