package cardiac.live.com.chatroom.event

/**
 * Ask ChatModule to take the given mic seat of a room.
 */
class UpMicroPhoneEvent(val roomId: String?, val seatId: String?)
