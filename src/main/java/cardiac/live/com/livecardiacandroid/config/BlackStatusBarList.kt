package cardiac.live.com.livecardiacandroid.config

/**
 * Class names of the activities drawn with dark status-bar text. The app module hands its list
 * in at start.
 */
object BlackStatusBarList {
    @JvmField
    var LIST: List<String> = emptyList()
}
