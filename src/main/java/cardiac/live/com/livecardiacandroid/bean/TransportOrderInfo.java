/*
 * Serializable order-call payload carried inside a transported message. memberId names the member,
 * and xdSubType is an int subtype code. membreSkillOrderId names the order, while qiniuRoomToken,
 * roomId and streamId identify the call's RTC room and stream together with the token for it.
 * Implementing Serializable lets it be written out along with the message that holds it. It
 * declares no serialVersionUID, so the JVM derives one from the class shape.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;

/**
 * Order call part of a transported message (TransportMsgRootObj.orderBean).
 */
public class TransportOrderInfo implements Serializable {
    private String memberId;
    private int xdSubType;
    private String membreSkillOrderId;
    private String qiniuRoomToken;
    private String roomId;
    private String streamId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getXdSubType() {
        return xdSubType;
    }

    public void setXdSubType(int xdSubType) {
        this.xdSubType = xdSubType;
    }

    public String getMembreSkillOrderId() {
        return membreSkillOrderId;
    }

    public void setMembreSkillOrderId(String membreSkillOrderId) {
        this.membreSkillOrderId = membreSkillOrderId;
    }

    public String getQiniuRoomToken() {
        return qiniuRoomToken;
    }

    public void setQiniuRoomToken(String qiniuRoomToken) {
        this.qiniuRoomToken = qiniuRoomToken;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
