/*
 * Holds the state of one live voice room as plain fields with getters and setters and no logic of
 * its own. It covers the room and owner identity, the list of seat holders, ranking and online
 * member lists, a gift bean, and vehicle, guard, VIP and nobility display data.
 * TransportMsgRootObj carries it in its liveVoice field, so it travels inside the message root
 * that TransportRootContainerObj.getRootObj builds from a string. Two static nested classes give
 * the ranking and online lists their element types. Nothing is checked: each field holds whatever
 * the last setter stored.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable, so Java serialization of an instance walks every non-null field. Any object
 * reached through the lists, liveVoiceGiftBean or the nested beans must also be Serializable, or
 * writeObject throws NotSerializableException.
 */
public class TransportMicroObj implements Serializable {
    private String memberId;
    private String liveVoiceId;

    //房间名字
    private String nickname;
    //房主头像
    private String headPortraitUrl;
    //序列号
    private int serialNumber;
    //最新贡献值
    private int contributeValue;

    //当前麦上人员
    private List<TransportHeartValue> lvsbList;
    private String welcome;
    /**
     * The element type is LiveVoiceRankBean even though the field and accessor say MemberBean. It
     * has the same three fields as ChatRoomOnlineUserBean, but the two types are not assignable to
     * each other.
     */
    private List<LiveVoiceRankBean> liveVoiceMemberBeanList;
    private List<ChatRoomOnlineUserBean> onlineMemberList;
    /**
     * Primitive counters such as this one read as 0 when never set, so an explicit 0 cannot be
     * told apart from a missing value. The same holds for serialNumber, contributeValue, vipLevel,
     * popularity, guardType, onlineTotalNum, isCloakingIntoSet and xdSubType.
     */
    private int auditNum;
    private String skinId;

    private String voiceClassifyId;
    //标签
    private String voiceLabelName;
    //视频URL
    private String fullIosVehicleFileUrl;

    private int vipLevel;
    private int popularity;
    private int guardType;
    private String fullGuardIconUrl;
    /**
     * Pairs with fullIosVehicleFileUrl: the object holds a separate URL for each platform, and
     * nothing here falls back from one to the other when one is null.
     */
    private String fullAndroidVehicleFileUrl;
    private String chatLocalAnimationName;
    //贵族称号
    private String nobilityRoleName;
    private int onlineTotalNum;
    /**
     * Boxed Integer rather than int, as is nobilityRoleRank, so an unset rank stays null.
     * Assigning the getter's result to an int unboxes it and throws NullPointerException in that
     * case.
     */
    private Integer vipRoleRank;
    private Integer nobilityRoleRank;
    private String fullVipIconUrl;
    private String fullNobilityIconUrl;
    /**
     * Stored as an int flag, not a boolean. This class defines no allowed values, so any int set
     * here is kept as given.
     */
    private int isCloakingIntoSet;
    private String vehicleName;

    private TransportGiftDetailBean liveVoiceGiftBean;
    /**
     * Kept alongside the message-level xdType in TransportMsgRootObj; neither class checks that
     * the two agree.
     */
    private int xdSubType;

    public int getOnlineTotalNum() {
        return onlineTotalNum;
    }

    public void setOnlineTotalNum(int onlineTotalNum) {
        this.onlineTotalNum = onlineTotalNum;
    }

    public int getXdSubType() {
        return xdSubType;
    }

    public void setXdSubType(int xdSubType) {
        this.xdSubType = xdSubType;
    }

    public String getFullIosVehicleFileUrl() {
        return fullIosVehicleFileUrl;
    }

