/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.model;

/** Sender details the app sends as JSON (Gson) in a message's "XDUserInfo" attribute. */
public class EaseExtensionsInfo {
    private String id;
    private String nickname;
    private String headPortraitUrl;
    private int hasVip;
    private int accountLevel;
    private boolean hasAward;
    private String positionUrl;
    private String localEmojiName;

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

    public int getHasVip() {
        return hasVip;
    }

    public void setHasVip(int hasVip) {
        this.hasVip = hasVip;
    }

    public int getAccountLevel() {
        return accountLevel;
    }

    public void setAccountLevel(int accountLevel) {
        this.accountLevel = accountLevel;
    }

    /** Kotlin callers use both {@code hasAward} and {@code isHasAward}. */
    public boolean getHasAward() {
        return hasAward;
    }

    public boolean isHasAward() {
        return hasAward;
    }

    public void setHasAward(boolean hasAward) {
        this.hasAward = hasAward;
    }

    public String getPositionUrl() {
        return positionUrl;
    }

    public void setPositionUrl(String positionUrl) {
        this.positionUrl = positionUrl;
    }

    public String getLocalEmojiName() {
        return localEmojiName;
    }

    public void setLocalEmojiName(String localEmojiName) {
        this.localEmojiName = localEmojiName;
    }
}
