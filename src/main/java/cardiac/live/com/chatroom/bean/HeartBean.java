/*
 * Holds the state of one room as plain fields. Each field has a getter that returns it and a
 * setter that overwrites it, and static nested types hold the per-member entries, a single push
 * record and the per-seat entries. No method reads any field but its own, so instances share no
 * state, setters may be called in any order, and nothing is checked or derived. A field that is
 * never set reads back as the Java default: null for String, List and object fields, and 0 for int
 * fields. Lists and nested objects are stored and returned by reference, never copied, so edits
 * made through a returned reference change the bean.
 */
package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

import java.util.List;

/**
 * Top-level holder. Nested data hangs off three fields: one push record and two lists. Nothing
 * ties one field to another. For example, setting onlineTotalNum does not change the size of
 * liveVoiceMemberVoList, and the class never checks that such values agree.
 */
public class HeartBean {

    /**
     * First of two independent fields of the same imported type. Setting it leaves
     * messageMemberBean2 untouched and vice versa, so code that needs both must set each one.
     */
    private TransportRootContainerObj messageMemberBean;
    /**
     * Stored exactly as given. Any int, including a negative one, is accepted. An unfilled bean
     * reports 0, which cannot be told apart from an explicit 0.
     */
    private int auditNum;
    /**
     * backgroundImageUrl and coverImageUrl are separate strings. A null in one is not replaced by
     * the other.
     */
    private String backgroundImageUrl;
    private String coverImageUrl;
    private String createMemberId;
    /**
     * Plain int with no fixed set of allowed values enforced here. A reader sees 0 both for a bean
     * that was never filled and for one that was set to 0.
     */
    private int currentModel;
    private String emchatRoomId;
    private String fullHeadPortraitUrl;
    /**
     * Held as an int rather than a boolean, as are isFreeSeat, isOpenHeartBeatValue and isSealWord
     * below. The class accepts any integer and leaves the meaning of each value to callers. An
     * unset field reads as 0.
     */
    private int hasNeedPassword;
    /**
     * headPortraitUrl and fullHeadPortraitUrl are independent. Neither is built from the other
     * here, so both must be set if both are read.
     */
    private String headPortraitUrl;
    /**
     * Kept apart from searchRoomId and the other room id strings. The bean treats them as
     * unrelated and never falls back from one to another when one is null.
     */
    private String id;
    private int isFreeSeat;
    private int isOpenHeartBeatValue;
    private int isSealWord;
    /**
     * Single nested record, null until setLiveVoicePushVo is called. The bean never creates one
     * itself, so code reading through getLiveVoicePushVo must handle null before touching its
     * fields.
     */
    private LiveVoicePushVoBean liveVoicePushVo;
    private String nickname;
    /**
     * Not derived from liveVoiceMemberVoList. The bean neither computes it from the list size nor
     * updates it when the list changes.
     */
    private int onlineTotalNum;
    private String playMethod;
    private int popularity;
    private String qiniuRoomId;
    private String qiniuRoomToken;
    private String roomName;
    /**
     * Kept and returned as a plain String. It is not linked to hasNeedPassword, so setting either
     * field has no effect on the other.
     */
    private String roomPassword;
    /**
     * Room-level int, separate from the roomRole fields on member and seat entries. None of them
     * is copied into the others.
     */
    private int roomRole;
    private String searchRoomId;
    /**
     * voiceClassifyId and voiceClassifyName, like voiceLabelId and voiceLabelName, are separate
     * strings. Setting an id does not look up or change its matching name.
     */
    private String voiceClassifyId;
    private String voiceClassifyName;
    private String voiceLabelId;
    private String voiceLabelName;
    private String voiceSkinId;
    private String welcomes;
    /**
     * Same type as messageMemberBean but a separate value. It is also unrelated to the
     * messageMemberBean2 field on seat entries, which has a different nested type despite the
     * shared name.
     */
    private TransportRootContainerObj messageMemberBean2;
    /**
     * Stores the list passed to the setter. A null list stays null rather than becoming empty, so
     * callers iterating getLiveVoiceMemberVoList must check for null first.
     */
    private List<LiveVoiceMemberVoListBean> liveVoiceMemberVoList;
    /**
     * Seat entries, under the same storage rules as liveVoiceMemberVoList. The bean does not sort
     * by serialNumber or reorder entries in any way, so their order is whatever the list passed in
     * had.
     */
    private List<LvsvListBean> lvsvList;

