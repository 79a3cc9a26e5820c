/*
 * Sends a HobbyBean's data to success on status code 200, or its message to error on any other
 * code.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.HobbyBean
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class HobbiesConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<HobbyBean> {

    override fun accept(bean: HobbyBean) {
        if (bean.statusCode == 200) {
            // A null success callback drops this data without calling error.
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
