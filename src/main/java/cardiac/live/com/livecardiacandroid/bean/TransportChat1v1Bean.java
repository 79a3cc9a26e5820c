/*
 * Carries the details of a one-to-one chat session between an inviting member and a receiving
 * member: room and stream ids, an order id, a media type, a duration, a nickname, a head portrait
 * address and a room token. It is a plain mutable holder. Every setter overwrites one field and
 * every getter returns it unchanged, with no validation of any kind.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class TransportChat1v1Bean {

    /**
     * duration is a long and starts at 0. This class does not fix its unit.
     */
    private long duration;
    private String streamId;
    private String roomId;
    /**
     * mediaType, like xdSubType below, is a plain int with no constants defined here, so any value
     * is stored and an unset one reads 0.
     */
    private int mediaType;
    private String fullHeadPortraitUrl;
    private String orderId;
    /**
     * inviterMemberId and receiveMemberId are independent Strings. Nothing here stops them from
     * being equal or null.
     */
    private String inviterMemberId;
    private String receiveMemberId;
    private String nickname;
    /**
     * Returned exactly as stored. Nothing in this class checks or replaces the token.
     */
    private String qiniuRoomToken;
    private int xdSubType;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInviterMemberId() {
        return inviterMemberId;
    }

    public void setInviterMemberId(String inviterMemberId) {
        this.inviterMemberId = inviterMemberId;
    }

    public String getReceiveMemberId() {
        return receiveMemberId;
    }

    public void setReceiveMemberId(String receiveMemberId) {
        this.receiveMemberId = receiveMemberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQiniuRoomToken() {
        return qiniuRoomToken;
    }

    public void setQiniuRoomToken(String qiniuRoomToken) {
        this.qiniuRoomToken = qiniuRoomToken;
    }

    public int getXdSubType() {
        return xdSubType;
    }

    public void setXdSubType(int xdSubType) {
        this.xdSubType = xdSubType;
    }
}
