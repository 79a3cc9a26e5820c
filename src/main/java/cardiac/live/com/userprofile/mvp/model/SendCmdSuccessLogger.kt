/*
 * Singleton callback that ignores its argument and writes one fixed debug log line.
 */
package cardiac.live.com.userprofile.mvp.model

import timber.log.Timber

//拉黑透传发送成功
internal object SendCmdSuccessLogger : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        Timber.tag("TAG").d("拉黑透传发送成功")
    }
}
