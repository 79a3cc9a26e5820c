/*
 * LitePal save callback that logs whether the save succeeded, together with the user id of the
 * ImBasicInfo held in a shared Ref.ObjectRef.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo

import kotlin.jvm.internal.Ref

import org.litepal.crud.callback.SaveCallback

import timber.log.Timber

class ImBasicInfoSaveCallback(private val imBasicInfo: Ref.ObjectRef<ImBasicInfo?>) : SaveCallback {
  override fun onFinish(success: Boolean) {
    // Timber.tag applies only to the next log call, so it must stay directly above the log line.
    Timber.tag("TAG")
    Timber.d("${imBasicInfo.element?.userId}更改是否成功:$success")
  }
}
