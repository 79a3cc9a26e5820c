/*
 * Holds the details of one gift event as a plain record: giver and receiver names, the giver's
 * portrait URL, the gift name and count, and effect asset URLs for a base effect and for Android
 * and iOS special effects. Each private field is read and written only through its own getter and
 * setter, which store and return values unchanged with no checks. It implements Serializable and
 * is held by TransportLiveObj, so it travels inside that object when that object is serialized.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes older serialized copies fail to load.
 */
public class TransportGiftDetailBean implements Serializable{

    private String donorMemberId;
    /**
     * Primitive int, so an object whose count was never set reports 0 rather than null.
     */
    private int useNum;
    private String donorFullHeadPortraitUrl;
    private String donorName;
    private String receiverName;
    private String giftName;
    /**
     * The base effect URL is kept separately from the two platform-specific special-effect URLs
     * below.
     */
    private String fullBaseEffectsUrl;
    /**
     * The Android and iOS URLs sit side by side; nothing here picks one for the running platform,
     * so callers must read the one they need.
     */
    private String fullAndroidSpecialEffectsUrl;
    private String fullIosSpecialEffectsUrl;
    /**
     * Kept as a String, not a number, so it is passed through exactly as received.
     */
    private String specialEffectsId;


    public String getDonorMemberId() {
        return donorMemberId;
    }

    public void setDonorMemberId(String donorMemberId) {
        this.donorMemberId = donorMemberId;
    }

    public String getFullAndroidSpecialEffectsUrl() {
        return fullAndroidSpecialEffectsUrl;
    }

    public void setFullAndroidSpecialEffectsUrl(String fullAndroidSpecialEffectsUrl) {
        this.fullAndroidSpecialEffectsUrl = fullAndroidSpecialEffectsUrl;
    }

    public String getFullIosSpecialEffectsUrl() {
        return fullIosSpecialEffectsUrl;
    }

    public void setFullIosSpecialEffectsUrl(String fullIosSpecialEffectsUrl) {
        this.fullIosSpecialEffectsUrl = fullIosSpecialEffectsUrl;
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

    public String getFullBaseEffectsUrl() {
        return fullBaseEffectsUrl;
    }

    public void setFullBaseEffectsUrl(String fullBaseEffectsUrl) {
        this.fullBaseEffectsUrl = fullBaseEffectsUrl;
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

    public String getSpecialEffectsId() {
        return specialEffectsId;
    }

    public void setSpecialEffectsId(String specialEffectsId) {
        this.specialEffectsId = specialEffectsId;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
