/*
 * One blacklist entry: the entry's own id, the blocked member's id, display fields and a creation
 * time, all with plain accessors.
 */
package cardiac.live.com.userprofile.bean;

/**
 * One member on my blacklist.
 */
public class UserProfileBlackItemBean {
    private String id;
    /**
     * Id of the blocked member, distinct from id, which identifies the entry itself.
     */
    private String blackMemberId;
    private String nickname;
    private String fullHeadPortraitUrl;
    /**
     * Creation time as a long; 0 when the response leaves it out.
     */
    private long createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlackMemberId() {
        return blackMemberId;
    }

    public void setBlackMemberId(String blackMemberId) {
        this.blackMemberId = blackMemberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
