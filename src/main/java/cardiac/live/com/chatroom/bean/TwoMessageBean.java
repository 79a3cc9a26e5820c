package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

/**
 * Payload of the room operations that other clients must hear of: the one or two IM command messages to relay.
 */
public class TwoMessageBean {
    private TransportRootContainerObj messageMemberBean;
    private TransportRootContainerObj messageMemberBean2;

    public TransportRootContainerObj getMessageMemberBean() {
        return messageMemberBean;
    }

    public void setMessageMemberBean(TransportRootContainerObj messageMemberBean) {
        this.messageMemberBean = messageMemberBean;
    }

    public TransportRootContainerObj getMessageMemberBean2() {
        return messageMemberBean2;
    }

    public void setMessageMemberBean2(TransportRootContainerObj messageMemberBean2) {
        this.messageMemberBean2 = messageMemberBean2;
    }

}
