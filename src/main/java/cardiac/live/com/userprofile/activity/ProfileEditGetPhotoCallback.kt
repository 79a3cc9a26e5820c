/*
 * Handles error messages the same way as ProfileEditDeleteImgCallback: empty messages and 509
 * messages with a URL are dropped, and any other message is toasted on the foreground activity if
 * there is one.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import timber.log.Timber

object ProfileEditGetPhotoCallback : Function1<String?, Unit> {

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
        // Logging follows the toast step for every message that got this far, including when no
        // foreground activity exists.
        val TAG = "TAG"
        Timber.tag(TAG).e("context不是baseacitivyt的子类 ----" + null)
    }
}
