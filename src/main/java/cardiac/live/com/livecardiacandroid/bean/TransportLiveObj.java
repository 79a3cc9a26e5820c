/*
 * Carries one live-room message as a serializable record: room identity, name and notice, the
 * host's or gift giver's identity and portrait, speaking permission, rank and badge data, audience
 * count, heat rank, vehicle file URLs, and nested objects for seat beat info, a PK, a gift and a
 * member list. Any field left unset keeps its Java default: null for objects, Strings and Integer,
 * 0 for int, false for boolean. Java serialization of a filled object needs every nested object to
 * be Serializable as well, including TransportSeatInfo, TransportPkBean, TransportSimpleMemberBean
 * and the List instances that hold them.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TransportLiveObj implements Serializable {

    private String memberId;//主播id
    private String donorMemberId;//送礼物的用户ID
    /**
     * BigDecimal keeps the exact decimal value; compare with compareTo rather than equals, because
     * equals also checks scale, so 1.0 and 1.00 are unequal under equals.
     */
    private BigDecimal throbValue;//送的礼物对应的心动值
    private String nickname;//主播昵称/送礼物的用户昵称
    /**
     * A never-set value reads as 0, which is neither of the two listed values, so callers that
     * test for 1 or 2 must decide what 0 means.
     */
    private int sendWordAuthority;//发公屏消息权限    1  允许      2  禁言
    private String liveVideoId;//直播间id
    private String liveVideoSeatId;//直播间跳动信息ID
    private String roomName;//直播间名字
    private String roomNotice;//直播间公告
    private String fullHeadPortraitUrl;//头像
    private String fullAndroidVehicleFileUrl;//视频url（安卓用）
    private int serialNumber;//序号
    /**
     * The int default of 0 matches the ordinary-message case, so an object whose type was never
     * set reads as an ordinary message.
     */
    private int xdSubType;//0为普通消息，1为公屏普通消息，2为公屏礼物消息，3为公屏进入用户消息
    /**
     * The list getters below return the stored reference itself, so a caller who changes the
     * returned list changes this object's list too.
     */
    private List<TransportSeatInfo> lvsbList;//跳动信息
    private TransportPkBean liveVideoPkBean;//PK对象
    /**
     * Shares its type with the standalone gift record, so gift details have the same shape whether
     * they arrive alone or inside this object.
     */
    private TransportGiftDetailBean liveVideoGiftBean;//礼物对象
    private List<TransportSimpleMemberBean> liveVideoMemberBeanList;
    private String vehicleName;//礼物名字
    private int accountRoleRank;
    private int onlineNumber;//观众人数
    /**
     * Boxed Integer, unlike most numeric fields here, so it can be null; unboxing a null into an
     * int at a caller throws NullPointerException.
     */
    private Integer guardType;//1：守护   2：贵族  3:vip
    private String createMemberNickname;//用户昵称
    /**
     * Also boxed and nullable, like nobilityRoleRank below; check for null before treating it as a
     * number.
     */
    private Integer vipRoleRank;//v用户标识
    private String fullVipIconUrl;
    private String fullNobilityIconUrl;
    /**
     * Stored as an int flag rather than a boolean; its values are not defined here.
     */
    private int isCloakingIntoSet;
    private String fullGuardIconUrl;
    private Integer nobilityRoleRank;
    private String nobilityRoleName;
    /**
     * Read through two getters, getHasWard and isHasWard, both returning this same field, so they
     * always agree.
     */
    private boolean hasWard;
    private int hotRank;
    private int isRenew;
    private String fullIosVehicleFileUrl;

    /**
     * Returns exactly what isHasWard returns.
     */
    public boolean getHasWard() { return hasWard; } // Kotlin callers write `hasWard = ...`

    public boolean isHasWard() {
        return hasWard;
    }

    public void setHasWard(boolean hasWard) {
        this.hasWard = hasWard;
    }

    public int getHotRank() {
        return hotRank;
    }

    public void setHotRank(int hotRank) {
        this.hotRank = hotRank;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    public String getFullIosVehicleFileUrl() {
        return fullIosVehicleFileUrl;
    }

    public void setFullIosVehicleFileUrl(String fullIosVehicleFileUrl) {
        this.fullIosVehicleFileUrl = fullIosVehicleFileUrl;
    }

    public String getDonorMemberId() {
        return donorMemberId;
    }

    public void setDonorMemberId(String donorMemberId) {
        this.donorMemberId = donorMemberId;
    }

    public Integer getNobilityRoleRank() {
        return nobilityRoleRank;
    }

    public void setNobilityRoleRank(Integer nobilityRoleRank) {
        this.nobilityRoleRank = nobilityRoleRank;
    }

    public String getFullGuardIconUrl() {
        return fullGuardIconUrl;
    }

    public void setFullGuardIconUrl(String fullGuardIconUrl) {
        this.fullGuardIconUrl = fullGuardIconUrl;
    }

    public String getNobilityRoleName() {
        return nobilityRoleName;
    }

    public void setNobilityRoleName(String nobilityRoleName) {
        this.nobilityRoleName = nobilityRoleName;
    }

    public String getFullNobilityIconUrl() {
        return fullNobilityIconUrl;
    }

    public void setFullNobilityIconUrl(String fullNobilityIconUrl) {
        this.fullNobilityIconUrl = fullNobilityIconUrl;
    }

    public String getFullVipIconUrl() {
        return fullVipIconUrl;
    }

    public void setFullVipIconUrl(String fullVipIconUrl) {
        this.fullVipIconUrl = fullVipIconUrl;
    }

    public Integer getVipRoleRank() {
        return vipRoleRank;
    }

    public void setVipRoleRank(Integer vipRoleRank) {
        this.vipRoleRank = vipRoleRank;
    }

    public Integer getGuardType() {
        return guardType;
    }

    public void setGuardType(Integer guardType) {
        this.guardType = guardType;
    }

    public String getCreateMemberNickname() {
        return createMemberNickname;
    }

    public void setCreateMemberNickname(String createMemberNickname) {
        this.createMemberNickname = createMemberNickname;
    }

    public BigDecimal getThrobValue() {
        return throbValue;
    }

    public void setThrobValue(BigDecimal throbValue) {
        this.throbValue = throbValue;
    }

    public List<TransportSimpleMemberBean> getLiveVideoMemberBeanList() {
        return liveVideoMemberBeanList;
    }

    public void setLiveVideoMemberBeanList(List<TransportSimpleMemberBean> liveVideoMemberBeanList) {
        this.liveVideoMemberBeanList = liveVideoMemberBeanList;
    }

    public int getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(int onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public int getIsCloakingIntoSet() {
        return isCloakingIntoSet;
    }

    public void setIsCloakingIntoSet(int isCloakingIntoSet) {
        this.isCloakingIntoSet = isCloakingIntoSet;
    }

    public int getAccountRoleRank() {
        return accountRoleRank;
    }

    public void setAccountRoleRank(int accountRoleRank) {
        this.accountRoleRank = accountRoleRank;
    }

    public TransportPkBean getLiveVideoPkBean() {
        return liveVideoPkBean;
    }

    public void setLiveVideoPkBean(TransportPkBean liveVideoPkBean) {
        this.liveVideoPkBean = liveVideoPkBean;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getFullAndroidVehicleFileUrl() {
        return fullAndroidVehicleFileUrl;
    }

    public void setFullAndroidVehicleFileUrl(String fullAndroidVehicleFileUrl) {
        this.fullAndroidVehicleFileUrl = fullAndroidVehicleFileUrl;
    }

    public TransportGiftDetailBean getLiveVideoGiftBean() {
        return liveVideoGiftBean;
    }

    public void setLiveVideoGiftBean(TransportGiftDetailBean liveVideoGiftBean) {
        this.liveVideoGiftBean = liveVideoGiftBean;
    }

    public String getLiveVideoSeatId() {
        return liveVideoSeatId;
    }

    public void setLiveVideoSeatId(String liveVideoSeatId) {
        this.liveVideoSeatId = liveVideoSeatId;
    }

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public String getLiveVideoId() {
        return liveVideoId;
    }

    public void setLiveVideoId(String liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    public List<TransportSeatInfo> getLvsbList() {
        return lvsbList;
    }

    public void setLvsbList(List<TransportSeatInfo> lvsbList) {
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

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public int getSendWordAuthority() {
        return sendWordAuthority;
    }

    public void setSendWordAuthority(int sendWordAuthority) {
        this.sendWordAuthority = sendWordAuthority;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getXdSubType() {
        return xdSubType;
    }

    public void setXdSubType(int xdSubType) {
        this.xdSubType = xdSubType;
    }
}
