/*
 * Holds home-screen filter choices as plain mutable fields with getters and setters. It starts
 * with an age range of 0 to 60, the other ints at 0, both flags false and classifyIds null.
 */
package cardiac.live.bean;

// 首页筛选条件
public class HomeFilterParams {

    /**
     * 性别
     */
    private int genderNum;
    /**
     * 活跃时段
     */
    private int activeTimeNum;
    /**
     * 年龄段
     */
    private int minAge = 0;
    /**
     * The default range is 0 to 60. The setters accept any pair of values and do not check that
     * minAge stays at or below maxAge.
     */
    private int maxAge = 60;

    private boolean isVip;

    private boolean isNobility;

    private String classifyIds;//标签id

    public String getClassifyIds() {
        return classifyIds;
    }

    public void setClassifyIds(String classifyIds) {
        this.classifyIds = classifyIds;
    }

    public int getGenderNum() {
        return genderNum;
    }

    public void setGenderNum(int genderNum) {
        this.genderNum = genderNum;
    }

    public int getActiveTimeNum() {
        return activeTimeNum;
    }

    public void setActiveTimeNum(int activeTimeNum) {
        this.activeTimeNum = activeTimeNum;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * Returns the same field as isVip, and getNobility below pairs with isNobility in the same
     * way, so both accessor names read one value.
     */
    public boolean getVip() { return isVip; }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isNobility() {
        return isNobility;
    }

    public boolean getNobility() { return isNobility; }

    public void setNobility(boolean nobility) {
        isNobility = nobility;
    }
}
