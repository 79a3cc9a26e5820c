/*
 * Holds the data for one seat entry: the occupant's member id and two portrait URLs, push and pull
 * stream URLs, a serial number, a heartbeat value and a list of simple member beans. It is a plain
 * holder with no logic.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

public class TransportSeatInfo {
    private String fullHeadPortraitUrl;
    private String headPortraitUrl;
    private String memberId;
    private String pullStreamUrl;
    private String pushStreamUrl;
    /**
     * serialNumber and heartBeatValue are primitive ints, so an unset value reads as 0, the same
     * as an explicit 0.
     */
    private int serialNumber;
    private int heartBeatValue;
    /**
     * The getter returns this list itself and the setter stores the caller's reference, so both
     * sides share one mutable list. It stays null until set.
     */
    private List<TransportSimpleMemberBean> liveVideoMemberBeanList;

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPullStreamUrl() {
        return pullStreamUrl;
    }

    public void setPullStreamUrl(String pullStreamUrl) {
        this.pullStreamUrl = pullStreamUrl;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getHeartBeatValue() {
        return heartBeatValue;
    }

    public void setHeartBeatValue(int heartBeatValue) {
        this.heartBeatValue = heartBeatValue;
    }

    public List<TransportSimpleMemberBean> getLiveVideoMemberBeanList() {
        return liveVideoMemberBeanList;
    }

    public void setLiveVideoMemberBeanList(List<TransportSimpleMemberBean> liveVideoMemberBeanList) {
        this.liveVideoMemberBeanList = liveVideoMemberBeanList;
    }
}
