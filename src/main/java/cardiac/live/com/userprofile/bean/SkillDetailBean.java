/*
 * Keeps a member's skill page: profile fields, the skill's description and pricing, attestation
 * image and voice URLs, and a page of comments under mscvPage. Every value is stored as set and
 * returned unchanged, and no getter computes or formats anything. mscvPage nests a list of
 * CommentListBean, so reaching the comments takes three steps, getData, getMscvPage and getList,
 * and each can return null.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * A member's skill page: {statusCode, message, data}.
 */
public class SkillDetailBean {
    private int statusCode;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The record's own id, distinct from memberId; the two are separate strings, and nothing
         * here checks either.
         */
        private String id;
        private String memberId;
        private String nickname;
        private String headPortraitUrl;
        /**
         * age, gender, status and isFocus are ints. gender, status and isFocus are codes with
         * meanings not defined here, and each reads 0 when never set.
         */
        private int age;
        private int gender;
        private int status;
        /**
         * An int rather than a boolean, so any number passes through unchecked, and callers must
         * test for the specific codes they expect.
         */
        private int isFocus;
        private String currentCity;
        private String detailsName;
        private String presentation;
        /**
         * price, units and quantity are kept separately, as in MemberSkillBean, and no total is
         * formed here.
         */
        private int price;
        private int units;
        private int quantity;
        private int totalOrderNum;
        /**
         * A float average: 4.75 is exact in binary but 4.7 is not, so formatting it for display
         * should round.
         */
        private float starAverageNum;
        /**
         * fullAttestationImageUrl, fullAuthenticateVoiceUrl and fullVoiceAttestationUrl are three
         * separate strings. Nothing here relates them, and each is null until its setter runs.
         */
        private String fullAttestationImageUrl;
        private String fullAuthenticateVoiceUrl;
        private String fullVoiceAttestationUrl;
        /**
         * Whole seconds only; 0 is also the value when none was set.
         */
        private int voiceAttestationSecond;
        /**
         * Null until setMscvPage runs. A page with no comments can therefore show up as a null
         * mscvPage, a null list or an empty list, and callers need to handle all three.
         */
        private MscvPageBean mscvPage;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public String getCurrentCity() {
            return currentCity;
        }

        public void setCurrentCity(String currentCity) {
            this.currentCity = currentCity;
        }

        public String getDetailsName() {
            return detailsName;
        }

        public void setDetailsName(String detailsName) {
            this.detailsName = detailsName;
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

        public void setPrice(int price) {
            this.price = price;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getTotalOrderNum() {
            return totalOrderNum;
        }

        public void setTotalOrderNum(int totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }

        public float getStarAverageNum() {
            return starAverageNum;
        }

        public void setStarAverageNum(float starAverageNum) {
            this.starAverageNum = starAverageNum;
        }

        public String getFullAttestationImageUrl() {
            return fullAttestationImageUrl;
        }

        public void setFullAttestationImageUrl(String fullAttestationImageUrl) {
            this.fullAttestationImageUrl = fullAttestationImageUrl;
        }

        public String getFullAuthenticateVoiceUrl() {
            return fullAuthenticateVoiceUrl;
        }

        public void setFullAuthenticateVoiceUrl(String fullAuthenticateVoiceUrl) {
            this.fullAuthenticateVoiceUrl = fullAuthenticateVoiceUrl;
        }

        public String getFullVoiceAttestationUrl() {
            return fullVoiceAttestationUrl;
        }

        public void setFullVoiceAttestationUrl(String fullVoiceAttestationUrl) {
            this.fullVoiceAttestationUrl = fullVoiceAttestationUrl;
        }

        public int getVoiceAttestationSecond() {
            return voiceAttestationSecond;
        }

        public void setVoiceAttestationSecond(int voiceAttestationSecond) {
            this.voiceAttestationSecond = voiceAttestationSecond;
        }

        public MscvPageBean getMscvPage() {
            return mscvPage;
        }

        public void setMscvPage(MscvPageBean mscvPage) {
            this.mscvPage = mscvPage;
        }

        /**
         * Wraps only the comment list. CommentListBean is used without an import, so it must sit
         * in this same package.
         */
        public static class MscvPageBean {
            private List<CommentListBean> list;

            public List<CommentListBean> getList() {
                return list;
            }

            public void setList(List<CommentListBean> list) {
                this.list = list;
            }
        }
    }
}
