/*
 * A single row of the nearby-people list: plain fields with getters and setters, plus getCustomId,
 * which gives the row its UniqueInterface identity from memberId.
 */
package cardiac.live.bean;

import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;
import cardiac.live.com.livecardiacandroid.bean.UserPendantAttributes;

/**
 * One nearby person; status 1 offline, 2 online, 3 busy, 4 do not disturb.
 */
public class NearByPeopleListBean implements UniqueInterface {
    private String memberId;
    /**
     * A primitive int, so an unset status reads as 0, which is none of the four listed values.
     */
    private int status;
    private String nickname;
    private String signature;
    private String currentCity;
    private String fullHeadPortraitUrl;
    /**
     * Kept as a long, so it can hold values past the int range without overflow.
     */
    private long onLineTime;
    private int realNameAuthentication;
    /**
     * An object field, so it stays null when unset and readers must check it.
     */
    private UserPendantAttributes userCommonVo;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public long getOnLineTime() {
        return onLineTime;
    }

    public void setOnLineTime(long onLineTime) {
        this.onLineTime = onLineTime;
    }

    public int getRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(int realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public UserPendantAttributes getUserCommonVo() {
        return userCommonVo;
    }

    public void setUserCommonVo(UserPendantAttributes userCommonVo) {
        this.userCommonVo = userCommonVo;
    }

    /**
     * Identity is the member id, so two rows with the same memberId share one custom id.
     */
    @Override
    public String getCustomId() {
        return memberId;
    }
}
