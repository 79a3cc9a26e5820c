/*
 * Models a response envelope whose payload is a list of DataBean entries. Each entry describes one
 * item with its names, images, state flags and sort value, plus two nested lists: one of
 * AuthItemBean records and one of MsdLisBean records. There is no logic beyond field access: each
 * getter returns its field and each setter overwrites it, with no validation and no copying of
 * lists. With no constructors declared, every int starts at 0 and every String and list at null,
 * so readers must handle null at each level: data, each entry, and both nested lists.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * The data field is a List, so an empty list, a null list and a list holding null elements are
 * three separate cases for callers.
 */
public class AuthBean {

    /**
     * Reads 0 when never set.
     */
    private int statusCode;
    private String message;
    private List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held list itself; sorting or filtering it in place changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an outer AuthBean instance.
     */
    public static class DataBean {

        private String detailsName;
        private String classifyName;
        /**
         * state is a raw int; this class attaches no meaning to any value and accepts any int.
         */
        private int state;
        private String exampleImageUrl;
        private String fullExampleImageUrl;
        /**
         * voiceAttestation, videoAttestation and levelAttestation are ints, not booleans, so any
         * int value, not just 0 and 1, is stored and returned unchanged.
         */
        private int voiceAttestation;
        private int videoAttestation;
        private String promptMessage;
        private String detailsImageUrl;
        private String fullDetailsImageUrl;
        private String detailsDescribe;
        private String detailsIconUrl;
        private String fullDetailsIconUrl;
        /**
         * sort is only stored; nothing here orders the data list by it. Any ordering is left to
         * the caller, for example sorting entries whose sort values are 3, 1, 2 into 1, 2, 3.
         */
        private int sort;

        private int levelAttestation;
        /**
         * Both nested lists are null until set and are held by reference, so one list passed to
         * two entries would be shared between them.
         */
        private List<AuthItemBean> msav;
        private List<MsdLisBean> msdcList;

        /**
         * id and skillAttestationId are separate Strings, and no link between them is enforced.
         */
        private String id;
        private String skillAttestationId;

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

        /**
         * Returns the list reference unchanged, or null if it was never set.
         */
        public List<AuthItemBean> getMsav() {
            return msav;
        }

        public void setMsav(List<AuthItemBean> msav) {
            this.msav = msav;
        }

        public List<MsdLisBean> getMsdcList() {
            return msdcList;
        }

        public void setMsdcList(List<MsdLisBean> msdcList) {
            this.msdcList = msdcList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * One record in the msav list. The plain and full URLs for the image and the voice clip
         * are stored independently, so setting one leaves its counterpart unchanged.
         */
        public static class AuthItemBean {
            private String accountNumber;
            private String attestationImageUrl;
            private String declineReason;
            private String detailsName;
            private String fullAttestationImageUrl;
            private String fullVoiceAttestationUrl;

            /**
             * grade is a String while price and state are ints, so grade is never compared or
             * computed numerically here.
             */
            private String grade;
            private String id;
            private String memberId;
            private String memberSkillDetailsId;
            private String nickname;
            private String presentation;
            private int price;
            private String skillDetailsCategoryId;
            /**
             * This state is its own field, separate from the enclosing DataBean's state; updating
             * one does not touch the other.
             */
            private int state;
            /**
             * voiceAttestationSecond is an int kept apart from the voice URLs. Nothing checks that
             * it matches the clip, and it reads 0 when unset.
             */
            private int voiceAttestationSecond;
            private String voiceAttestationUrl;

            public int getVoiceAttestationSecond() {
                return voiceAttestationSecond;
            }

            public void setVoiceAttestationSecond(int voiceAttestationSecond) {
                this.voiceAttestationSecond = voiceAttestationSecond;
            }

            public String getFullAttestationImageUrl() {
                return fullAttestationImageUrl;
            }

            public void setFullAttestationImageUrl(String fullAttestationImageUrl) {
                this.fullAttestationImageUrl = fullAttestationImageUrl;
            }

            public String getFullVoiceAttestationUrl() {
                return fullVoiceAttestationUrl;
            }

            public void setFullVoiceAttestationUrl(String fullVoiceAttestationUrl) {
                this.fullVoiceAttestationUrl = fullVoiceAttestationUrl;
            }

            public String getAccountNumber() {
                return accountNumber;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public String getAttestationImageUrl() {
                return attestationImageUrl;
            }

            public void setAttestationImageUrl(String attestationImageUrl) {
                this.attestationImageUrl = attestationImageUrl;
            }

            public String getDeclineReason() {
                return declineReason;
            }

            public void setDeclineReason(String declineReason) {
                this.declineReason = declineReason;
            }

            public String getDetailsName() {
                return detailsName;
            }

            public void setDetailsName(String detailsName) {
                this.detailsName = detailsName;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberSkillDetailsId() {
                return memberSkillDetailsId;
            }

            public void setMemberSkillDetailsId(String memberSkillDetailsId) {
                this.memberSkillDetailsId = memberSkillDetailsId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPresentation() {
                return presentation;
            }

            public void setPresentation(String presentation) {
                this.presentation = presentation;
            }

            public int getPrice() {
                return price;
            }

            /**
             * Any int, negative included, is accepted without a check.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public String getSkillDetailsCategoryId() {
                return skillDetailsCategoryId;
            }

            public void setSkillDetailsCategoryId(String skillDetailsCategoryId) {
                this.skillDetailsCategoryId = skillDetailsCategoryId;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getVoiceAttestationUrl() {
                return voiceAttestationUrl;
            }

            public void setVoiceAttestationUrl(String voiceAttestationUrl) {
                this.voiceAttestationUrl = voiceAttestationUrl;
            }
        }

        /**
         * One record in msdcList: an id and three int amounts, with no rule tying bottomPrice,
         * quantity and units together.
         */
        public static class MsdLisBean {

            /**
             * bottomPrice is an int, so a fractional amount cannot be held; values are stored
             * exactly as passed.
             */
            private int bottomPrice;
            private String id;
            private int quantity;
            private int units;

            public int getBottomPrice() {
                return bottomPrice;
            }

            public void setBottomPrice(int bottomPrice) {
                this.bottomPrice = bottomPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getQuantity() {
                return quantity;
            }

            /**
             * quantity and units likewise accept any int; a quantity of 0 is stored like any other
             * value.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getUnits() {
                return units;
            }

            public void setUnits(int units) {
                this.units = units;
            }
        }
    }
}
