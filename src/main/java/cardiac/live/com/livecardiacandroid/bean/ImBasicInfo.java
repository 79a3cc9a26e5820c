/*
 * Holds a user's id, nickname and headPortrialUrl as one record. Because it extends LitePal's
 * LitePalSupport, each instance can be saved to and loaded from the local LitePal database as a
 * row. All fields are plain mutable strings with getters and setters.
 */
package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 和IM相关的基本信息
 * 比如，userid，头像，昵称
 */
public class ImBasicInfo extends LitePalSupport {

    private String userId;
    private String nickName;
    private String headPortrialUrl;

    /**
     * The no-argument constructor leaves all three fields null until the setters run, so an
     * instance can be created empty.
     */
    public ImBasicInfo() {
    }

    public ImBasicInfo(String userId, String nickName, String headPortrialUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.headPortrialUrl = headPortrialUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrialUrl() {
        return headPortrialUrl;
    }

    public void setHeadPortrialUrl(String headPortrialUrl) {
        this.headPortrialUrl = headPortrialUrl;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example userId='null', because string
        // concatenation converts null references that way.
        return "ImBasicInfo{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headPortrialUrl='" + headPortrialUrl + '\'' +
                '}';
    }
}
