/*
 * Nests an unread-count event, defaulting to zero, and an empty message-read event.
 */
package cardiac.live.com.livecardiacandroid.event

class MainMessageEvent {
    //获得未读消息的数目
    class GetUnreadSizeEvent(var unreadSize: Int = 0)

    //读取了消息的事件
    class readMessageEvent
}
