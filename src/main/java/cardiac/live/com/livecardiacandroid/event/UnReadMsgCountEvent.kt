package cardiac.live.com.livecardiacandroid.event

/**
 * 设置 未读消息条数事件
 */
data class UnReadMsgCountEvent(var unReadCount: Int? = 0)
