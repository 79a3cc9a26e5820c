/*
 * Models the reply to joining a room: a status code and a message wrap a DataBean. The DataBean
 * holds the room's settings, its media push data, two message-member containers and a list of
 * LvsvListBean seat entries. Each class here is Serializable, so a whole reply and its nested
 * objects can go through Java serialization together. No method validates anything: an int never
 * set stays 0 and a reference never set stays null. Seat entries compare equal by id alone, which
 * decides how list lookups and hash-based sets treat them.
 */
package cardiac.live.com.chatroom.bean;

import cardiac.live.com.livecardiacandroid.bean.MediaPushBean;
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field here or in a nested class changes that value, and streams written by the older
 * shape then fail to deserialize with InvalidClassException.
 */
public class JoinRoomBean implements Serializable {

    /**
     * Primitive, so a status that was never set reads as 0 and cannot be told apart from a real 0.
     */
    private int statusCode;
    private String message;
    /**
     * Null until set, and nothing ties it to statusCode, so check it for null before reading room
     * details.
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
     * Details of the joined room. Serializing a DataBean also writes liveVoicePushVo, both
     * messageMemberBean fields, the lvsvList object and each of its elements. Each of these that
     * is non-null must itself be serializable, or writing throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private MediaPushBean liveVoicePushVo;

        /**
         * The room carries several separate string identifiers, id among them and searchRoomId
         * further down; the class never derives one from another or checks that they agree.
         */
        private String id;
        private String emchatRoomId;
        private String roomName;
        private String createMemberId;
        private String nickname;
        /**
         * Primitive int, so a popularity that was never supplied stays 0.
         */
        private int popularity;
        private String voiceClassifyName;
        private String coverImageUrl;
        private String headPortraitUrl;
        private String searchRoomId;
        private String backgroundImageUrl;
        private String welcomes;
        private String playMethod;
        private String qiniuRoomId;
        private String qiniuRoomToken;
        private int currentModel;
        private String voiceClassifyId;
        private String voiceLabelName;//直播标签名
        /**
         * The int flags hasNeedPassword, isFreeSeat, isOpenHeartBeatValue and isSealWord all list
         * 0 as one of their states. An unset flag therefore silently reads as that documented 0
         * state, not as unknown.
         */
        private int hasNeedPassword;//是否需要房间密码（1是，0否）
        /**
         * Null until set, which is distinct from an empty list, so check for null before
         * iterating.
         */
        private List<LvsvListBean> lvsvList;
        /**
         * Separate from the roomRole stored on each LvsvListBean; no code here keeps the two in
         * step.
         */
        private int roomRole;//角色标识 0:空 1:房主 2:管理员 3:麦序用户 4:观众
        private int isFreeSeat;//是否免费上麦 0是禁止  1是开启
        private int isOpenHeartBeatValue;//是否展示伪数据 0是公开 1是隐藏
        private int isSealWord;//是否全员禁言,0 否 1是 默认0
        /**
         * Not transient, so it is written out with the rest of DataBean whenever the object is
         * serialized.
         */
        private String customRoomPwd;//自定义设置的房间密码
        private int auditNum;//麦位的申请
        private String voiceSkinId;
        /**
         * messageMemberBean and messageMemberBean2 are independent slots of the same type; nothing
         * in this class copies one into the other or compares them.
         */
        private TransportRootContainerObj messageMemberBean;

        private TransportRootContainerObj messageMemberBean2;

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

        public String getVoiceLabelName() {
            return voiceLabelName;
        }

        public void setVoiceLabelName(String voiceLabelName) {
            this.voiceLabelName = voiceLabelName;
        }

        public MediaPushBean getLiveVoicePushVo() {
            return liveVoicePushVo;
        }

        public void setLiveVoicePushVo(MediaPushBean liveVoicePushVo) {
            this.liveVoicePushVo = liveVoicePushVo;
        }

        public String getCustomRoomPwd() {
            return customRoomPwd;
        }

        public void setCustomRoomPwd(String customRoomPwd) {
            this.customRoomPwd = customRoomPwd;
        }

        public int getAuditNum() {
            return auditNum;
        }

        public void setAuditNum(int auditNum) {
            this.auditNum = auditNum;
        }

        public int getIsSealWord() {
            return isSealWord;
        }

        public void setIsSealWord(int isSealWord) {
            this.isSealWord = isSealWord;
        }

        public String getVoiceSkinId() {
            return voiceSkinId;
        }

