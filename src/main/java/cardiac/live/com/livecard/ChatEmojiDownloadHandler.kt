/*
 * Takes an emoji download URL and asks for external-storage write permission. Only when permission
 * is granted does it pass the URL to the application's detectiveChatEmojiDownload. A refusal is
 * just logged.
 */
package cardiac.live.com.livecard

import android.Manifest

import cardiac.live.com.livecardiacandroid.config.requestPermissions

import timber.log.Timber

class ChatEmojiDownloadHandler(private val application: BaseApplication) : (String?) -> Unit {
  override fun invoke(url: String?) {
    requestPermissions({
      //先验证下权限,然后执行详细的表情包下载逻辑
      application.detectiveChatEmojiDownload(url)

    }, {
      Timber.tag("TAG")
      Timber.d("权限被拒绝")
    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }

}
