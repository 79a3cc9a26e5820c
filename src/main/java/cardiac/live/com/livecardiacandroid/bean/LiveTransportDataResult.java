/*
 * Groups the member info carried in a live-room message: a general TransportRootContainerObj slot,
 * separate inviter and receiver slots of the same type, and an int pkRoomRole. There is no
 * constructor, so every slot stays null until its setter is called, and callers must check for
 * null before reading any slot.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * 名称：直播间Message中的对象封装
 */
public class LiveTransportDataResult {
    private TransportRootContainerObj messageMemberBean;//消息体中的成员信息

    private TransportRootContainerObj inviterMessageMemberBean;//邀请者消息体中的成员信息
    private TransportRootContainerObj receiverMessageMemberBean;//接受者消息体中的成员信息

    /**
     * As an int, pkRoomRole reads 0 until setPkRoomRole is called, so a stored 0 cannot be told
     * apart from a value that was never set.
     */
    private int pkRoomRole;//被pk时传递的唯一标识
    public TransportRootContainerObj getMessageMemberBean() {
        return messageMemberBean;
    }

    public void setMessageMemberBean(TransportRootContainerObj messageMemberBean) {
        this.messageMemberBean = messageMemberBean;
    }

    public TransportRootContainerObj getInviterMessageMemberBean() {
        return inviterMessageMemberBean;
    }

    public void setInviterMessageMemberBean(TransportRootContainerObj inviterMessageMemberBean) {
        this.inviterMessageMemberBean = inviterMessageMemberBean;
    }

    public TransportRootContainerObj getReceiverMessageMemberBean() {
        return receiverMessageMemberBean;
    }

    public void setReceiverMessageMemberBean(TransportRootContainerObj receiverMessageMemberBean) {
        this.receiverMessageMemberBean = receiverMessageMemberBean;
    }

    public int getPkRoomRole() {
        return pkRoomRole;
    }

    public void setPkRoomRole(int pkRoomRole) {
        this.pkRoomRole = pkRoomRole;
    }
}