    public void setFullIosVehicleFileUrl(String fullIosVehicleFileUrl) {
        this.fullIosVehicleFileUrl = fullIosVehicleFileUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in anything else holding the same list.
     */
    public List<LiveVoiceRankBean> getLiveVoiceMemberBeanList() {
        return liveVoiceMemberBeanList;
    }

    public void setLiveVoiceMemberBeanList(List<LiveVoiceRankBean> liveVoiceMemberBeanList) {
        this.liveVoiceMemberBeanList = liveVoiceMemberBeanList;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public String getFullGuardIconUrl() {
        return fullGuardIconUrl;
    }

    public void setFullGuardIconUrl(String fullGuardIconUrl) {
        this.fullGuardIconUrl = fullGuardIconUrl;
    }

    public String getFullAndroidVehicleFileUrl() {
        return fullAndroidVehicleFileUrl;
    }

    public void setFullAndroidVehicleFileUrl(String fullAndroidVehicleFileUrl) {
        this.fullAndroidVehicleFileUrl = fullAndroidVehicleFileUrl;
    }

    public String getChatLocalAnimationName() {
        return chatLocalAnimationName;
    }

    public void setChatLocalAnimationName(String chatLocalAnimationName) {
        this.chatLocalAnimationName = chatLocalAnimationName;
    }

    public String getNobilityRoleName() {
        return nobilityRoleName;
    }

    public void setNobilityRoleName(String nobilityRoleName) {
        this.nobilityRoleName = nobilityRoleName;
    }

    public Integer getVipRoleRank() {
        return vipRoleRank;
    }

    public void setVipRoleRank(Integer vipRoleRank) {
        this.vipRoleRank = vipRoleRank;
    }

    public Integer getNobilityRoleRank() {
        return nobilityRoleRank;
    }

    public void setNobilityRoleRank(Integer nobilityRoleRank) {
        this.nobilityRoleRank = nobilityRoleRank;
    }

    public String getFullVipIconUrl() {
        return fullVipIconUrl;
    }

    public void setFullVipIconUrl(String fullVipIconUrl) {
        this.fullVipIconUrl = fullVipIconUrl;
    }

    public String getFullNobilityIconUrl() {
        return fullNobilityIconUrl;
    }

    public void setFullNobilityIconUrl(String fullNobilityIconUrl) {
        this.fullNobilityIconUrl = fullNobilityIconUrl;
    }

    public int getIsCloakingIntoSet() {
        return isCloakingIntoSet;
    }

    public void setIsCloakingIntoSet(int isCloakingIntoSet) {
        this.isCloakingIntoSet = isCloakingIntoSet;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public TransportGiftDetailBean getLiveVoiceGiftBean() {
        return liveVoiceGiftBean;
    }

    public void setLiveVoiceGiftBean(TransportGiftDetailBean liveVoiceGiftBean) {
        this.liveVoiceGiftBean = liveVoiceGiftBean;
    }

    public List<ChatRoomOnlineUserBean> getOnlineMemberList() {
        return onlineMemberList;
    }

    public void setOnlineMemberList(List<ChatRoomOnlineUserBean> onlineMemberList) {
        this.onlineMemberList = onlineMemberList;
    }

    public int getAuditNum() {
        return auditNum;
    }

    public void setAuditNum(int auditNum) {
        this.auditNum = auditNum;
    }

    /**
     * Declared here among the accessors rather than with the other fields, but it is an ordinary
     * instance field and part of the serialized state like the rest.
     */
    private String backgroundImageUrl;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }


    public String getVoiceLabelName() {
        return voiceLabelName;
    }

    public void setVoiceLabelName(String voiceLabelName) {
        this.voiceLabelName = voiceLabelName;
    }

    public int getContributeValue() {
        return contributeValue;
    }

    public void setContributeValue(int contributeValue) {
        this.contributeValue = contributeValue;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getLiveVoiceId() {
        return liveVoiceId;
    }

    public void setLiveVoiceId(String liveVoiceId) {
        this.liveVoiceId = liveVoiceId;
    }

    public List<TransportHeartValue> getLvsbList() {
        return lvsbList;
    }

    /**
     * Stores the given reference, so a later change to the caller's list, including clearing it,
     * also changes this object's list. Passing null makes getLvsbList return null.
     */
    public void setLvsbList(List<TransportHeartValue> lvsbList) {
        this.lvsbList = lvsbList;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSkinId() {
        return skinId;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVoiceClassifyId() {
        return voiceClassifyId;
    }

    public void setVoiceClassifyId(String voiceClassifyId) {
        this.voiceClassifyId = voiceClassifyId;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    /**
     * Static nested, so it can be created without an outer TransportMicroObj instance. It is the
     * element type of liveVoiceMemberBeanList and is Serializable, so that list can be serialized
     * along with its owner.
     */
    public static class LiveVoiceRankBean implements Serializable {

        private String fullHeadPortraitUrl;
        private String headPortraitUrl;
        private String memberId;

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
    }

    /**
     * Has the same three fields as LiveVoiceRankBean but is declared as a separate type for
     * onlineMemberList. Converting between the two means copying memberId and both portrait URLs
     * field by field.
     */
    public static class ChatRoomOnlineUserBean implements Serializable {

        private String fullHeadPortraitUrl;
        private String headPortraitUrl;
        private String memberId;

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
    }
}
