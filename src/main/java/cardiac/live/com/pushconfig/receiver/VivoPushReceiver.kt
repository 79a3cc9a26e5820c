/*
 * Subclasses Hyphenate's EMVivoMsgReceiver. In both callbacks the superclass runs first, and the
 * registration token or the clicked notification is then logged under the Timber tag "TAG".
 */
package cardiac.live.com.pushconfig.receiver

import android.content.Context

import com.hyphenate.push.platform.vivo.EMVivoMsgReceiver
import com.vivo.push.model.UPSNotificationMessage

import timber.log.Timber

class VivoPushReceiver : EMVivoMsgReceiver() {
    override fun onReceiveRegId(context: Context?, token: String?) {
        super.onReceiveRegId(context, token)
        Timber.tag("TAG").d("接收到环信vivo token:$token")
    }

    override fun onNotificationMessageClicked(context: Context?, message: UPSNotificationMessage?) {
        super.onNotificationMessageClicked(context, message)
        // A null message still logs: toString and the safe calls render it as "null" in every
        // field, giving "收到vivo推送消息:null content:null" and "title:null".
        val messageContent="收到vivo推送消息:"+message.toString()+
                " content:"+message?.content+'\n'+"title:"+message?.title
        Timber.tag("TAG").d(messageContent)
    }
}
