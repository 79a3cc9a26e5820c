/*
 * Registers a keep-alive helper under an ARouter path; its start, stop and init calls all do
 * nothing.
 */
package cardiac.live.com.live.module

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/liveService/keepAlive")
class ImlLiveKeepAliveProvider : ILiveKeepAliveHelper {


    override fun keepingAlive() {
    }

    override fun disKeepingAlive() {
    }

    override fun init(context: Context?) {
    }

}
