package cardiac.live.com.livecardiacandroid.utils

import android.content.Context
import android.widget.Toast
import cardiac.live.com.livecardiacandroid.ApplicationDelegate

/**
 * One toast at a time: a new message replaces the one showing. Server gateway pages
 * (a message with "509" and an http address) are not shown.
 */
object ToastUtils {
    private var mToast: Toast? = null

    fun showToast(msg: String?) {
        showToast(null, msg)
    }

    fun showToast(context: Context?, msg: CharSequence?) {
        showToast(context, msg, Toast.LENGTH_SHORT)
    }

    fun showToast(context: Context?, msg: CharSequence?, duration: Int) {
        if (msg.isNullOrEmpty() || (msg.contains("509") && msg.contains("http", true))) {
            return
        }
        val ctx = context ?: ApplicationDelegate.INSTANCE
        mToast?.cancel()
        mToast = Toast.makeText(ctx.applicationContext, msg, duration).apply { show() }
    }

    fun showNetErrorInfo(context: Context?, msg: String?) {
        showToast(context, msg)
    }

    fun showServerError(context: Context?, msg: String?) {
        showToast(context, msg)
    }

    fun cancleToast() {
        mToast?.cancel()
        mToast = null
    }
}
