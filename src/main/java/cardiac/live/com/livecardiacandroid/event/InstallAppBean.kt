/*
 * Holds one nullable APK save path, null until a caller sets it.
 */
package cardiac.live.com.livecardiacandroid.event

class InstallAppBean {
    //APK 的保存路径
    var path: String? = null
}
