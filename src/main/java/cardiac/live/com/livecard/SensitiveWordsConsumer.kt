/*
 * Success handler for the sensitive word list. On status 200 it stores the list as JSON under the
 * sensitive_word preference key. Otherwise it logs the status code.
 */
package cardiac.live.com.livecard

import cardiac.live.com.livecardiacandroid.bean.SensitiveBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.utils.GsonUtil

import io.reactivex.functions.Consumer

import timber.log.Timber

object SensitiveWordsConsumer : Consumer<SensitiveBean> {
  override fun accept(bean: SensitiveBean) {
    when (bean.statusCode) {
      200 -> {
        // A null or empty list is not written, so the previously stored list stays in place, yet
        // the success message below is still logged.
        if (!bean.data.isNullOrEmpty()) {
          getSharePrefrences().edit().putString("sensitive_word", GsonUtil.toJsonStr(bean.data)).commit()
        }
        Timber.tag("TAG")
        Timber.d("关键字获取成功")
      }

      else -> {
        Timber.tag("TAG")
        Timber.e("关键字获取失败:${bean.statusCode}")
      }
    }
  }

}
