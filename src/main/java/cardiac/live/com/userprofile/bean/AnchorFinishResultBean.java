/*
 * Models a response envelope whose payload describes one live room and the member who created it,
 * together with a list of further rooms and a list of guard entries. No logic runs here: each
 * accessor reads or writes exactly one field, and the nested types are joined only by composition.
 * No constructor is declared, so each instance starts with its ints at 0, its float at 0.0 and
 * every String, list and object reference at null until a setter runs. Getters and setters pass
 * references straight through, so a list obtained from a getter is the very list the bean holds.
 */
package cardiac.live.com.userprofile.bean;

import cardiac.live.com.livecardiacandroid.bean.LiveTransportDataResult;
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

import java.util.List;

/**
 * The outer layer carries status and message beside the payload, but nothing links statusCode to
 * whether data is present, so callers must test data for null themselves.
 */
public class AnchorFinishResultBean {

    /**
     * Stays 0 if never set, so this class alone cannot tell a real 0 apart from an unset value.
     */
    private int statusCode;
    private String message;
    /**
     * A single payload object rather than a list; it is null until setData is called.
     */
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

    /**
     * Stores the given reference as is, null included; nothing is trimmed or checked.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored payload reference, possibly null; changes made through it show up in this
     * bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and filled without an enclosing
     * AnchorFinishResultBean. Its seventeen fields from id through videoClassifyName are repeated
     * one for one in LiveVideoVoListBean, but the two classes share no code, so a field added here
     * must be added there by hand if both should carry it.
     */
    public static class DataBean {

        private String id;
        private String createMemberId;
        private String nickname;
        private String pendantUrl;
        /**
         * Each plain URL field has a full counterpart (pendant, head portrait, cover image). The
         * two are stored independently and nothing here derives one from the other, so both must
         * be set if both are read.
         */
        private String fullPendantUrl;
        private String headPortraitUrl;
        private String fullHeadPortraitUrl;
        private String accountNumber;
        /**
         * gender, age and isFocus are raw ints with no range check; any int, negative included, is
         * accepted and returned unchanged.
         */
        private int gender;
        private int age;
        private int isFocus;
        private String currentCity;
        private String roomName;
        private String coverImageUrl;
        private String fullCoverImageUrl;
        private String videoClassifyId;
        private String videoClassifyName;
        /**
         * Holds types from another package as plain references; this class neither copies nor
         * inspects them.
         */
        private TransportRootContainerObj messageMemberBean;
        private LiveTransportDataResult liveVideoCompetitionVo;
        /**
         * A float rather than an int, so a fractional value survives a round trip through the
         * setter and getter.
         */
        private float throbValue;
        /**
         * Both lists are null until set. An empty list and an absent list are distinct states, so
         * code that iterates them must guard against null.
         */
        private List<LiveVideoVoListBean> liveVideoVoList;
        private List<MemberGuardBean> memberGuardVoList;

        /**
         * Like every other object field here, liveVideoCompetitionVo and messageMemberBean are
         * exposed by reference through these accessors.
         */
        public LiveTransportDataResult getLiveVideoCompetitionVo() {
            return liveVideoCompetitionVo;
        }

        public void setLiveVideoCompetitionVo(LiveTransportDataResult liveVideoCompetitionVo) {
            this.liveVideoCompetitionVo = liveVideoCompetitionVo;
        }

        public TransportRootContainerObj getMessageMemberBean() {
            return messageMemberBean;
        }

        public void setMessageMemberBean(TransportRootContainerObj messageMemberBean) {
            this.messageMemberBean = messageMemberBean;
        }

