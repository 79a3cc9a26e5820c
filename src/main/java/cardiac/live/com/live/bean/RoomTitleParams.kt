package cardiac.live.com.live.bean

/**
 * A room's title, notice and who may speak (1 everyone, 2 followers and managers, 3 managers).
 */
class RoomTitleParams(var speakMode: Int = 0, var title: String? = null, var notice: String? = null)
