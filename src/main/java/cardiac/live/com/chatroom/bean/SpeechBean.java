/*
 * Holds one room's data as a plain mutable object: scalar fields on the outer class, two
 * TransportRootContainerObj references, and static nested types for a single push record, a member
 * list (whose entries hold a further nested object) and a seat list (whose entries hold two small
 * message holders). Data goes in only through setters and comes out only through getters. No
 * method computes, validates or copies anything, so each getter returns exactly the last value
 * set, or the Java default (0 for int, null for references) if nothing was set. Because the nested
 * types are static, each can be built and filled on its own and then attached through its parent's
 * setter. No call order is required.
 */
package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one that leaves every
 * field at its default. equals, hashCode and toString are not overridden, so two instances with
 * identical field values still compare unequal and hash by identity. Code that puts these objects
 * in sets or uses them as map keys therefore treats each instance as distinct.
 */
public class SpeechBean {

    /**
     * Typed as TransportRootContainerObj, from another package. LvsvListBean has a field with this
     * same name but of type MessageMemberBean2Bean. The two types are unrelated, so a value read
     * from one cannot be passed to the other's setter without conversion.
     */
    private TransportRootContainerObj messageMemberBean2;

    /**
     * Returns the held reference itself, not a copy, so changes made through the returned object
     * are seen by every other holder of this bean.
     */
    public TransportRootContainerObj getMessageMemberBean2() {
        return messageMemberBean2;
    }

    /**
     * Stores the reference exactly as passed. Null is accepted and simply leaves the field empty,
     * so a later getter call returns null.
     */
    public void setMessageMemberBean2(TransportRootContainerObj messageMemberBean2) {
        this.messageMemberBean2 = messageMemberBean2;
    }

    /**
     * Independent of messageMemberBean2 above: both share a type, but nothing here links them,
     * copies one into the other or requires that both be set.
     */
    private TransportRootContainerObj messageMemberBean;

    public TransportRootContainerObj getMessageMemberBean() {
        return messageMemberBean;
    }

    public void setMessageMemberBean(TransportRootContainerObj messageMemberBean) {
        this.messageMemberBean = messageMemberBean;
    }


    /**
     * Every int field below starts at 0 and has no range check. A value that was never set
     * therefore reads the same as one explicitly set to 0, and negative or very large values are
     * stored unchanged.
     */
    private int auditNum;
    private String backgroundImageUrl;
    private String coverImageUrl;
    private String createMemberId;
    /**
     * A plain int. No constants or checks limit it, so any value passed to the setter is kept.
     */
    private int currentModel;
    private String emchatRoomId;
    /**
     * Kept apart from headPortraitUrl two fields down. Nothing here derives one from the other, so
     * a caller that wants both to match must set both.
     */
    private String fullHeadPortraitUrl;
    /**
     * An int, not a boolean. It is stored separately from roomPassword, and nothing here checks
     * that the two agree.
     */
    private int hasNeedPassword;
    private String headPortraitUrl;
    private String id;
    private int isFreeSeat;
    private int isOpenHeartBeatValue;
    private int isSealWord;
    /**
     * A single nested object rather than a list. It stays null until setLiveVoicePushVo is called.
     */
    private LiveVoicePushVoBean liveVoicePushVo;
    private String nickname;
    private int onlineTotalNum;
    private String playMethod;
    private int popularity;
    private String qiniuRoomId;
    private String qiniuRoomToken;
    private String roomName;
    /**
     * Stored and returned as given, with no check against hasNeedPassword.
     */
    private String roomPassword;
    private int roomRole;
    private String searchRoomId;
    private String voiceClassifyId;
    private String voiceClassifyName;
    private String voiceLabelId;
    private String voiceLabelName;
    private String voiceSkinId;
    private String welcomes;
    /**
     * Both lists start as null, not empty. Code that loops over them must handle null when the
     * setter was never called.
     */
    private List<LiveVoiceMemberVoListBean> liveVoiceMemberVoList;
    private List<LvsvListBean> lvsvList;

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

    /**
     * Returns the same LiveVoicePushVoBean instance held here, so calling its setters changes what
     * this bean reports afterwards.
     */
    public LiveVoicePushVoBean getLiveVoicePushVo() {
        return liveVoicePushVo;
    }

    /**
     * Replaces the whole nested object. Any reference a caller kept to the previous instance no
     * longer affects this bean.
     */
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
     * Returns the list held here, not a copy. Adding, removing or reordering through the returned
     * list changes this bean's contents directly. If the setter was never called, the result is
     * null.
     */
    public List<LiveVoiceMemberVoListBean> getLiveVoiceMemberVoList() {
        return liveVoiceMemberVoList;
    }

    /**
     * Keeps the caller's list object itself. Later edits the caller makes to that list show up
     * here, and the reverse is also true.
     */
    public void setLiveVoiceMemberVoList(List<LiveVoiceMemberVoListBean> liveVoiceMemberVoList) {
        this.liveVoiceMemberVoList = liveVoiceMemberVoList;
    }

