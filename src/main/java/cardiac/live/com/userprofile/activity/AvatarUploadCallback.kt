/*
 * Uploads the cropped image at the path the crop library passes to call, then saves the returned
 * URL as headPortraitUrl through the activity's updateProfile and, in its callback, loads the
 * completed URL into the avatar view. Upload failures go to the second lambda: empty messages are
 * dropped, as are 509 messages carrying an address. Any other message is toasted on the activity's
 * context or, when that context is not an Activity, on the foreground activity, and is also
 * logged.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import com.yiqihudong.imageutil.view.ImageCropCallback
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber

class AvatarUploadCallback(private val activity: ProfileEditUserInfoActivity) : ImageCropCallback {
    override fun call(imagePath: String?) {
        UploadModule.uploadImage("userprofile",
            imagePath,
            { url: String ->
                val map = HashMap<String, Any?>()
                // The map keeps the raw url, and completeUrl is applied only when loading the
                // image.
                map["headPortraitUrl"] = url
                activity.updateProfile(map) {
                    ImageUtil.loadImage(
                        completeUrl(url),
                        activity.findViewById<CircleImageView>(R.id.mProfileEditAvatar)
                    )
                }
            },
            {msg: String? ->
                (activity.mContext!!).run {
                    if (msg.isNullOrEmpty()){
                        return@run
                    }
                    // 509 errors that carry a URL are not shown to the user
                    if (msg.contains("509")&&(msg?.contains("https",true)==true||msg?.contains("http",true)==true)){
                        return@run
                    }
                    if (this is Activity) {
                        ToastUtils.showToast(this, msg)
                    } else {
                        (ApplicationDelegate.delegateInstance?.getForegroundActivity())?.run {
                            ToastUtils.showToast(this,msg)
                        }
                        val TAG = "TAG"
                        Timber.tag(TAG).e("context不是baseacitivyt的子类 ----" + this)
                    }

                }
            }
        )
    }
}