    /**
     * Returns the stored reference itself, so changes made to the returned object are seen by the
     * next caller. Returns null if the field was never set.
     */
    public TransportRootContainerObj getMessageMemberBean2() {
        return messageMemberBean2;
    }

    public void setMessageMemberBean2(TransportRootContainerObj messageMemberBean2) {
        this.messageMemberBean2 = messageMemberBean2;
    }

    public TransportRootContainerObj getMessageMemberBean() {
        return messageMemberBean;
    }

    public void setMessageMemberBean(TransportRootContainerObj messageMemberBean) {
        this.messageMemberBean = messageMemberBean;
    }

    public int getAuditNum() {
        return auditNum;
    }

    public void setAuditNum(int auditNum) {
        this.auditNum = auditNum;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getCreateMemberId() {
        return createMemberId;
    }

    public void setCreateMemberId(String createMemberId) {
        this.createMemberId = createMemberId;
    }

    public int getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(int currentModel) {
        this.currentModel = currentModel;
    }

    public String getEmchatRoomId() {
        return emchatRoomId;
    }

    public void setEmchatRoomId(String emchatRoomId) {
        this.emchatRoomId = emchatRoomId;
    }

    public String getFullHeadPortraitUrl() {
        return fullHeadPortraitUrl;
    }

    public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
        this.fullHeadPortraitUrl = fullHeadPortraitUrl;
    }

    public int getHasNeedPassword() {
        return hasNeedPassword;
    }

    public void setHasNeedPassword(int hasNeedPassword) {
        this.hasNeedPassword = hasNeedPassword;
    }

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

    public int getIsFreeSeat() {
        return isFreeSeat;
    }

