/*
 * Handles a cropped image for ProfileEditUserInfoActivity. It shows the activity's loading dialog
 * and uploads the file under "userprofile". On success it passes the returned network URL to
 * savePhoto. On failure it shows the error, except for errors that are empty or match the 509/http
 * filter.
 */
package cardiac.live.com.userprofile.activity

import android.app.Activity
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.UploadModule
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import com.yiqihudong.imageutil.view.ImageCropCallback
import timber.log.Timber

internal class ProfileImageCropCallback(val activity: ProfileEditUserInfoActivity) :ImageCropCallback  {
    override fun call(imagePath: String) {
        // The dialog is shown before the upload, and both the success and the error callback
        // dismiss it.
        activity.showLoadingDialog()
        UploadModule.uploadImage(
            "userprofile",
            imagePath,
            process = { netUrl ->
                activity?.dismissLoadingDialog()
                activity?.savePhoto(netUrl)
            },
            error =  { error ->
                activity?.dismissLoadingDialog()
                val context = activity.mContext!!

                if(error.isNullOrEmpty()){
                    return@uploadImage
                }
                if(error?.contains("509") == true&&(error?.contains("https",true)==true||error?.contains("http",true)==true)){
                    // Errors containing "509" together with "http" or "https" end quietly, like
                    // empty ones.
                    return@uploadImage
                }
                if(context is Activity){
                    ToastUtils.showToast(context,error)
                }else{
                    val foregroundActivity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                    if(null != foregroundActivity){
                        ToastUtils.showToast(foregroundActivity,error)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                }
            })


    }

}
