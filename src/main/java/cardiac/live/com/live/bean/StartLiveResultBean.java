/*
 * Carries a status code, a message and a nested DataBean that groups room fields, host fields and
 * a list of LvmvListBean entries. Every member is a private field reached through a getter and
 * setter pair that reads or assigns it directly, with no checks, conversions or derived values.
 * Nothing here needs calls in a set order, and no state is shared between instances. A field never
 * set reads back as 0 if it is an int and null if it is a reference, so callers must handle both
 * defaults.
 */
package cardiac.live.com.live.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Outer wrapper; the payload sits only in data, so a reader goes through getData() and then the
 * DataBean getters.
 */
public class StartLiveResultBean {

        /**
         * Stored as a raw int with no range check; a wrapper that was never filled in reports 0
         * here.
         */
        private int statusCode;
        private String message;
        /**
         * Null until setData is called, so getData().getX() throws NullPointerException on an
         * unfilled wrapper.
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

        public void setMessage(String message) {
            this.message = message;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Static nested, so it can be created on its own without an outer StartLiveResultBean
         * instance; it holds the per-room values read by the getters below.
         */
        public static class DataBean {

            private String id;
            private String createMemberId;
            private String nickname;
            private String fullHeadPortraitUrl;
            private String accountNumber;
            /**
             * The is-prefixed members here are ints rather than booleans, so they may hold any int
             * value the setter receives and read 0 when unset.
             */
            private int isFocus;
            private int hotRank;
            private String roomName;
            private String fullCoverImageUrl;
            private String emchatRoomId;
            private String qiniuRoomToken;
            private int roomRole;
            private int isOpenHeartBeatValue;
            private int isSealWord;
            private String roomNumber;
            private int currentModel;
            /**
             * Kept as BigDecimal so decimal values are held exactly rather than rounded as a
             * double would be; unset it is null, not zero, so arithmetic on it needs a null check.
             */
            private BigDecimal throbValue;
            private int isCompetition;
            private int isNeedPassword;
            /**
             * Typed as Object, so any value can be stored and a reader must check its runtime type
             * before casting.
             */
            private Object lvsvList;
            /**
             * Typed list of the nested LvmvListBean entries; null until set, so loops over it need
             * a null check.
             */
            private List<LvmvListBean> lvmvList;
            private int roomMemberTotalNum;


            /**
             * Getter and setter for isNeedPassword sit ahead of the rest of the accessors, but
             * their placement has no effect on behaviour.
             */
            public int getIsNeedPassword() {
                return isNeedPassword;
            }

            public void setIsNeedPassword(int isNeedPassword) {
                this.isNeedPassword = isNeedPassword;
            }

            /**
             * Plain stored count with no link to the size of lvmvList; the two can differ because
             * neither setter touches the other.
             */
            public int getRoomMemberTotalNum() {
                return roomMemberTotalNum;
            }

            public void setRoomMemberTotalNum(int roomMemberTotalNum) {
                this.roomMemberTotalNum = roomMemberTotalNum;
            }

            /**
             * Declared after some methods yet still ordinary DataBean fields; Java field order has
             * no effect on how they are read or written.
             */
            private String videoClassifyId;
            private String videoClassifyName;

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

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public int getHotRank() {
                return hotRank;
            }

