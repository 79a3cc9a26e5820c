/*
 * Carries the display data for one member's avatar and pendant frame: image URLs in small, full
 * and original sizes, basic profile fields and several rank values. It is a plain holder with no
 * logic. Unlike UserBeautySetting it does not extend LitePalSupport, so it is not stored through
 * LitePal. Callers fill it and read it back through getters and setters.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * 用户头像框属性
 */
public class UserPendantAttributes {

    //用户ID
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    //性别
    private int gender;

    /**
     * Gender and age are primitive ints, so an unset value reads as 0, which callers cannot tell
     * apart from a real 0.
     */
    public int getGender() {
        return gender;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }

    //年龄
    private int age;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    //头像地址
    private String headPortraitUrl;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    //头像大图
    private String fullHeadPortraitUrl;
    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }
    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }
    //头像框地址
    private String pendantUrl;

    public String getPendantUrl() {
        return pendantUrl;
    }
    public void setPendantUrl(String pendantUrl) {
        this.pendantUrl = pendantUrl;
    }

    //头像框大图
    private String fullPendantUrl;

    public String getFullPendantUrl() {
        return fullPendantUrl;
    }

    public void setFullPendantUrl(String fullPendantUrl) {
        this.fullPendantUrl = fullPendantUrl;
    }
//包含VIP和爵位
    private int accountRoleRank;

    /**
     * accountRoleRank is a primitive int that reads 0 when unset. The VIP, nobility and anchor
     * ranks below are Integer and read null when unset, and unboxing a null one into an int throws
     * NullPointerException.
     */
    public int getAccountRoleRank() {
        return accountRoleRank;
    }

    public void setAccountRoleRank(int accountRoleRank) {
        this.accountRoleRank = accountRoleRank;
    }

    //只有VIP
    private Integer vipRoleRank;
    public Integer getVipRoleRank() {
        return vipRoleRank;
    }
    public void setVipRoleRank(Integer vipRoleRank) {
        this.vipRoleRank = vipRoleRank;
    }
    //只有爵位
    private Integer nobilityRoleRank;
    public Integer getNobilityRoleRank() {
        return nobilityRoleRank;
    }
    public void setNobilityRoleRank(Integer nobilityRoleRank) {
        this.nobilityRoleRank = nobilityRoleRank;
    }
    //主播等级
    private Integer anchorRoleRank;
    public Integer getAnchorRoleRank() {
        return anchorRoleRank;
    }
    public void setAnchorRoleRank(Integer anchorRoleRank) {
        this.anchorRoleRank = anchorRoleRank;
    }

    /**
     * Each full-size icon URL is null until set. Only the full-size form of the nobility and
     * vehicle icons is kept here.
     */
    private String fullNobilityIconUrl;//大图:爵位

    private String fullVehicleIconUrl;//大图:座驾

    public String getFullVehicleIconUrl() {
        return fullVehicleIconUrl;
    }

    public void setFullVehicleIconUrl(String fullVehicleIconUrl) {
        this.fullVehicleIconUrl = fullVehicleIconUrl;
    }

    public String getFullNobilityIconUrl() {
        return fullNobilityIconUrl;
    }

    public void setFullNobilityIconUrl(String fullNobilityIconUrl) {
        this.fullNobilityIconUrl = fullNobilityIconUrl;
    }

    /**
     * Returns the original-size avatar URL, which is kept apart from headPortraitUrl and
     * fullHeadPortraitUrl and is null until set.
     */
    public String getOriginalHeadPortraitUrl() {
        return originalHeadPortraitUrl;
    }

    public void setOriginalHeadPortraitUrl(String originalHeadPortraitUrl) {
        this.originalHeadPortraitUrl = originalHeadPortraitUrl;
    }

    //原图:头像
    private String originalHeadPortraitUrl;
}
