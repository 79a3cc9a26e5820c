/*
 * Holds one seat: the seated member's id and portrait URL, two int fields and a list of
 * LiveMemberOfSeats. LiveSeatRootBean wraps it as its data part. Every field is stored and
 * returned as is.
 */
package cardiac.live.com.live.bean;

import java.util.List;

/** One seat of a friend-mode room and the members following it. */
public class LiveSeatInfo {
    private String memberId;
    private String fullHeadPortraitUrl;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning.
     */
    private int isFocus;
    private int heartBeatValue;
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<LiveMemberOfSeats> liveVideoMemberVoList;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getHeartBeatValue() {
        return heartBeatValue;
    }

    public void setHeartBeatValue(int heartBeatValue) {
        this.heartBeatValue = heartBeatValue;
    }

    public List<LiveMemberOfSeats> getLiveVideoMemberVoList() {
        return liveVideoMemberVoList;
    }

    public void setLiveVideoMemberVoList(List<LiveMemberOfSeats> liveVideoMemberVoList) {
        this.liveVideoMemberVoList = liveVideoMemberVoList;
    }
}
