package cardiac.live.com.livecardiacandroid.constants

object Constants {
    /** gift tab titles; page i asks the gift list of type i + 1 */
    @JvmField
    val GIFT_TYPES: List<String>? = listOf("礼物", "背包")

    const val SEARCH_HISTORY_MAX = 10

    /** test pictures of the old circle page; none ship with the app, so its cells show their placeholder */
    @JvmField
    val TEST_IMAGES: List<String> = List(6) { "" }
}
