/*
 * Turns a BaseBean into one callback: success with no arguments, or error with bean.message; a
 * null callback is skipped.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class AddFeedbackResultConsumer<T>(
    private val success: (()-> Unit)?,
    private val error: ((t: String?)-> Unit)?) : Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        // Only exactly 200 succeeds; a 201 or 500 goes to error.
        if(bean.statusCode == 200){
            success?.invoke()
        }else{
            error?.invoke(bean.message)
        }
    }
}
