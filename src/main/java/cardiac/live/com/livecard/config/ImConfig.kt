/*
 * Registers an EMClient connection listener that logs why the IM connection dropped and posts a
 * logout event only when the account logged in on another device.
 */
package cardiac.live.com.livecard.config

import android.os.Handler
import android.os.Looper

import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient

import cardiac.live.com.livecardiacandroid.event.LoginEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil

import timber.log.Timber

class ImConfig {
    fun addListener() {
        val connectionListener: EMConnectionListener = object : EMConnectionListener {
            override fun onConnected() {}
            override fun onDisconnected(error: Int) {
                // Disconnect handling is posted to the main looper, so the logging and the bus
                // post run on the UI thread whatever thread the SDK calls back on.
                Handler(Looper.getMainLooper()).post {
                    if (error == EMError.USER_REMOVED) {
                        Timber.tag("TAG").d("账号已被移除")
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        Timber.tag("TAG").d("账号在其他设备登陆")
                        BusUtil.postEvent(LoginEvent.LogoutAppEvent())
                    } else {
                        Timber.tag("TAG").d("连接不到服务器")
                    }
                }
            }
        }
        // Each call adds another listener, so calling addListener twice makes one such disconnect
        // post two logout events.
        EMClient.getInstance().addConnectionListener(connectionListener)
    }

}
