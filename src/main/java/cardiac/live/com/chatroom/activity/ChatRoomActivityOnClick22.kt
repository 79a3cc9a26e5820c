/*
 * A stateless singleton callback that toasts an error string on the current foreground activity
 * and logs an error line. It drops null or empty strings and strings that hold "509" together with
 * "http" in any case. If no foreground activity exists, only the log runs.
 */
package cardiac.live.com.chatroom.activity

import android.app.Activity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import timber.log.Timber

internal object ChatRoomActivityOnClick22 : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(it: String?) {
        // Empty messages and 509 errors that carry a link are not shown
        if (!it.isNullOrEmpty() && (!(it?.contains("509")!! && it.contains("https", true)) && !(it?.contains("509")!! && it.contains("http", true)))) {
            val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.getForegroundActivity()
            if (foregroundActivity != null) {
                ToastUtils.showToast(foregroundActivity, it)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----null")
        }
    }
}
