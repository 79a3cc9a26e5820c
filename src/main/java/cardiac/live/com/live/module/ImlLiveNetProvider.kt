/*
 * Lets other modules file a report through the ILiveNetProvider interface without depending on
 * this module; report passes type, id, content and both callbacks unchanged to
 * LiveNetModule.report.
 */
package cardiac.live.com.live.module

import android.content.Context

import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveNetProvider

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/liveService/netProvider", name = "live模块网络请求")
class ImlLiveNetProvider : ILiveNetProvider {
    override fun report(
        type: Int,
        id: String?,
        content: String?,
        success: () -> Unit,
        error: (String) -> Unit
    ) {
        LiveNetModule.report(type, id, content, success, error)
    }

    override fun init(context: Context?) {
    }
}
