/*
 * Holds gift details with the same names, count and effect URLs as TransportGiftDetailBean. It
 * identifies the receiver by member ID where that class identifies the giver, and it has no
 * special-effect ID. Unlike that class, it does not implement Serializable, so the two are not
 * interchangeable for Java serialization. Each accessor returns or stores its field unchanged.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class TransportMemberGiftBean {

    /**
     * The only member ID held here is the receiver's; the giver appears only by name and portrait
     * URL.
     */
    private String receiverMemberId;
    /**
     * Primitive int, so a count that was never set reads as 0.
     */
    private int useNum;
    private String donorFullHeadPortraitUrl;
    private String donorName;
    private String receiverName;
    private String giftName;
    private String fullBaseEffectsUrl;
    /**
     * The Android and iOS special-effect URLs are both carried; nothing in this class picks one
     * for the running platform.
     */
    private String fullAndroidSpecialEffectsUrl;
    private String fullIosSpecialEffectsUrl;

    public String getReceiverMemberId() {
        return receiverMemberId;
    }

    public void setReceiverMemberId(String receiverMemberId) {
        this.receiverMemberId = receiverMemberId;
    }

    public String getDonorFullHeadPortraitUrl() {
        return donorFullHeadPortraitUrl;
    }

    public void setDonorFullHeadPortraitUrl(String donorFullHeadPortraitUrl) {
        this.donorFullHeadPortraitUrl = donorFullHeadPortraitUrl;
    }

    public String getDonorName() {
        return donorName;
    }

    public void setDonorName(String donorName) {
        this.donorName = donorName;
    }

    public String getFullAndroidSpecialEffectsUrl() {
        return fullAndroidSpecialEffectsUrl;
    }

    public void setFullAndroidSpecialEffectsUrl(String fullAndroidSpecialEffectsUrl) {
        this.fullAndroidSpecialEffectsUrl = fullAndroidSpecialEffectsUrl;
    }

    public String getFullBaseEffectsUrl() {
        return fullBaseEffectsUrl;
    }

    public void setFullBaseEffectsUrl(String fullBaseEffectsUrl) {
        this.fullBaseEffectsUrl = fullBaseEffectsUrl;
    }

    public String getFullIosSpecialEffectsUrl() {
        return fullIosSpecialEffectsUrl;
    }

    public void setFullIosSpecialEffectsUrl(String fullIosSpecialEffectsUrl) {
        this.fullIosSpecialEffectsUrl = fullIosSpecialEffectsUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
