package cardiac.live.com.chatroom.bean

/**
 * First and last position of one sender's messages in a conversation list; -1 when unknown.
 */
data class IndexReverseBean(var firstIndex: Int = -1, var lastIndex: Int = -1)
