/*
 * Acts as the root of a parsed message: one int xdType, an id, and one slot per payload bean
 * (memberBean, maleGodBean, liveVideoBean, liveVoice, orderBean, singleChatBean), plus an
 * extraInfo container. Nothing here picks a slot from xdType, so callers must check which fields
 * are non-null.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;

public class TransportMsgRootObj implements Serializable {
    private TransportMemberBean memberBean;

    private TransportMaleBean maleGodBean;
    private TransportLiveObj liveVideoBean;
    private TransportMicroObj liveVoice;

    private TransportOrderInfo orderBean;
    /**
     * Holds a TransportRootContainerObj whose getRootObj parses its messageBean string into
     * another TransportMsgRootObj, so a message can nest a further message one level down each
     * time.
     */
    private TransportRootContainerObj extraInfo;
    private String id;
    /**
     * Defaults to 0 when never set. This class holds no mapping from its values to the payload
     * fields.
     */
    private int xdType;


    private TransportChat1v1Bean singleChatBean;

    public TransportRootContainerObj getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(TransportRootContainerObj extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TransportChat1v1Bean getSingleChatBean() {
        return singleChatBean;
    }

    public void setSingleChatBean(TransportChat1v1Bean singleChatBean) {
        this.singleChatBean = singleChatBean;
    }

    public TransportMemberBean getMemberBean() {
        return memberBean;
    }

    public void setMemberBean(TransportMemberBean memberBean) {
        this.memberBean = memberBean;
    }

    public TransportMaleBean getMaleGodBean() {
        return maleGodBean;
    }

    public void setMaleGodBean(TransportMaleBean maleGodBean) {
        this.maleGodBean = maleGodBean;
    }

    public TransportOrderInfo getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(TransportOrderInfo orderBean) {
        this.orderBean = orderBean;
    }

    public TransportLiveObj getLiveVideoBean() {
        return liveVideoBean;
    }

    public void setLiveVideoBean(TransportLiveObj liveVideoBean) {
        this.liveVideoBean = liveVideoBean;
    }

    public int getXdType() {
        return xdType;
    }

    public void setXdType(int xdType) {
        this.xdType = xdType;
    }

    public TransportMicroObj getLiveVoice() {
        return liveVoice;
    }

    public void setLiveVoice(TransportMicroObj liveVoice) {
        this.liveVoice = liveVoice;
    }
}
