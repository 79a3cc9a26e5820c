package cardiac.live.com.chatroom.bean

/**
 * The sound level of a user on a mic seat; 0 stops their speaking animation.
 */
class VoiceVolumeChangedEvent(var userId: String?, var volume: Double)
