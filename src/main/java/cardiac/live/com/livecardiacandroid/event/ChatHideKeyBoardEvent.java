package cardiac.live.com.livecardiacandroid.event;

/**
 * 隐藏聊天键盘
 */

public class ChatHideKeyBoardEvent {
}
