/*
 * Describes one mic-link session between an inviting member and a receiving member: room and
 * stream identifiers, a Qiniu room token, an order ID, the duration, the media type, and the other
 * side's nickname and portrait, with xdSubType marking whether the link starts or ends. Every
 * getter and setter stores and returns its value unchanged. It does not implement Serializable,
 * unlike TransportLiveObj and TransportGiftDetailBean, so it cannot go through Java serialization
 * without first being converted.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class TransportMaleBean {

    /**
     * A long holding a span whose unit is not fixed here; defaults to 0 when unset.
     */
    private long duration;
    private String roomId;
    private String streamId;
    /**
     * The int default of 0 matches none of the three listed media types.
     */
    private int mediaType;//1  试通   2  直播   3  域秀
    private String fullHeadPortraitUrl;
    private String orderId;
    private String inviterMemberId;//邀请方ID
    private String receiveMemberId;//被邀请方ID(连麦者)
    private String nickname;
    /**
     * Held as a plain String and returned unchanged by its getter.
     */
    private String qiniuRoomToken;
    /**
     * An unset value reads as 0, which is neither start nor end, so a handler that checks only 1
     * and 2 ignores it.
     */
    private int xdSubType;//1      开始连麦      2      连麦结束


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
