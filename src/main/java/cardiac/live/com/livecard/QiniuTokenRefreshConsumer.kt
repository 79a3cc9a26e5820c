/*
 * Success handler for a Qiniu token refresh. A 200 status stores bean.data under the qiniu_token
 * preference key. Any other status leaves the stored token unchanged and logs the code.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.RefreshQiNiuTokenBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences

import io.reactivex.functions.Consumer

import timber.log.Timber

object QiniuTokenRefreshConsumer : Consumer<RefreshQiNiuTokenBean> {
  override fun accept(bean: RefreshQiNiuTokenBean) {
    when(bean.statusCode) {
      200 -> {
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        getSharePrefrences().edit().
            putString("qiniu_token", bean.data).commit()
        Timber.tag("TAG")
        Timber.d("七牛token更新成功")
      }

      else -> {
        Timber.tag("TAG")
        Timber.e("刷新七牛token:${bean.statusCode}")
      }
    }
  }
}
