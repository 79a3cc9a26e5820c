package cardiac.live.com.livecardiacandroid.event;

/**
 * 七牛token过期了，刷新token
 */

public class QiNiuTokenExpiredEvent {
}
