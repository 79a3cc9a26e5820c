package cardiac.live.com.chatroom.bean

import java.io.Serializable

/**
 * One page of the emoji panel.
 */
class ChatAnimationBean(var list: List<ChatAnimationItemBean>?) : Serializable
