/*
 * Turns a CreateAliOrderResult into one callback: success receives bean.data untyped as Any?,
 * error receives bean.message; null callbacks are skipped.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.CreateAliOrderResult
import io.reactivex.functions.Consumer

internal class CreateAliOrderResultConsumer<T>(
    private val success: ((t: Any?)-> Unit)?,
    private val error: ((t: String?)-> Unit)?) : Consumer<CreateAliOrderResult> {

    override fun accept(bean: CreateAliOrderResult) {
        // Only exactly 200 succeeds, so the success callback must cast data itself; any other
        // code, such as 500, goes to error.
        if(bean.statusCode == 200){
            success?.invoke(bean.data)
        }else{
            error?.invoke(bean.message)
        }
    }
}