    public void setIsFreeSeat(int isFreeSeat) {
        this.isFreeSeat = isFreeSeat;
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

    public LiveVoicePushVoBean getLiveVoicePushVo() {
        return liveVoicePushVo;
    }

    public void setLiveVoicePushVo(LiveVoicePushVoBean liveVoicePushVo) {
        this.liveVoicePushVo = liveVoicePushVo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOnlineTotalNum() {
        return onlineTotalNum;
    }

    public void setOnlineTotalNum(int onlineTotalNum) {
        this.onlineTotalNum = onlineTotalNum;
    }

    public String getPlayMethod() {
        return playMethod;
    }

    public void setPlayMethod(String playMethod) {
        this.playMethod = playMethod;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getQiniuRoomId() {
        return qiniuRoomId;
    }

    public void setQiniuRoomId(String qiniuRoomId) {
        this.qiniuRoomId = qiniuRoomId;
    }

    public String getQiniuRoomToken() {
        return qiniuRoomToken;
    }

    public void setQiniuRoomToken(String qiniuRoomToken) {
        this.qiniuRoomToken = qiniuRoomToken;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public String getSearchRoomId() {
        return searchRoomId;
    }

    public void setSearchRoomId(String searchRoomId) {
        this.searchRoomId = searchRoomId;
    }

    public String getVoiceClassifyId() {
        return voiceClassifyId;
    }

    public void setVoiceClassifyId(String voiceClassifyId) {
        this.voiceClassifyId = voiceClassifyId;
    }

    public String getVoiceClassifyName() {
        return voiceClassifyName;
    }

    public void setVoiceClassifyName(String voiceClassifyName) {
        this.voiceClassifyName = voiceClassifyName;
    }

    public String getVoiceLabelId() {
        return voiceLabelId;
    }

    public void setVoiceLabelId(String voiceLabelId) {
        this.voiceLabelId = voiceLabelId;
    }

    public String getVoiceLabelName() {
        return voiceLabelName;
    }

    public void setVoiceLabelName(String voiceLabelName) {
        this.voiceLabelName = voiceLabelName;
    }

    public String getVoiceSkinId() {
        return voiceSkinId;
    }

    public void setVoiceSkinId(String voiceSkinId) {
        this.voiceSkinId = voiceSkinId;
    }

    public String getWelcomes() {
        return welcomes;
    }

    public void setWelcomes(String welcomes) {
        this.welcomes = welcomes;
    }

    /**
     * Returns the live list, not a copy. Adding or removing elements through it changes what the
     * next call returns.
     */
    public List<LiveVoiceMemberVoListBean> getLiveVoiceMemberVoList() {
        return liveVoiceMemberVoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear here. Passing null clears the field.
     */
    public void setLiveVoiceMemberVoList(List<LiveVoiceMemberVoListBean> liveVoiceMemberVoList) {
        this.liveVoiceMemberVoList = liveVoiceMemberVoList;
    }

    /**
     * Hands back the stored list itself. A caller expecting an empty list when there is no data
     * gets null instead if setLvsvList was never called.
     */
    public List<LvsvListBean> getLvsvList() {
        return lvsvList;
    }

    /**
     * Replaces the whole list at once. No method adds or removes a single seat, so per-seat edits
     * go through the list returned by getLvsvList.
     */
    public void setLvsvList(List<LvsvListBean> lvsvList) {
        this.lvsvList = lvsvList;
    }

    /**
     * One entry in the room's member list. Because it is static, it is created without a HeartBean
     * instance and holds no link back to the bean whose list contains it. Its id, memberId and
     * createMemberId are three separate strings that this class never relates to each other.
     */
    public static class LiveVoiceMemberVoListBean {

        private String id;
        private String memberId;
        private String createMemberId;
        private String nickname;
        /**
         * Int with no range check. An unset value reads as 0, the same as an explicit 0.
         */
        private int gender;
        private String headPortraitUrl;
        private String fullHeadPortraitUrl;
        /**
         * pendantImageUrl and fullPendantImageUrl are independent strings. The full form is not
         * built from the short one here.
         */
        private String pendantImageUrl;
        private String fullPendantImageUrl;
        private int nobilityRoleRank;
        private String signature;
        private int isSealWord;
        private String accountNumber;
        private int age;
        /**
         * throbValue and charmValue are plain ints stored as given. Neither is summed or compared
         * within this class, and int arithmetic done on them by callers wraps past
         * Integer.MAX_VALUE.
         */
        private int throbValue;
        private int charmValue;
        private int roomRole;
        private int isFocus;
        private int isRankingCloakingSet;
        /**
         * Nested record that repeats several of this entry's fields: memberId, gender, age,
         * headPortraitUrl, fullHeadPortraitUrl and nobilityRoleRank. The two copies are not kept
         * in step, so a setter on one leaves the other unchanged.
         */
        private UserCommonVoBean userCommonVo;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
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

        public String getPendantImageUrl() {
            return pendantImageUrl;
        }

        public void setPendantImageUrl(String pendantImageUrl) {
            this.pendantImageUrl = pendantImageUrl;
        }

        public String getFullPendantImageUrl() {
            return fullPendantImageUrl;
        }

        public void setFullPendantImageUrl(String fullPendantImageUrl) {
            this.fullPendantImageUrl = fullPendantImageUrl;
        }

        public int getNobilityRoleRank() {
            return nobilityRoleRank;
        }

        public void setNobilityRoleRank(int nobilityRoleRank) {
            this.nobilityRoleRank = nobilityRoleRank;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getIsSealWord() {
            return isSealWord;
        }

        public void setIsSealWord(int isSealWord) {
            this.isSealWord = isSealWord;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(int throbValue) {
            this.throbValue = throbValue;
        }

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }

        public int getRoomRole() {
            return roomRole;
        }

        public void setRoomRole(int roomRole) {
            this.roomRole = roomRole;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsRankingCloakingSet() {
            return isRankingCloakingSet;
        }

        public void setIsRankingCloakingSet(int isRankingCloakingSet) {
            this.isRankingCloakingSet = isRankingCloakingSet;
        }

        /**
         * Null unless setUserCommonVo was called. The entry never builds one from its own fields.
         */
        public UserCommonVoBean getUserCommonVo() {
            return userCommonVo;
        }

        public void setUserCommonVo(UserCommonVoBean userCommonVo) {
            this.userCommonVo = userCommonVo;
        }

        /**
         * Static nested inside the member entry, so it can be created on its own. Several values
         * come in short and full string pairs: pendantUrl and fullPendantUrl, nobilityIconUrl and
         * fullNobilityIconUrl, vehicleIconUrl and fullVehicleIconUrl, and headPortraitUrl and
         * fullHeadPortraitUrl. Each pair is two independent fields, and no full form is derived
         * from its short form.
         */
        public static class UserCommonVoBean {

            private String fullPendantUrl;
            private int age;
            /**
             * accountRoleRank, nobilityRoleRank, vipRoleRank and anchorRoleRank are four unrelated
             * ints. The class offers no comparison or ordering between them, and each reads 0 when
             * unset.
             */
            private int accountRoleRank;
            private String nobilityIconUrl;
            private int guardType;
            private String headPortraitUrl;
            private String fullHeadPortraitUrl;
            private String fullNobilityIconUrl;
            /**
             * A third head-portrait string beside headPortraitUrl and fullHeadPortraitUrl, set and
             * read on its own.
             */
            private String originalHeadPortraitUrl;
            private String pendantUrl;
            private String fullVehicleIconUrl;
            private int nobilityRoleRank;
            private int gender;
            private String memberId;
            private int vipRoleRank;
            private String vehicleIconUrl;
            /**
             * Independent of vipRoleRank. The class does not check one against the other, so any
             * pair of values can be stored.
             */
            private int vipState;
            private int anchorRoleRank;

            public String getFullPendantUrl() {
                return fullPendantUrl;
            }

            public void setFullPendantUrl(String fullPendantUrl) {
                this.fullPendantUrl = fullPendantUrl;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getAccountRoleRank() {
                return accountRoleRank;
            }

            public void setAccountRoleRank(int accountRoleRank) {
                this.accountRoleRank = accountRoleRank;
            }

            public String getNobilityIconUrl() {
                return nobilityIconUrl;
            }

            public void setNobilityIconUrl(String nobilityIconUrl) {
                this.nobilityIconUrl = nobilityIconUrl;
            }

            public int getGuardType() {
                return guardType;
            }

            public void setGuardType(int guardType) {
                this.guardType = guardType;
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

            public String getFullNobilityIconUrl() {
                return fullNobilityIconUrl;
            }

            public void setFullNobilityIconUrl(String fullNobilityIconUrl) {
                this.fullNobilityIconUrl = fullNobilityIconUrl;
            }

            public String getOriginalHeadPortraitUrl() {
                return originalHeadPortraitUrl;
            }

            public void setOriginalHeadPortraitUrl(String originalHeadPortraitUrl) {
                this.originalHeadPortraitUrl = originalHeadPortraitUrl;
            }

            public String getPendantUrl() {
                return pendantUrl;
            }

            public void setPendantUrl(String pendantUrl) {
                this.pendantUrl = pendantUrl;
            }

            public String getFullVehicleIconUrl() {
                return fullVehicleIconUrl;
            }

            public void setFullVehicleIconUrl(String fullVehicleIconUrl) {
                this.fullVehicleIconUrl = fullVehicleIconUrl;
            }

            public int getNobilityRoleRank() {
                return nobilityRoleRank;
            }

            public void setNobilityRoleRank(int nobilityRoleRank) {
                this.nobilityRoleRank = nobilityRoleRank;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public int getVipRoleRank() {
                return vipRoleRank;
            }

            public void setVipRoleRank(int vipRoleRank) {
                this.vipRoleRank = vipRoleRank;
            }

            public String getVehicleIconUrl() {
                return vehicleIconUrl;
            }

            public void setVehicleIconUrl(String vehicleIconUrl) {
                this.vehicleIconUrl = vehicleIconUrl;
            }

            public int getVipState() {
                return vipState;
            }

            public void setVipState(int vipState) {
                this.vipState = vipState;
            }

            public int getAnchorRoleRank() {
                return anchorRoleRank;
            }

            public void setAnchorRoleRank(int anchorRoleRank) {
                this.anchorRoleRank = anchorRoleRank;
            }
        }
    }

    /**
     * Single push record hung off the room. Its memberId and nickname are independent of the
     * member list, and nothing here looks up a list entry by memberId. It holds separate Android
     * and iOS URL fields, each stored as given.
     */
    public static class LiveVoicePushVoBean {

        private String fullAndroidVehicleFileUrl;
        private String fullIosVehicleFileUrl;
        private String fullNobilityIconUrl;
        private String fullVipIconUrl;
        /**
         * isCloakingIntoSet and isRankingCloakingSet are int flags accepting any integer.
         * isRankingCloakingSet also exists on member entries, and the two are not kept in step.
         */
        private int isCloakingIntoSet;
        private int isRankingCloakingSet;
        private String memberId;
        private String nickname;
        private String nobilityRoleName;
        private int nobilityRoleRank;
        private String vehicleName;
        private int vipRoleRank;

        public String getFullAndroidVehicleFileUrl() {
            return fullAndroidVehicleFileUrl;
        }

        public void setFullAndroidVehicleFileUrl(String fullAndroidVehicleFileUrl) {
            this.fullAndroidVehicleFileUrl = fullAndroidVehicleFileUrl;
        }

        public String getFullIosVehicleFileUrl() {
            return fullIosVehicleFileUrl;
        }

        public void setFullIosVehicleFileUrl(String fullIosVehicleFileUrl) {
            this.fullIosVehicleFileUrl = fullIosVehicleFileUrl;
        }

        public String getFullNobilityIconUrl() {
            return fullNobilityIconUrl;
        }

        public void setFullNobilityIconUrl(String fullNobilityIconUrl) {
            this.fullNobilityIconUrl = fullNobilityIconUrl;
        }

        public String getFullVipIconUrl() {
            return fullVipIconUrl;
        }

        public void setFullVipIconUrl(String fullVipIconUrl) {
            this.fullVipIconUrl = fullVipIconUrl;
        }

        public int getIsCloakingIntoSet() {
            return isCloakingIntoSet;
        }

        public void setIsCloakingIntoSet(int isCloakingIntoSet) {
            this.isCloakingIntoSet = isCloakingIntoSet;
        }

        public int getIsRankingCloakingSet() {
            return isRankingCloakingSet;
        }

        public void setIsRankingCloakingSet(int isRankingCloakingSet) {
            this.isRankingCloakingSet = isRankingCloakingSet;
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

        public String getNobilityRoleName() {
            return nobilityRoleName;
        }

        public void setNobilityRoleName(String nobilityRoleName) {
            this.nobilityRoleName = nobilityRoleName;
        }

        public int getNobilityRoleRank() {
            return nobilityRoleRank;
        }

        public void setNobilityRoleRank(int nobilityRoleRank) {
            this.nobilityRoleRank = nobilityRoleRank;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }

        public int getVipRoleRank() {
            return vipRoleRank;
        }

        public void setVipRoleRank(int vipRoleRank) {
            this.vipRoleRank = vipRoleRank;
        }
    }

    /**
     * One seat entry in lvsvList, static and with no link to its enclosing bean. It holds member
     * fields that overlap those on member entries, such as memberId, nickname and roomRole, but
     * nothing connects a seat to a member entry.
     */
    public static class LvsvListBean {

        private String createMemberId;
        private String fullHeadPortraitUrl;
        private String headPortraitUrl;
        /**
         * Per-seat int. It is not summed into any room-level value, and the room's
         * isOpenHeartBeatValue is not consulted when it is set or read.
         */
        private int heartBeatValue;
        private String id;
        private int isFocus;
        /**
         * isSealSeat and isSealWord are separate ints. Setting one does not change the other, and
         * neither affects the room-level isSealWord.
         */
        private int isSealSeat;
        private int isSealWord;
        private String liveVoiceId;
        private String memberId;
        /**
         * messageMemberBean1 and messageMemberBean2 have distinct types that declare the same four
         * String fields. Because the types differ, an instance of one cannot be stored in the
         * other field without copying each value across.
         */
        private MessageMemberBean1Bean messageMemberBean1;
        private MessageMemberBean2Bean messageMemberBean2;
        private String nickname;
        private int roomRole;
        private String seatName;
        /**
         * Plain int with no uniqueness check across seats, so two entries in lvsvList may carry
         * the same number.
         */
        private int serialNumber;

        public String getCreateMemberId() {
            return createMemberId;
        }

        public void setCreateMemberId(String createMemberId) {
            this.createMemberId = createMemberId;
        }

        public String getFullHeadPortraitUrl() {
            return fullHeadPortraitUrl;
        }

        public void setFullHeadPortraitUrl(String fullHeadPortraitUrl) {
            this.fullHeadPortraitUrl = fullHeadPortraitUrl;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public int getHeartBeatValue() {
            return heartBeatValue;
        }

        public void setHeartBeatValue(int heartBeatValue) {
            this.heartBeatValue = heartBeatValue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsSealSeat() {
            return isSealSeat;
        }

        public void setIsSealSeat(int isSealSeat) {
            this.isSealSeat = isSealSeat;
        }

        public int getIsSealWord() {
            return isSealWord;
        }

        public void setIsSealWord(int isSealWord) {
            this.isSealWord = isSealWord;
        }

        public String getLiveVoiceId() {
            return liveVoiceId;
        }

        public void setLiveVoiceId(String liveVoiceId) {
            this.liveVoiceId = liveVoiceId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        /**
         * Returns null until setMessageMemberBean1 is called. The seat does not create the nested
         * object on first access.
         */
        public MessageMemberBean1Bean getMessageMemberBean1() {
            return messageMemberBean1;
        }

        public void setMessageMemberBean1(MessageMemberBean1Bean messageMemberBean1) {
            this.messageMemberBean1 = messageMemberBean1;
        }

        public MessageMemberBean2Bean getMessageMemberBean2() {
            return messageMemberBean2;
        }

        public void setMessageMemberBean2(MessageMemberBean2Bean messageMemberBean2) {
            this.messageMemberBean2 = messageMemberBean2;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getRoomRole() {
            return roomRole;
        }

        public void setRoomRole(int roomRole) {
            this.roomRole = roomRole;
        }

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
        }

        /**
         * Four String fields, each stored as given. targetTypeEnum is a String rather than an enum
         * type, so any text is accepted and no value is checked against a fixed set.
         */
        public static class MessageMemberBean1Bean {

            private String messageBean;
            private String receiverId;
            private String senderId;
            private String targetTypeEnum;

            public String getMessageBean() {
                return messageBean;
            }

            public void setMessageBean(String messageBean) {
                this.messageBean = messageBean;
            }

            public String getReceiverId() {
                return receiverId;
            }

            public void setReceiverId(String receiverId) {
                this.receiverId = receiverId;
            }

            public String getSenderId() {
                return senderId;
            }

            public void setSenderId(String senderId) {
                this.senderId = senderId;
            }

            public String getTargetTypeEnum() {
                return targetTypeEnum;
            }

            public void setTargetTypeEnum(String targetTypeEnum) {
                this.targetTypeEnum = targetTypeEnum;
            }
        }

        /**
         * Has the same field set as MessageMemberBean1Bean but is a separate class sharing no code
         * with it, so a field added to one is absent from the other.
         */
        public static class MessageMemberBean2Bean {

            private String messageBean;
            private String receiverId;
            private String senderId;
            private String targetTypeEnum;

            public String getMessageBean() {
                return messageBean;
            }

            public void setMessageBean(String messageBean) {
                this.messageBean = messageBean;
            }

            public String getReceiverId() {
                return receiverId;
            }

            public void setReceiverId(String receiverId) {
                this.receiverId = receiverId;
            }

            public String getSenderId() {
                return senderId;
            }

            public void setSenderId(String senderId) {
                this.senderId = senderId;
            }

            public String getTargetTypeEnum() {
                return targetTypeEnum;
            }

            /**
             * Like every setter in this type, it assigns the argument directly, with no null check
             * or trimming.
             */
            public void setTargetTypeEnum(String targetTypeEnum) {
                this.targetTypeEnum = targetTypeEnum;
            }
        }
    }
}
