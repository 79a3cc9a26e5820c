/*
 * Shows an update prompt filled from AppUpdateInfo.DataBean and, on confirm, starts downloading
 * the APK through DownloadUtil before dismissing. displayInfo picks between two modes. State 1 is
 * a forced update: it cannot be cancelled, its cancel view is hidden, and its cancel callback
 * finishes all activities. Any other state is optional, and its cancel simply dismisses.
 */
package cardiac.live.view.dialog

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import cardiac.live.bean.AppUpdateInfo
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.DownloadUtil
import cardiac.live.com.livecardiacandroid.utils.MyFileUtil
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import cardiac.live.com.main.R

class AppUpdateHintDialog(context: Context): CommonHintDialog(context){

    val TYPE_ANDROID = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView.gravity = Gravity.LEFT
    }

    fun displayInfo(detail: AppUpdateInfo.DataBean?){
        // A null detail returns at once, so no title, content or callbacks are set.
        detail?:return
        setHintTitle("更新提示")
        setHintContent(detail.content)

        if(detail.state == 1){//强制更新
            setCancelable(false)
            confirmCall = {
                downApk(detail.fullDownloadUrl)
                dismiss()
            }
            setConfirmText("更新","取消")
            cancleView.visibility = View.GONE
            cancelCall = {
                ApplicationDelegate.delegateInstance?.finishAll()
            }
        }else{
            confirmCall = {
                downApk(detail.fullDownloadUrl)
                dismiss()
            }
            cancelCall = {
                dismiss()
            }
            setConfirmText("更新","取消")
        }
    }

    private fun downApk(url : String){
        // The APK is always saved as "99friend.apk" under MyFileUtil.filePath, with a notification
        // that stays visible during the download.
        val downloadUtil = DownloadUtil(mContext, url,
            "99friend.apk", MyFileUtil.filePath)
        downloadUtil.setNotificationTitle("系统更新")
        downloadUtil.setNotificationDescription(mContext.resources.getString(R.string.app_name) + "更新中...")
        downloadUtil.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        downloadUtil.start()
    }

    override fun isNeedDismiss()= false

}
