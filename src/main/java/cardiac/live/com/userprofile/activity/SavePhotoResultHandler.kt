/*
 * Error callback for saving a photo. It ignores null, empty and 509/http errors and shows any
 * other error on the foreground activity.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import timber.log.Timber

 object  SavePhotoResultHandler : (String?) -> Unit {
    override  fun invoke(error: String?) {
        if(error.isNullOrEmpty()){
            return
        }
        if(error?.contains("509") == true&&(error?.contains("https",true)==true||error?.contains("http",true)==true)){
            return
        }
        val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
        if(null != foregroundActivity){
            ToastUtils.showToast(foregroundActivity,error)
        }
        // Logs on every error that gets past the filters, even after a toast was shown.
        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${null}")
    }

}
