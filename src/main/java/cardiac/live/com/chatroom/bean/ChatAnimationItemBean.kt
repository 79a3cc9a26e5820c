package cardiac.live.com.chatroom.bean

import java.io.Serializable

/**
 * One local emoji animation: the path of its file.
 */
class ChatAnimationItemBean(var resourceName: String?) : Serializable
