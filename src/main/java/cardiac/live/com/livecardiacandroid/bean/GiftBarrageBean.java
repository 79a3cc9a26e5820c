/*
 * Carries one barrage entry as mutable fields: the ids that identify gift and sender, two counts,
 * two timing longs, display strings and an extra CharSequence. Every setter stores its argument as
 * given, except the one for theSendGiftSize. clone() relies on Object.clone, which works because
 * the class implements Cloneable. The copy is shallow, so it shares the extra CharSequence and the
 * other references with the original.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * One entry of the gift / user-enter barrage shown by RewardLayout. Entries with the same
 * theGiftId and theUserId are combined; clone() gives the copy the layout keeps.
 */
public class GiftBarrageBean implements Cloneable {
    private int theGiftId;
    private String theUserId;
    private int theGiftCount;
    /**
     * Integer because some callers pass a nullable count; null is kept as 0.
     */
    private Integer theSendGiftSize = 0;
    private long theGiftStay;
    private long theLatestRefreshTime;
    private String giftImg;
    private String giftName;
    private String userName;
    private String userAvatar;
    private String receiveUserName;
    private CharSequence extra;

    public int getTheGiftId() {
        return theGiftId;
    }

    public void setTheGiftId(int theGiftId) {
        this.theGiftId = theGiftId;
    }

    public String getTheUserId() {
        return theUserId;
    }

    public void setTheUserId(String theUserId) {
        this.theUserId = theUserId;
    }

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public Integer getTheSendGiftSize() {
        return theSendGiftSize;
    }

    public void setTheSendGiftSize(Integer theSendGiftSize) {
        // Turning null into 0 keeps the field non-null, so unboxing getTheSendGiftSize() cannot
        // throw. For example, setTheSendGiftSize(null) followed by getTheSendGiftSize() gives 0.
        this.theSendGiftSize = theSendGiftSize == null ? 0 : theSendGiftSize;
    }

    public long getTheGiftStay() {
        return theGiftStay;
    }

    public void setTheGiftStay(long theGiftStay) {
        this.theGiftStay = theGiftStay;
    }

    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.theLatestRefreshTime = theLatestRefreshTime;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public CharSequence getExtra() {
        return extra;
    }

    public void setExtra(CharSequence extra) {
        this.extra = extra;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone() copies every field as is, including the extra reference. It does not throw
        // here because the class is Cloneable, yet callers must still handle the checked exception
        // and cast the Object result.
        return super.clone();
    }
}
