package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean;

/**
 * Answer to taking a mic seat: the same shape as BaseProviderBean (data carries the messages to relay).
 */
public class MicupSuccessBean extends BaseProviderBean {
}
