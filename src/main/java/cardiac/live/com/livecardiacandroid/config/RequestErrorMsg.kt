package cardiac.live.com.livecardiacandroid.config

import android.app.Activity

/**
 * Shows a request's error message on the given screen (same rules as toast: none for an empty
 * message or a 509 error that carries a link).
 */
fun <T : Activity> String?.showRequestErrorMsg(context: T) = toast(context, this)
