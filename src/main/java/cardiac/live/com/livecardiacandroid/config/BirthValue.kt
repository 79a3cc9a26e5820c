package cardiac.live.com.livecardiacandroid.config

/**
 * A birthday; month is 0-based as in Calendar.
 */
data class BirthValue(val year: Int, val month: Int, val day: Int)
