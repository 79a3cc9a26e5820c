package cardiac.live.com.chatroom.bean

/**
 * One entry of the room's "more" menu: its icon and its label.
 */
class ChatRoomMoreBean(var imgId: Int, var content: String?)