    /**
     * Same sharing as the member list: the returned list is the stored one, or null if it was
     * never set.
     */
    public List<LvsvListBean> getLvsvList() {
        return lvsvList;
    }

    /**
     * Stores the given list without copying it or checking its entries. Null entries and duplicate
     * seats are kept as they are.
     */
    public void setLvsvList(List<LvsvListBean> lvsvList) {
        this.lvsvList = lvsvList;
    }

    /**
     * Static nested type, so it can be created with new SpeechBean.LiveVoicePushVoBean() without
     * an outer instance. It has no back reference to the SpeechBean that holds it.
     */
    public static class LiveVoicePushVoBean {

        /**
         * The Android and iOS vehicle file URLs are two separate strings. Nothing in this class
         * picks between them or requires either one.
         */
        private String fullAndroidVehicleFileUrl;
        private String fullIosVehicleFileUrl;
        private String fullNobilityIconUrl;
        private String fullVipIconUrl;
        /**
         * This flag and isRankingCloakingSet below are independent ints. Setting one never changes
         * the other.
         */
        private int isCloakingIntoSet;
        private int isRankingCloakingSet;
        private String memberId;
        /**
         * A separate field from the outer SpeechBean nickname. The two can differ, and nothing
         * here keeps them in step.
         */
        private String nickname;
        private String nobilityRoleName;
        /**
         * Both rank fields are unchecked ints. Any value, including negative ones, is stored and
         * returned unchanged.
         */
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
     * Element type of liveVoiceMemberVoList. Being static and nested, it is referred to from
     * outside as SpeechBean.LiveVoiceMemberVoListBean, and it keeps no reference to the list or
     * bean that holds it.
     */
    public static class LiveVoiceMemberVoListBean {

        private String accountNumber;
        /**
         * No range check, so negative values and 0 are both stored as given. An unset age reads as
         * 0.
         */
        private int age;
        private int charmValue;
        private String createMemberId;
        private String fullHeadPortraitUrl;
        private String fullPendantImageUrl;
        private int gender;
        private String headPortraitUrl;
        /**
         * id and memberId are separate strings. Nothing requires them to differ or to match.
         */
        private String id;
        private int isFocus;
        /**
         * Has the same name as the field in LiveVoicePushVoBean, but it is a separate value per
         * member. Nothing here copies one into the other.
         */
        private int isRankingCloakingSet;
        private int isSealWord;
        private String memberId;
        private String nickname;
        /**
         * Also present in UserCommonVoBean. The two copies are stored independently, so a caller
         * that updates one must update the other if both are to agree.
         */
        private int nobilityRoleRank;
        private String pendantImageUrl;
        private int roomRole;
        private String signature;
        private int throbValue;
        /**
         * Null until setUserCommonVo is called. Readers must check for null before reaching its
         * fields.
         */
        private UserCommonVoBean userCommonVo;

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

        public int getCharmValue() {
            return charmValue;
        }

        public void setCharmValue(int charmValue) {
            this.charmValue = charmValue;
        }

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

        public String getFullPendantImageUrl() {
            return fullPendantImageUrl;
        }

