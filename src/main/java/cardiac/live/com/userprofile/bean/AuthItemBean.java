/*
 * Holds the settings for one authentication item as plain mutable fields: int flags such as
 * imageAttestation, voiceAttestation and levelAttestation, a minimum price in customBottomPrice,
 * several name, text and image URL strings, a nested msav item and a list of MsdLisBean options.
 * ProfileSkillsParams.isInfoCompelete reads customBottomPrice and the image, level and voice flags
 * from an instance of this class to decide which user inputs it requires. MsdLisBean entries
 * implement BaseSingleChooseItem, so each can act as one choice whose id comes from its id field
 * and whose name comes from UserProfileUtils. No setter validates its input, and every getter
 * returns the stored field as is.
 */
package cardiac.live.com.userprofile.bean;

import cardiac.live.com.livecardiacandroid.bean.BaseSingleChooseItem;
import cardiac.live.com.userprofile.UserProfileUtils;

import java.util.List;

public class AuthItemBean {


    /**
     * Compared with 1 in ProfileSkillsParams.isInfoCompelete; only the value 1 makes
     * attestationImageUrl required there, and 0, 2 or any other value leaves it optional.
     */
    private int imageAttestation;
    /**
     * Lower bound for ProfileSkillsParams price: isInfoCompelete passes only when price >= this
     * value. Left at the int default 0, any non-negative price passes; set to 50, a price of 49
     * fails and 50 passes.
     */
    private int customBottomPrice;
    private String id;
    private String skillAttestationId;
    private String detailsName;
    private String classifyName;
    private int state;
    private String exampleImageUrl;
    private String fullExampleImageUrl;
    /**
     * As with imageAttestation, only the value 1 makes voiceAttestationUrl required in
     * isInfoCompelete.
     */
    private int voiceAttestation;
    private int videoAttestation;
    private String promptMessage;

    private String detailsImageUrl;
    private String fullDetailsImageUrl;
    private String detailsDescribe;
    private String detailsIconUrl;
    private String fullDetailsIconUrl;
    private int sort;
    /**
     * Only the value 1 makes grade required in ProfileSkillsParams.isInfoCompelete.
     */
    private int levelAttestation;
    /**
     * This type is the nested AuthBean.DataBean.AuthItemBean, a different class from the enclosing
     * one with the same simple name, so the qualified name is needed here.
     */
    private AuthBean.DataBean.AuthItemBean msav;
    /**
     * Null until set; the getter returns the stored list reference itself, so changes made through
     * it show up in this bean.
     */
    private List<MsdLisBean> msdcList;

    public int getImageAttestation() {
        return imageAttestation;
    }

    public void setImageAttestation(int imageAttestation) {
        this.imageAttestation = imageAttestation;
    }

    public int getCustomBottomPrice() {
        return customBottomPrice;
    }

    public void setCustomBottomPrice(int customBottomPrice) {
        this.customBottomPrice = customBottomPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkillAttestationId() {
        return skillAttestationId;
    }

    public void setSkillAttestationId(String skillAttestationId) {
        this.skillAttestationId = skillAttestationId;
    }

    public String getDetailsName() {
        return detailsName;
    }

    public void setDetailsName(String detailsName) {
        this.detailsName = detailsName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExampleImageUrl() {
        return exampleImageUrl;
    }

    public void setExampleImageUrl(String exampleImageUrl) {
        this.exampleImageUrl = exampleImageUrl;
    }

    public String getFullExampleImageUrl() {
        return fullExampleImageUrl;
    }

    public void setFullExampleImageUrl(String fullExampleImageUrl) {
        this.fullExampleImageUrl = fullExampleImageUrl;
    }

    public int getVoiceAttestation() {
        return voiceAttestation;
    }

    public void setVoiceAttestation(int voiceAttestation) {
        this.voiceAttestation = voiceAttestation;
    }

    public int getVideoAttestation() {
        return videoAttestation;
    }

    public void setVideoAttestation(int videoAttestation) {
        this.videoAttestation = videoAttestation;
    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public String getDetailsImageUrl() {
        return detailsImageUrl;
    }

    public void setDetailsImageUrl(String detailsImageUrl) {
        this.detailsImageUrl = detailsImageUrl;
    }

    public String getFullDetailsImageUrl() {
        return fullDetailsImageUrl;
    }

    public void setFullDetailsImageUrl(String fullDetailsImageUrl) {
        this.fullDetailsImageUrl = fullDetailsImageUrl;
    }

    public String getDetailsDescribe() {
        return detailsDescribe;
    }

    public void setDetailsDescribe(String detailsDescribe) {
        this.detailsDescribe = detailsDescribe;
    }

    public String getDetailsIconUrl() {
        return detailsIconUrl;
    }

    public void setDetailsIconUrl(String detailsIconUrl) {
        this.detailsIconUrl = detailsIconUrl;
    }

    public String getFullDetailsIconUrl() {
        return fullDetailsIconUrl;
    }

    public void setFullDetailsIconUrl(String fullDetailsIconUrl) {
        this.fullDetailsIconUrl = fullDetailsIconUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLevelAttestation() {
        return levelAttestation;
    }

    public void setLevelAttestation(int levelAttestation) {
        this.levelAttestation = levelAttestation;
    }

    public AuthBean.DataBean.AuthItemBean getMsav() {
        return msav;
    }

    public void setMsav(AuthBean.DataBean.AuthItemBean msav) {
        this.msav = msav;
    }

    public List<MsdLisBean> getMsdcList() {
        return msdcList;
    }

    public void setMsdcList(List<MsdLisBean> msdcList) {
        this.msdcList = msdcList;
    }

    /**
     * Adapts one option to BaseSingleChooseItem: getId returns the id field, and getName delegates
     * to UserProfileUtils, so the label is produced on each call rather than stored.
     */
    public static class MsdLisBean implements BaseSingleChooseItem {
        /**
         * Separate from the outer customBottomPrice; isInfoCompelete compares the price only with
         * the outer value.
         */
        private int bottomPrice;

        public int getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(int bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        private String id;
        private int quantity;
        private int units;

        @Override
        public String getId() {
            return id;
        }




        public void setId(String id) {
            this.id = id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        @Override
        public String getName() {
            // Passes this whole item to UserProfileUtils.INSTANCE.getUnitDesc and caches nothing,
            // so each call asks for the text again.
            return UserProfileUtils.INSTANCE.getUnitDesc(this);
        }
    }
}
