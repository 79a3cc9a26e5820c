/*
 * Subclasses Hyphenate's EMMiMsgReceiver to trace Xiaomi push events. Each callback logs the
 * message under the Timber tag "TAG" and then calls the superclass, so any handling beyond logging
 * stays in the library. The register-result callback also pulls the registration ID out of the
 * command arguments before delegating.
 */
package cardiac.live.com.pushconfig.receiver

import android.content.Context

import com.hyphenate.push.platform.mi.EMMiMsgReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage

import timber.log.Timber

class MiPushReceiver : EMMiMsgReceiver() {
    //接收小米透传的消息
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        Timber.tag("TAG").d("小米推送onReceivePassThroughMessage：$message")
        super.onReceivePassThroughMessage(context, message)
    }

    //接收小米通知的消息
    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        Timber.tag("TAG").d("小米推送onNotificationMessageClicked：$message")

        super.onNotificationMessageClicked(context, message)
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        Timber.tag("TAG").d("小米推送onNotificationMessageArrived：$message")
        super.onNotificationMessageArrived(context, message)
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        Timber.tag("TAG").d("小米推送onCommandResult：$message")
        super.onCommandResult(context, message)
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        Timber.tag("TAG").d("小米推送onReceiveRegisterResult：$message")
        // regId stays null unless commandArguments is non-null and has at least one entry. With
        // two arguments, only element 0 is taken. The value is only logged, not saved through
        // CustomPushHelper.
        var regId:String?=null
        message.commandArguments?.run {
            if (size > 0) regId = this[0]
        }
        Timber.tag("TAG").d("打印小米regId:$regId")
        super.onReceiveRegisterResult(context, message)
    }
}