        public void setFullPendantImageUrl(String fullPendantImageUrl) {
            this.fullPendantImageUrl = fullPendantImageUrl;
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

        public int getIsRankingCloakingSet() {
            return isRankingCloakingSet;
        }

        public void setIsRankingCloakingSet(int isRankingCloakingSet) {
            this.isRankingCloakingSet = isRankingCloakingSet;
        }

        public int getIsSealWord() {
            return isSealWord;
        }

        public void setIsSealWord(int isSealWord) {
            this.isSealWord = isSealWord;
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

        public int getNobilityRoleRank() {
            return nobilityRoleRank;
        }

        public void setNobilityRoleRank(int nobilityRoleRank) {
            this.nobilityRoleRank = nobilityRoleRank;
        }

        public String getPendantImageUrl() {
            return pendantImageUrl;
        }

        public void setPendantImageUrl(String pendantImageUrl) {
            this.pendantImageUrl = pendantImageUrl;
        }

        public int getRoomRole() {
            return roomRole;
        }

        public void setRoomRole(int roomRole) {
            this.roomRole = roomRole;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(int throbValue) {
            this.throbValue = throbValue;
        }

        /**
         * Returns the nested instance itself, so edits through it change this entry. The result
         * may be null.
         */
        public UserCommonVoBean getUserCommonVo() {
            return userCommonVo;
        }

        public void setUserCommonVo(UserCommonVoBean userCommonVo) {
            this.userCommonVo = userCommonVo;
        }

        /**
         * Nested two levels deep. From outside it is named
         * SpeechBean.LiveVoiceMemberVoListBean.UserCommonVoBean and can be created without either
         * enclosing instance.
         */
        public static class UserCommonVoBean {

            private int accountRoleRank;
            /**
             * Repeats age and gender from the enclosing entry. These are independent copies with
             * no syncing between them.
             */
            private int age;
            private int anchorRoleRank;
            /**
             * The head portrait now has three string forms in this type (full, plain and
             * original). None is derived from another here.
             */
            private String fullHeadPortraitUrl;
            private String fullNobilityIconUrl;
            private String fullPendantUrl;
            private String fullVehicleIconUrl;
            private int gender;
            /**
             * An unchecked int. No constants in this class say which values are expected.
             */
            private int guardType;
            private String headPortraitUrl;
            private String memberId;
            private String nobilityIconUrl;
            private int nobilityRoleRank;
            private String originalHeadPortraitUrl;
            private String pendantUrl;
            private String vehicleIconUrl;
            /**
             * vipRoleRank and vipState are separate ints. Nothing here enforces any relation
             * between them.
             */
            private int vipRoleRank;
            private int vipState;

            public int getAccountRoleRank() {
                return accountRoleRank;
            }

            public void setAccountRoleRank(int accountRoleRank) {
                this.accountRoleRank = accountRoleRank;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getAnchorRoleRank() {
                return anchorRoleRank;
            }

            public void setAnchorRoleRank(int anchorRoleRank) {
                this.anchorRoleRank = anchorRoleRank;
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

            public String getFullPendantUrl() {
                return fullPendantUrl;
            }

            public void setFullPendantUrl(String fullPendantUrl) {
                this.fullPendantUrl = fullPendantUrl;
            }

            public String getFullVehicleIconUrl() {
                return fullVehicleIconUrl;
            }

            public void setFullVehicleIconUrl(String fullVehicleIconUrl) {
                this.fullVehicleIconUrl = fullVehicleIconUrl;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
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

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getNobilityIconUrl() {
                return nobilityIconUrl;
            }

            public void setNobilityIconUrl(String nobilityIconUrl) {
                this.nobilityIconUrl = nobilityIconUrl;
            }

            public int getNobilityRoleRank() {
                return nobilityRoleRank;
            }

            public void setNobilityRoleRank(int nobilityRoleRank) {
                this.nobilityRoleRank = nobilityRoleRank;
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

            public String getVehicleIconUrl() {
                return vehicleIconUrl;
            }

            public void setVehicleIconUrl(String vehicleIconUrl) {
                this.vehicleIconUrl = vehicleIconUrl;
            }

            public int getVipRoleRank() {
                return vipRoleRank;
            }

            public void setVipRoleRank(int vipRoleRank) {
                this.vipRoleRank = vipRoleRank;
            }

            public int getVipState() {
                return vipState;
            }

            public void setVipState(int vipState) {
                this.vipState = vipState;
            }
        }
    }

    /**
     * Element type of lvsvList. The list keeps the order it was given. Nothing here sorts entries
     * by serialNumber or checks that seat numbers are unique.
     */
    public static class LvsvListBean {

        private String createMemberId;
        private String fullHeadPortraitUrl;
        private String headPortraitUrl;
        /**
         * Stored per seat entry. It is separate from the outer isOpenHeartBeatValue, and this
         * class never reads one to decide the other.
         */
        private int heartBeatValue;
        private String id;
        private int isFocus;
        /**
         * isSealSeat and isSealWord are independent int flags. The outer isSealWord and the member
         * entry's isSealWord are further separate copies.
         */
        private int isSealSeat;
        private int isSealWord;
        private String liveVoiceId;
        private String memberId;
        /**
         * Two nested holders of distinct types, each null until its setter is called. Either, both
         * or neither may be present.
         */
        private MessageMemberBean1Bean messageMemberBean1;
        private MessageMemberBean2Bean messageMemberBean2;
        private String nickname;
        private int roomRole;
        private String seatName;
        /**
         * A plain int with no bounds. Two entries may carry the same number, and an unset one
         * reads as 0.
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
         * Returns the stored holder or null. The result is typed MessageMemberBean1Bean, so it
         * cannot be used where MessageMemberBean2Bean is expected, even though the fields match.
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
         * Has the same four String fields as MessageMemberBean2Bean. They share no supertype
         * besides Object, so code handling both must be written for each type or convert between
         * them by hand.
         */
        public static class MessageMemberBean1Bean {

            /**
             * Kept as a plain String. Nothing parses or checks it here, so any text, including
             * empty or null, is stored and returned as is.
             */
            private String messageBean;
            private String receiverId;
            private String senderId;
            /**
             * A String rather than a Java enum, so any text is accepted. Callers that compare it
             * must match the exact characters, including case.
             */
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
         * A separate type from MessageMemberBean1Bean despite identical fields. Changing one
         * type's fields does not affect the other.
         */
        public static class MessageMemberBean2Bean {

            /**
             * Like its counterpart in MessageMemberBean1Bean, held as unparsed text with no
             * validation.
             */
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
             * The last setter of the seat message holder. Like all setters here, it assigns
             * directly, with no trimming, null check or event.
             */
            public void setTargetTypeEnum(String targetTypeEnum) {
                this.targetTypeEnum = targetTypeEnum;
            }
        }
    }
}
