/*
 * Stores push device tokens in the app's shared preferences and reads them back, with commit()
 * writing each value synchronously. The Huawei token lives under a fixed key. The generic pair
 * uses deviceName itself as the key, so save and get must be given the same name.
 */
package cardiac.live.com.pushconfig.module

import cardiac.live.com.livecardiacandroid.config.sharePrefrences

import timber.log.Timber

object CustomPushHelper {

    private const val PUSH_HUAWEI_DEVICE_TOKEN = "push_huawei_device_token"

    /*存储华为设备token*/
    fun saveHuaweiDeviceToken(huaweiDeviceToken: String?) {
        // Per SharedPreferences.Editor, a null token removes the key, after which
        // getHuaweiDeviceToken returns the default empty string.
        sharePrefrences.edit().putString(PUSH_HUAWEI_DEVICE_TOKEN, huaweiDeviceToken).commit()
    }

    /*获取华为设备token*/
    fun getHuaweiDeviceToken(): String? {
        val token = sharePrefrences.getString(PUSH_HUAWEI_DEVICE_TOKEN, "")
        Timber.tag("TAG").d("打印获取到的华为deviceToken:$token")
        return token
    }


    fun savePushDeviceToken(deviceName:String?, tokenOrId: String?) {
        sharePrefrences.edit().putString(deviceName, tokenOrId).commit()
    }

    fun getPushDeviceToken(deviceName: String?): String? {
        val deviceToken = sharePrefrences.getString(deviceName, "")
        Timber.tag("TAG").d("打印获取到的${deviceName}tokenOrId:$deviceToken")
        return deviceToken
    }

}
