/*
 * Carries one nearby live-room entry: its creator's identity, images and personal data, and the
 * room's name, cover, category, audience counts, start time, distance and notice. Every field is a
 * plain mutable value with a matching getter and setter, and nothing is computed from another
 * field. The only behaviour is the UniqueInterface method, which reports the room's id as the
 * entry's custom identity.
 */
package cardiac.live.bean;

import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;

import org.jetbrains.annotations.Nullable;

public class NearbyLiveBean implements UniqueInterface {

    /**
     * This is the only value behind getCustomId, so leaving it null makes the custom id null as
     * well.
     */
    private String id;
    private String createMemberId;
    private String nickname;
    /**
     * Each image field has a full variant that is stored separately. No setter fills one from the
     * other, so both must be set from the source data.
     */
    private String pendantUrl;
    private String fullPendantUrl;
    private String headPortraitUrl;
    private String fullHeadPortraitUrl;
    private String accountNumber;
    /**
     * Gender and age are raw ints. Their setters store any value without a range check.
     */
    private int gender;
    private int age;
    /**
     * These are flag-like values kept as int rather than boolean, as are isCompetition and
     * isNeedPassword, and this class never interprets their values.
     */
    private int isFocus;
    private String currentCity;
    private String roomName;
    private String coverImageUrl;
    private String fullCoverImageUrl;
    private String videoClassifyId;
    private String videoClassifyName;
    private int isCompetition;
    private int onlineNumber;
    private int isNeedPassword;
    /**
     * Kept as a long with no unit conversion here, so the getter returns exactly the value that
     * was set.
     */
    private long beginTime;
    private float distance;
    private String roomNotice;

    /**
     * Stored apart from onlineNumber. Neither count is derived from or checked against the other.
     */
    private int roomMemberTotalNum;

    public int getRoomMemberTotalNum() {
        return roomMemberTotalNum;
    }

    public void setRoomMemberTotalNum(int roomMemberTotalNum) {
        this.roomMemberTotalNum = roomMemberTotalNum;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPendantUrl() {
        return pendantUrl;
    }

    public void setPendantUrl(String pendantUrl) {
        this.pendantUrl = pendantUrl;
    }

    public String getFullPendantUrl() {
        return fullPendantUrl;
    }

    public void setFullPendantUrl(String fullPendantUrl) {
        this.fullPendantUrl = fullPendantUrl;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getFullCoverImageUrl() {
        return fullCoverImageUrl;
    }

    public void setFullCoverImageUrl(String fullCoverImageUrl) {
        this.fullCoverImageUrl = fullCoverImageUrl;
    }

    public String getVideoClassifyId() {
        return videoClassifyId;
    }

    public void setVideoClassifyId(String videoClassifyId) {
        this.videoClassifyId = videoClassifyId;
    }

    public String getVideoClassifyName() {
        return videoClassifyName;
    }

    public void setVideoClassifyName(String videoClassifyName) {
        this.videoClassifyName = videoClassifyName;
    }

    public int getIsCompetition() {
        return isCompetition;
    }

    public void setIsCompetition(int isCompetition) {
        this.isCompetition = isCompetition;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public int getIsNeedPassword() {
        return isNeedPassword;
    }

    public void setIsNeedPassword(int isNeedPassword) {
        this.isNeedPassword = isNeedPassword;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * The identity comes straight from id. Two entries with equal ids report the same custom id,
     * and an entry whose id was never set reports null, which matches the Nullable mark.
     */
    @Nullable
    @Override
    public String getCustomId() {
        return id;
    }
}
