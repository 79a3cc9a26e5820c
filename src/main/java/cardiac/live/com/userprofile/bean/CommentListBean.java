/*
 * Holds one comment as shown in a list: its id, the author's nickname and avatar address, the
 * text, and when it was created.
 */
package cardiac.live.com.userprofile.bean;

/**
 * One comment on a skill; createDate is also the paging cursor.
 */
public class CommentListBean {
    private String id;
    private String nickname;
    private String headPortraitUrl;
    private String comment;
    /**
     * createDate is a long and stays 0 until it is set, so a row read without it would give a
     * paging cursor of 0.
     */
    private long createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
