/*
 * Extends agoo's Huawei push receiver. On each new token the superclass handles it first, then the
 * token is logged and saved through CustomPushHelper, where getHuaweiDeviceToken reads it back.
 */
package cardiac.live.com.pushconfig.receiver

import android.content.Context
import android.os.Bundle

import cardiac.live.com.pushconfig.module.CustomPushHelper

import org.android.agoo.huawei.HuaweiPushReceiver

import timber.log.Timber

/**
 * 华为推送获取token
 */
class CustomHuaweiTokenReceiver : HuaweiPushReceiver() {

    override fun onToken(context: Context?, token: String?, extras: Bundle?) {
        super.onToken(context, token, extras)
        Timber.tag("TAG").d("获取到华为token:$token")
        CustomPushHelper.saveHuaweiDeviceToken(token)
    }
}
