/*
 * Exposes the app's channel name through an ARouter-routed provider: Walle reads it, a blank
 * result falls back to a fixed name, and an empty string is returned without a context.
 */
package cardiac.live.com.livecard.service

import android.content.Context

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.meituan.android.walle.WalleChannelReader

@Route(path = "/appService/channel", name = "渠道号")
class ImlAppChannelProvider : IAppChannelProvider {
    override fun init(context: Context?) {

    }

    override fun getChannelName(context: Context?): String? {
        val channel: String?
        if (null != context) {
            channel = WalleChannelReader.getChannel(context)
            // A null or blank channel never reaches callers; the fixed fallback is returned
            // instead.
            if (channel.isNullOrBlank()) {
                return "jiujiu_test"
            }
        } else
            return ""
        return channel
    }

}
