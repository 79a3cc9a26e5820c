/*
 * Receives results from the OPPO push SDK as its PushCallback. Only the push-status and push-time
 * callbacks act: each logs the result code and its second argument under the Timber tag "TAG". All
 * other callbacks have empty bodies, including registration, tags, aliases, user accounts and
 * notification status. Their results are therefore dropped, and no state is kept between calls.
 */
package cardiac.live.com.pushconfig.module

import com.coloros.mcssdk.callback.PushCallback
import com.coloros.mcssdk.mode.SubscribeResult

import timber.log.Timber

class CustomOppoPushCallback : PushCallback {
    override fun onGetPushStatus(code: Int, status: Int) {
        val pushState = "pushstate:$code  p1:$status"
        Timber.tag("TAG").d(pushState)

    }

    override fun onSetPushTime(code: Int, pushStatusStr: String?) {
        // Uses the same "pushstate:… p1:…" format as onGetPushStatus, so a log line from either
        // callback can be told apart only by its second value.
        val pushState = "pushstate:$code  p1:$pushStatusStr"
        Timber.tag("TAG").d(pushState)
    }

    override fun onGetTags(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onGetUserAccounts(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onGetAliases(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onSetUserAccounts(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onSetTags(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onUnsetTags(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onUnsetAliases(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onUnsetUserAccounts(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onSetAliases(code: Int, results: MutableList<SubscribeResult>?) {
    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
    }

    override fun onRegister(code: Int, registerId: String?) {
    }

    override fun onUnRegister(code: Int) {
    }
}
