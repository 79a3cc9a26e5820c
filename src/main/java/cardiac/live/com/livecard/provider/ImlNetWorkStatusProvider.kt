/*
 * Adapts the anet NetworkStatusHelper to the app's network-status provider, registered through
 * ARouter. Each status change is both broadcast on the bus and passed to the caller's callback.
 */
package cardiac.live.com.livecard.provider

import android.content.Context

import anet.channel.status.NetworkStatusHelper

import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.INetWorkStatusProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/appService/listenNetWork", name = "网络服务提供商")
class ImlNetWorkStatusProvider : INetWorkStatusProvider {
    /**
     * Nothing to set up here; listening starts only in initListener.
     */
    override fun init(context: Context?) {
    }

    /**
     * Each call registers a new listener, so repeated calls fire the callback once per
     * registration.
     */
    override fun initListener(mCall: ((isConnectedNetwork: Boolean) -> Unit)) {
        NetworkStatusHelper.addStatusChangeListener(object : NetworkStatusHelper.INetworkStatusChangeListener {
            override fun onNetworkStatusChanged(status: NetworkStatusHelper.NetworkStatus?) {
                when (status) {
                    // NO and NONE both count as offline; every other status, including null, is
                    // reported as connected, and the bus event always goes out before mCall runs.
                    NetworkStatusHelper.NetworkStatus.NO, NetworkStatusHelper.NetworkStatus.NONE -> {
                        BusUtil.postEvent(CommonEvent.NetDisConnectedEvent())
                        mCall.invoke(false)
                    }
                    else -> {
                        BusUtil.postEvent(CommonEvent.NetConnectedEvent())
                        mCall.invoke(true)
                    }
                }
            }
        })
    }
}
