/*
 * Shows an error message as a toast on the foreground activity, if there is one, after dropping
 * empty messages and 509 messages that carry a URL.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import timber.log.Timber

object ProfileEditDeleteImgCallback : Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        if (msg.isNullOrEmpty()){
            return
        }
        // 509 errors that carry a URL are not shown to the user
        if (msg.contains("509")&&(msg?.contains("https",true)==true||msg?.contains("http",true)==true)){
            return
        }
        (ApplicationDelegate.delegateInstance?.getForegroundActivity())?.run {
            ToastUtils.showToast(this,msg)
        }
        // This log line runs for every message that passes both filters, whether or not a toast
        // was shown.
        val TAG = "TAG"
        Timber.tag(TAG).e("context不是baseacitivyt的子类 ----" + null)
    }
}
