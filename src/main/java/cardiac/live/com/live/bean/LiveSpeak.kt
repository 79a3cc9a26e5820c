package cardiac.live.com.live.bean

/**
 * One "who may speak" choice of the room settings.
 */
class LiveSpeak(var id: Int, var name: String, var isChecked: Boolean = false)
