package cardiac.live.com.livecardiacandroid.constants

/**
 * Umeng的 常量值
 */
object UmengConstants {

    /**
     * 友盟统计分析的 app key
     */
    const val UMENG_APPKEY : String = "YOUR_UMENG_APPKEY"

    /**
     * 友盟统计分析的 secrect
     */
    const val UMENG_SECRECT : String = "YOUR_UMENG_SECRET"
}
