package cardiac.live.com.livecardiacandroid.config

/**
 * App signatures for the Zego SDKs (live room and voice chat room). They are issued by the service
 * for a registered app and are not part of the sources; the stand-in SDKs need none, so they are
 * empty here.
 */
object GetAppIdConfig {
    @JvmField
    val APPSIGN: ByteArray = ByteArray(0)

    @JvmField
    val APPSIGN2ChatRoom: ByteArray = ByteArray(0)
}
