/*
 * Sends an AnchorFinishResultBean to one of two optional callbacks: status 200 passes the bean's
 * data to success, and any other status passes its message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.userprofile.bean.AnchorFinishResultBean

import io.reactivex.functions.Consumer

internal class QuitRoomConsumer<T>(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<AnchorFinishResultBean> {

    override fun accept(bean: AnchorFinishResultBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        }else{
            error?.invoke(bean.message)
        }
    }

}