        /**
         * Returns the held list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<MemberGuardBean> getMemberGuardVoList() {
            return memberGuardVoList;
        }

        public void setMemberGuardVoList(List<MemberGuardBean> memberGuardVoList) {
            this.memberGuardVoList = memberGuardVoList;
        }

        /**
         * Returns 0.0f when the value was never set.
         */
        public float getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(float throbValue) {
            this.throbValue = throbValue;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateMemberId() {
            return createMemberId;
        }

        public void setCreateMemberId(String createMemberId) {
            this.createMemberId = createMemberId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getPendantUrl() {
            return pendantUrl;
        }

        public void setPendantUrl(String pendantUrl) {
            this.pendantUrl = pendantUrl;
        }

        public String getFullPendantUrl() {
            return fullPendantUrl;
        }

        public void setFullPendantUrl(String fullPendantUrl) {
            this.fullPendantUrl = fullPendantUrl;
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

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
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

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getFullCoverImageUrl() {
            return fullCoverImageUrl;
        }

        public void setFullCoverImageUrl(String fullCoverImageUrl) {
            this.fullCoverImageUrl = fullCoverImageUrl;
        }

        public String getVideoClassifyId() {
            return videoClassifyId;
        }

        public void setVideoClassifyId(String videoClassifyId) {
            this.videoClassifyId = videoClassifyId;
        }

        public String getVideoClassifyName() {
            return videoClassifyName;
        }

        public void setVideoClassifyName(String videoClassifyName) {
            this.videoClassifyName = videoClassifyName;
        }


        /**
         * Passes the list through like the guard list does: no copy is made and null is not
         * replaced.
         */
        public List<LiveVideoVoListBean> getLiveVideoVoList() {
            return liveVideoVoList;
        }

        public void setLiveVideoVoList(List<LiveVideoVoListBean> liveVideoVoList) {
            this.liveVideoVoList = liveVideoVoList;
        }


        /**
         * Describes one entry of the room list. It has the same seventeen leading fields as
         * DataBean, in the same order, followed by three ints of its own.
         */
        public static class LiveVideoVoListBean {

            private String id;
            private String createMemberId;
            private String nickname;
            private String pendantUrl;
            private String fullPendantUrl;
            private String headPortraitUrl;
            private String fullHeadPortraitUrl;
            private String accountNumber;
            private int gender;
            private int age;
            private int isFocus;
            private String currentCity;
            private String roomName;
            private String coverImageUrl;
            private String fullCoverImageUrl;
            private String videoClassifyId;
            private String videoClassifyName;
            /**
             * currentModel, onlineNumber and isNeedPassword are ints with no allowed range
             * enforced; for example, setOnlineNumber(-1) is stored and later returned as -1.
             */
            private int currentModel;
            private int onlineNumber;
            private int isNeedPassword;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateMemberId() {
                return createMemberId;
            }

            public void setCreateMemberId(String createMemberId) {
                this.createMemberId = createMemberId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public Object getPendantUrl() {
                return pendantUrl;
            }

            public void setPendantUrl(String pendantUrl) {
                this.pendantUrl = pendantUrl;
            }

            public String getFullPendantUrl() {
                return fullPendantUrl;
            }

            public void setFullPendantUrl(String fullPendantUrl) {
                this.fullPendantUrl = fullPendantUrl;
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

            public String getAccountNumber() {
                return accountNumber;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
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

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public String getFullCoverImageUrl() {
                return fullCoverImageUrl;
            }

            public void setFullCoverImageUrl(String fullCoverImageUrl) {
                this.fullCoverImageUrl = fullCoverImageUrl;
            }

            public String getVideoClassifyId() {
                return videoClassifyId;
            }

            public void setVideoClassifyId(String videoClassifyId) {
                this.videoClassifyId = videoClassifyId;
            }

            public String getVideoClassifyName() {
                return videoClassifyName;
            }

            public void setVideoClassifyName(String videoClassifyName) {
                this.videoClassifyName = videoClassifyName;
            }

            public int getCurrentModel() {
                return currentModel;
            }

            public void setCurrentModel(int currentModel) {
                this.currentModel = currentModel;
            }

            public int getOnlineNumber() {
                return onlineNumber;
            }

            public void setOnlineNumber(int onlineNumber) {
                this.onlineNumber = onlineNumber;
            }

            public int getIsNeedPassword() {
                return isNeedPassword;
            }

            public void setIsNeedPassword(int isNeedPassword) {
                this.isNeedPassword = isNeedPassword;
            }
        }

        /**
         * Describes one guard entry: identity fields, an avatar in plain and full form, and a
         * guard period with a type and a grade.
         */
        public static class MemberGuardBean {

            private String id;
            private String nickname;
            private String memberId;
            private String headPortraitUrl;
            /**
             * guardType and guardGrade are unchecked ints; reading either one before its setter
             * runs yields 0.
             */
            private int guardType;
            /**
             * The begin and end dates are kept as Strings with no parsing or ordering check, so an
             * end earlier than the begin is stored as given.
             */
            private String guardBeginDate;
            private String guardEndDate;
            private int guardGrade;
            private String fullHeadPortraitUrl;

            public String getFullHeadPortraitUrl() {
                return fullHeadPortraitUrl;
            }

            public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
                this.fullHeadPortraitUrl = fullHeadPortraitUrl;
            }

            public String getGuardBeginDate() {
                return guardBeginDate;
            }

            public void setGuardBeginDate(String guardBeginDate) {
                this.guardBeginDate = guardBeginDate;
            }

            public String getGuardEndDate() {
                return guardEndDate;
            }

            public void setGuardEndDate(String guardEndDate) {
                this.guardEndDate = guardEndDate;
            }

            public int getGuardGrade() {
                return guardGrade;
            }

            public void setGuardGrade(int guardGrade) {
                this.guardGrade = guardGrade;
            }

            public int getGuardType() {
                return guardType;
            }

            public void setGuardType(int guardType) {
                this.guardType = guardType;
            }

            /**
             * headPortraitUrl and fullHeadPortraitUrl are set separately here as well; nothing
             * keeps them consistent.
             */
            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public void setHeadPortraitUrl(String headPortraitUrl) {
                this.headPortraitUrl = headPortraitUrl;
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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }


    }
}