            public void setHotRank(int hotRank) {
                this.hotRank = hotRank;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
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

            public String getEmchatRoomId() {
                return emchatRoomId;
            }

            public void setEmchatRoomId(String emchatRoomId) {
                this.emchatRoomId = emchatRoomId;
            }

            public String getQiniuRoomToken() {
                return qiniuRoomToken;
            }

            public void setQiniuRoomToken(String qiniuRoomToken) {
                this.qiniuRoomToken = qiniuRoomToken;
            }

            public int getRoomRole() {
                return roomRole;
            }

            public void setRoomRole(int roomRole) {
                this.roomRole = roomRole;
            }

            public int getIsOpenHeartBeatValue() {
                return isOpenHeartBeatValue;
            }

            public void setIsOpenHeartBeatValue(int isOpenHeartBeatValue) {
                this.isOpenHeartBeatValue = isOpenHeartBeatValue;
            }

            public int getIsSealWord() {
                return isSealWord;
            }

            public void setIsSealWord(int isSealWord) {
                this.isSealWord = isSealWord;
            }

            public String getRoomNumber() {
                return roomNumber;
            }

            public void setRoomNumber(String roomNumber) {
                this.roomNumber = roomNumber;
            }

            public int getCurrentModel() {
                return currentModel;
            }

            public void setCurrentModel(int currentModel) {
                this.currentModel = currentModel;
            }

            public int getIsCompetition() {
                return isCompetition;
            }

            public void setIsCompetition(int isCompetition) {
                this.isCompetition = isCompetition;
            }

            /**
             * Returns the same BigDecimal reference that was stored; BigDecimal is immutable, so
             * sharing it cannot let callers alter this bean's value.
             */
            public BigDecimal getThrobValue() {
                return throbValue;
            }

            public void setThrobValue(BigDecimal throbValue) {
                this.throbValue = throbValue;
            }

            /**
             * Returns whatever object was last stored, unchanged, so its type is whatever the
             * caller passed to setLvsvList.
             */
            public Object getLvsvList() {
                return lvsvList;
            }

            public void setLvsvList(Object lvsvList) {
                this.lvsvList = lvsvList;
            }

            public List<LvmvListBean> getLvmvList() {
                return lvmvList;
            }

            /**
             * Stores the passed list reference itself, not a copy, so later changes to that list
             * by the caller show through getLvmvList.
             */
            public void setLvmvList(List<LvmvListBean> lvmvList) {
                this.lvmvList = lvmvList;
            }

            /**
             * Static nested entry type for lvmvList; each instance holds one member's identifiers,
             * display fields and role labels.
             */
            public static class LvmvListBean {
                private String id;
                private String memberId;
                private String nickname;
                /**
                 * Each role rank is held as a String, so comparing ranks needs the caller to parse
                 * them; a plain string compare would order "10" before "9".
                 */
                private String accountRoleName;
                private String accountRoleRank;
                private String vipRoleName;
                private String vipRoleRank;
                private String nobilityRoleName;
                private String nobilityRoleRank;
                /**
                 * Separate from DataBean.isSealWord; setting one never changes the other, so the
                 * room-level and member-level values must be read from their own objects.
                 */
                private int isSealWord;
                private String fullHeadPortraitUrl;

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

                public String getAccountRoleName() {
                    return accountRoleName;
                }

                public void setAccountRoleName(String accountRoleName) {
                    this.accountRoleName = accountRoleName;
                }

                public String getAccountRoleRank() {
                    return accountRoleRank;
                }

                public void setAccountRoleRank(String accountRoleRank) {
                    this.accountRoleRank = accountRoleRank;
                }

                public String getVipRoleName() {
                    return vipRoleName;
                }

                public void setVipRoleName(String vipRoleName) {
                    this.vipRoleName = vipRoleName;
                }

                public String getVipRoleRank() {
                    return vipRoleRank;
                }

                public void setVipRoleRank(String vipRoleRank) {
                    this.vipRoleRank = vipRoleRank;
                }

                public String getNobilityRoleName() {
                    return nobilityRoleName;
                }

                public void setNobilityRoleName(String nobilityRoleName) {
                    this.nobilityRoleName = nobilityRoleName;
                }

                public String getNobilityRoleRank() {
                    return nobilityRoleRank;
                }

                public void setNobilityRoleRank(String nobilityRoleRank) {
                    this.nobilityRoleRank = nobilityRoleRank;
                }

                public int getIsSealWord() {
                    return isSealWord;
                }

                public void setIsSealWord(int isSealWord) {
                    this.isSealWord = isSealWord;
                }

                /**
                 * Last accessor pair of the entry; like the others it returns and stores the value
                 * directly, null when unset.
                 */
                public String getFullHeadPortraitUrl() {
                    return fullHeadPortraitUrl;
                }

                public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
                    this.fullHeadPortraitUrl = fullHeadPortraitUrl;
                }
            }
        }

}
