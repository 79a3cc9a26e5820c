/*
 * Bundles what the live room shows for one member: identity, avatar URLs, two cloaking flags, and
 * vehicle, guard, nobility and VIP details with their names, levels and icon URLs. It is a plain
 * mutable holder with no constructor and no logic. Each value is exactly what a setter last
 * stored, which is null for unset references and 0 for unset ints. The nested userCommonVo carries
 * further UserPendantAttributes alongside these flat fields.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * 直播间成员的展示信息：头像、昵称、隐身设置、坐骑、守护、贵族和会员
 */
public class MediaPushBean {
    private String memberId;  //getUserId
    /**
     * userCommonVo is a nested object, so it stays null until setUserCommonVo is called and must
     * be checked before its members are read.
     */
    private UserPendantAttributes userCommonVo;
    private String headPortraitUrl;  //头像Url
    /**
     * headPortraitUrl and fullHeadPortraitUrl are stored side by side. Nothing here derives one
     * from the other, so each must be set on its own.
     */
    private String fullHeadPortraitUrl;
    private String nickname;        //昵称
    /**
     * Both cloaking flags are ints, so for a member whose flag was never set, a check against 1 is
     * false.
     */
    private int isCloakingIntoSet;  //是否 进入直播间 隐身 0未隐身 1隐身
    private int isRankingCloakingSet; //是否 潜行 隐身 0未隐身 1隐身
    /**
     * The Android and iOS download URLs for the same vehicle are kept separately, and neither is
     * filled from the other.
     */
    private String fullAndroidVehicleFileUrl; //坐骑 安卓svga下载地址
    private String fullIosVehicleFileUrl; //坐骑 IOSsvga下载地址
    private String vehicleName; //坐骑名称
    private String fullGuardIconUrl; //守护图标
    private String guardTypeName; //守护名称
    /**
     * The guard, nobility and VIP levels use Integer rather than int, so null means no value was
     * set. Assigning a getter result such as getGuardType() to an int unboxes it and throws a
     * NullPointerException when the value is null.
     */
    private Integer guardType; //守护等级
    private Integer nobilityRoleRank; //贵族等级
    private String nobilityRoleName; //贵族名称
    private String fullNobilityIconUrl; //贵族图标
    private Integer vipRoleRank; //会员等级
    private String fullVipIconUrl; //会员图标

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public UserPendantAttributes getUserCommonVo() {
        return userCommonVo;
    }

    public void setUserCommonVo(UserPendantAttributes userCommonVo) {
        this.userCommonVo = userCommonVo;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIsCloakingIntoSet() {
        return isCloakingIntoSet;
    }

    public void setIsCloakingIntoSet(int isCloakingIntoSet) {
        this.isCloakingIntoSet = isCloakingIntoSet;
    }

    public int getIsRankingCloakingSet() {
        return isRankingCloakingSet;
    }

    public void setIsRankingCloakingSet(int isRankingCloakingSet) {
        this.isRankingCloakingSet = isRankingCloakingSet;
    }

    public String getFullAndroidVehicleFileUrl() {
        return fullAndroidVehicleFileUrl;
    }

    public void setFullAndroidVehicleFileUrl(String fullAndroidVehicleFileUrl) {
        this.fullAndroidVehicleFileUrl = fullAndroidVehicleFileUrl;
    }

    public String getFullIosVehicleFileUrl() {
        return fullIosVehicleFileUrl;
    }

    public void setFullIosVehicleFileUrl(String fullIosVehicleFileUrl) {
        this.fullIosVehicleFileUrl = fullIosVehicleFileUrl;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getFullGuardIconUrl() {
        return fullGuardIconUrl;
    }

    public void setFullGuardIconUrl(String fullGuardIconUrl) {
        this.fullGuardIconUrl = fullGuardIconUrl;
    }

    public String getGuardTypeName() {
        return guardTypeName;
    }

    public void setGuardTypeName(String guardTypeName) {
        this.guardTypeName = guardTypeName;
    }

    public Integer getGuardType() {
        return guardType;
    }

    public void setGuardType(Integer guardType) {
        this.guardType = guardType;
    }

    public Integer getNobilityRoleRank() {
        return nobilityRoleRank;
    }

    public void setNobilityRoleRank(Integer nobilityRoleRank) {
        this.nobilityRoleRank = nobilityRoleRank;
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

    public Integer getVipRoleRank() {
        return vipRoleRank;
    }

    public void setVipRoleRank(Integer vipRoleRank) {
        this.vipRoleRank = vipRoleRank;
    }

    public String getFullVipIconUrl() {
        return fullVipIconUrl;
    }

    public void setFullVipIconUrl(String fullVipIconUrl) {
        this.fullVipIconUrl = fullVipIconUrl;
    }
}