        public void setVoiceSkinId(String voiceSkinId) {
            this.voiceSkinId = voiceSkinId;
        }

        public int getHasNeedPassword() {
            return hasNeedPassword;
        }

        public void setHasNeedPassword(int hasNeedPassword) {
            this.hasNeedPassword = hasNeedPassword;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmchatRoomId() {
            return emchatRoomId;
        }

        public void setEmchatRoomId(String emchatRoomId) {
            this.emchatRoomId = emchatRoomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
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

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public String getVoiceClassifyName() {
            return voiceClassifyName;
        }

        public void setVoiceClassifyName(String voiceClassifyName) {
            this.voiceClassifyName = voiceClassifyName;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public String getSearchRoomId() {
            return searchRoomId;
        }

        public void setSearchRoomId(String searchRoomId) {
            this.searchRoomId = searchRoomId;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }

        public String getWelcomes() {
            return welcomes;
        }

        public void setWelcomes(String welcomes) {
            this.welcomes = welcomes;
        }

        public String getPlayMethod() {
            return playMethod;
        }

        public void setPlayMethod(String playMethod) {
            this.playMethod = playMethod;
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

        public int getCurrentModel() {
            return currentModel;
        }

        public void setCurrentModel(int currentModel) {
            this.currentModel = currentModel;
        }


        public int getIsFreeSeat() {
            return isFreeSeat;
        }

        public void setIsFreeSeat(int isFreeSeat) {
            this.isFreeSeat = isFreeSeat;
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

        public String getVoiceClassifyId() {
            return voiceClassifyId;
        }

        public void setVoiceClassifyId(String voiceClassifyId) {
            this.voiceClassifyId = voiceClassifyId;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's adds or removes change this
         * bean's seat list directly.
         */
        public List<LvsvListBean> getLvsvList() {
            return lvsvList;
        }

        /**
         * Keeps the caller's list reference as is, so later changes the caller makes to that list
         * are visible here.
         */
        public void setLvsvList(List<LvsvListBean> lvsvList) {
            this.lvsvList = lvsvList;
        }

        /**
         * One seat entry. Its identity is the id alone: equals and hashCode ignore every other
         * field, so two entries with the same id but different occupants or states count as the
         * same seat.
         */
        public static class LvsvListBean implements Serializable {
            private String id;
            private String liveVoiceId;
            private String seatName;
            private String memberId;
            private String nickname;
            private String headPortraitUrl;
            private int heartBeatValue;
            private int serialNumber;
            private int isSealSeat;
            private int isSealWord;
            /**
             * Per-seat role, kept apart from DataBean.roomRole.
             */
            private int roomRole;//角色标识 0:空 1:房主 2:管理员 3:麦序用户 4:观众
            private int isFocus;//是否关注 0 未 1是
            private String createMemberId;

            /**
             * Uses getClass rather than instanceof, so an instance of a subclass never equals a
             * plain LvsvListBean, even with the same id. Objects.equals treats two null ids as
             * equal, so two entries never given an id compare equal. Example: entries with id 7
             * and memberId a and b are equal, so list.remove(entryB) removes entryA if it comes
             * first.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                LvsvListBean that = (LvsvListBean) o;
                return Objects.equals(id, that.id);
            }

            /**
             * Hashes only id, to match equals. Objects.hash(id) computes 31 + id.hashCode(), so
             * the id "7" (hashCode 55) gives 86 and a null id gives 31.
             */
            @Override
            public int hashCode() {
                return Objects.hash(id);
            }

            public String getId() {
                return id;
            }

            /**
             * id drives equals and hashCode. Changing it while the entry sits in a HashSet or
             * serves as a HashMap key leaves it filed under the old hash, where contains and
             * remove no longer find it.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getLiveVoiceId() {
                return liveVoiceId;
            }

            public void setLiveVoiceId(String liveVoiceId) {
                this.liveVoiceId = liveVoiceId;
            }

            public String getSeatName() {
                return seatName;
            }

            public void setSeatName(String seatName) {
                this.seatName = seatName;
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

            public int getHeartBeatValue() {
                return heartBeatValue;
            }

            public void setHeartBeatValue(int heartBeatValue) {
                this.heartBeatValue = heartBeatValue;
            }

            public int getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(int serialNumber) {
                this.serialNumber = serialNumber;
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

            public String getCreateMemberId() {
                return createMemberId;
            }

            public void setCreateMemberId(String createMemberId) {
                this.createMemberId = createMemberId;
            }
        }
    }
}
