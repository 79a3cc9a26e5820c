/*
 * Describes one room as a list entry: name, owner, popularity, category and label names, images,
 * password flag, mode, play method and a roomRole. It is Serializable and implements
 * UniqueInterface. Its getCustomId returns the room id, the only member here that ties an entry to
 * a key; everything else is plain getters and setters.
 */
package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * equals and hashCode are not overridden, so collections compare two entries by object identity
 * even when their ids match. No serialVersionUID is declared, so changing the fields changes the
 * derived one and breaks reading older serialized copies.
 */
public class RoomItemBean implements Serializable, UniqueInterface {

    private String id;
    private String roomName;
    private String createMemberId;
    private String nickname;
    /**
     * Like hasNeedPassword, currentModel and roomRole, this primitive int stays 0 when never set,
     * so 0 also stands for a missing value.
     */
    private int popularity;
    private String voiceClassifyName;
    private String coverImageUrl;
    private String headPortraitUrl;
    private String searchRoomId;
    private int hasNeedPassword; //是否是二级密码
    private int currentModel;
    private String voiceLabelName;
    private String playMethod;
    private int roomRole;//角色标识 0:空 1:房主 2:管理员 3:麦序用户 4:观众


    public String getVoiceLabelName() {
        return voiceLabelName;
    }

    public void setVoiceLabelName(String voiceLabelName) {
        this.voiceLabelName = voiceLabelName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(String createMemberId) {
        this.createMemberId = createMemberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getVoiceClassifyName() {
        return voiceClassifyName;
    }

    public void setVoiceClassifyName(String voiceClassifyName) {
        this.voiceClassifyName = voiceClassifyName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getSearchRoomId() {
        return searchRoomId;
    }

    public void setSearchRoomId(String searchRoomId) {
        this.searchRoomId = searchRoomId;
    }

    public int getHasNeedPassword() {
        return hasNeedPassword;
    }

    public void setHasNeedPassword(int hasNeedPassword) {
        this.hasNeedPassword = hasNeedPassword;
    }

    public int getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(int currentModel) {
        this.currentModel = currentModel;
    }

    public String getPlayMethod() {
        return playMethod;
    }

    public void setPlayMethod(String playMethod) {
        this.playMethod = playMethod;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    @Override
    @Nullable
    public String getCustomId() {
        return id;
    }
}
