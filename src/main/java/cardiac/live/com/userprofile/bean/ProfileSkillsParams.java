/*
 * Collects what a user enters for one skill (ids, price, grade, voice clip URL and length, image
 * URL, presentation) and checks it against an AuthItemBean in isInfoCompelete. The check always
 * requires presentation, skillDetailsCategoryId and a price no lower than the item's
 * customBottomPrice. It adds the image, grade and voice URL requirements only when the matching
 * AuthItemBean flag equals 1.
 */
package cardiac.live.com.userprofile.bean;

import android.text.TextUtils;

public class ProfileSkillsParams {
    private String skillAttestationId;
    private String skillDetailsId;
    private String skillDetailsCategoryId;
    private int price;
    private String grade;
    private String voiceAttestationUrl;
    private int voiceAttestationSecond;
    private String attestationImageUrl;
    private String presentation;

    public int getVoiceAttestationSecond() {
        return voiceAttestationSecond;
    }

    public void setVoiceAttestationSecond(int voiceAttestationSecond) {
        this.voiceAttestationSecond = voiceAttestationSecond;
    }

    public String getSkillDetailsId() {
        return skillDetailsId;
    }

    public void setSkillDetailsId(String skillDetailsId) {
        this.skillDetailsId = skillDetailsId;
    }

    public String getSkillAttestationId() {
        return skillAttestationId;
    }

    public void setSkillAttestationId(String skillAttestationId) {
        this.skillAttestationId = skillAttestationId;
    }

    public String getVoiceAttestationUrl() {
        return voiceAttestationUrl;
    }

    public void setVoiceAttestationUrl(String voiceAttestationUrl) {
        this.voiceAttestationUrl = voiceAttestationUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSkillDetailsCategoryId() {
        return skillDetailsCategoryId;
    }

    public void setSkillDetailsCategoryId(String skillDetailsCategoryId) {
        this.skillDetailsCategoryId = skillDetailsCategoryId;
    }


    public String getAttestationImageUrl() {
        return attestationImageUrl;
    }

    public void setAttestationImageUrl(String attestationImageUrl) {
        this.attestationImageUrl = attestationImageUrl;
    }

    public String getPresentation() {
        return presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }

    /**
     * Starts from the requirements that always apply, then ANDs in each flagged one, so once the
     * result is false it stays false. Example: presentation "hi", category "c1", price 30,
     * customBottomPrice 20, imageAttestation 1 and an empty attestationImageUrl gives true and
     * then false. TextUtils.isEmpty counts both null and "" as empty. skillAttestationId,
     * skillDetailsId and voiceAttestationSecond are not checked. A null authBean throws
     * NullPointerException, at the latest at the imageAttestation check, which always runs.
     */
    public boolean isInfoCompelete(AuthItemBean authBean) {
        boolean basicInfoCompelete = !TextUtils.isEmpty(presentation)
                && !TextUtils.isEmpty(skillDetailsCategoryId)
                && price >= authBean.getCustomBottomPrice();
        if (authBean.getImageAttestation() == 1) {
            basicInfoCompelete = basicInfoCompelete && !TextUtils.isEmpty(attestationImageUrl);
        }
        if (authBean.getLevelAttestation() == 1) {
            basicInfoCompelete = basicInfoCompelete && !TextUtils.isEmpty(grade);
        }
        if (authBean.getVoiceAttestation() == 1) {
            basicInfoCompelete = basicInfoCompelete && !TextUtils.isEmpty(voiceAttestationUrl);
        }
        return basicInfoCompelete;
    }
}
