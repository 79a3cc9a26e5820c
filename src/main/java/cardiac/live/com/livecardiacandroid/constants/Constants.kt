package cardiac.live.com.livecardiacandroid.constants

object Constants {
    /** gift tab titles; page i asks the gift list of type i + 1 */
    @JvmField
    val GIFT_TYPES: List<String>? = listOf("礼物", "背包")

    const val SEARCH_HISTORY_MAX = 10
}
