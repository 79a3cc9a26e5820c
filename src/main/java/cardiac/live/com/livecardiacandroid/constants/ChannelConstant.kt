package cardiac.live.com.livecardiacandroid.constants

object ChannelConstant {
    /** phone makers (lower case) whose RTC encoding runs in software */
    @JvmField
    val QN_SOFTWARE_LIST: Collection<String?> = listOf("oppo", "vivo", "meizu")
}
