/*
 * Serializable pair of member id and avatar URL used for members inside transported live room
 * messages. Both are plain mutable strings with no checks, so either can be null.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;

/**
 * Member id and avatar inside a transported live room message.
 */
public class TransportSimpleMemberBean implements Serializable {
    private String memberId;
    private String fullHeadPortraitUrl;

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
}
