/*
 * Sends a LiveCategoryBean to one of two optional callbacks: status 200 passes its data to
 * success, and any other status passes its message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveCategoryBean

import io.reactivex.functions.Consumer

internal class SecondCategoryConsumer<T>(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveCategoryBean> {

    override fun accept(bean: LiveCategoryBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }

}
