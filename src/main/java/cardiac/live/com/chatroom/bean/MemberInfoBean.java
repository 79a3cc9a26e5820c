package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.BaseBean;

/**
 * Answer of the member detail request: the plain envelope.
 */
public class MemberInfoBean extends BaseBean {
}
