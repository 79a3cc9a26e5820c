/*
 * Log service whose plantTree installs a LogSaveFileTree in Timber.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import cardiac.live.com.livecardiacandroid.model.LogSaveFileTree

import com.alibaba.android.arouter.facade.annotation.Route

import timber.log.Timber

@Route(path = "/commonService/logPrint", name = "日志打印")
class ImlLogProvider : ILogProvider {

    override fun init(context: Context?) {

    }

    /**
     * Each call plants another tree, so repeated calls send every log line to several trees.
     */
    override fun plantTree() {
        Timber.plant(LogSaveFileTree())
    }
}
