/*
 * Splits a save-register response by status code: 200 sends the UserInfo to success, and any other
 * code sends its message to error.
 */
package cardiac.live.com.login.mvp.model

import cardiac.live.com.login.bean.UserInfo
import io.reactivex.functions.Consumer

internal class SaveRegisterConsumer(
        private val success: (UserInfo) -> Unit,
        private val error: (String) -> Unit
) : Consumer<UserInfo> {
    override fun accept(t: UserInfo) {
        if (t.statusCode == 200){
            success.invoke(t)
        }else{
            error.invoke(t.message)
        }
    }
}
