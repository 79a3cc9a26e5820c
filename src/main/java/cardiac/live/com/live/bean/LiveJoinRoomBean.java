/*
 * Models the room payload returned by startLive, joinRoom, refreshLiveRoom, getRoomTitleInfo and
 * refreshLiveRoomInfoFixedTime: a status code and message wrapping a large DataBean with identity,
 * stream, chat, PK and member-list fields. All five endpoints share this one class, so a given
 * response may fill only some fields. The rest keep their Java defaults: null for objects, Integer
 * and BigDecimal, 0 for int, and true for the two boolean flags that have initializers. Accessors
 * only read and write fields; nothing is validated or copied.
 */
package cardiac.live.com.live.bean;

import cardiac.live.com.livecardiacandroid.bean.MediaPushBean;
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj;

import java.math.BigDecimal;
import java.util.List;

/**
 * Outer envelope with the same shape as LiveHistoryBean: statusCode and message sit beside data.
 * getData() is null until set, so callers check it before touching room fields.
 */
public class LiveJoinRoomBean {


    private DataBean data;
    private String message;
    private int statusCode;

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
     * Room data for one response. Ids and URLs are Strings, and flags such as isCompetition and
     * isNeedPassword are ints that read 0 when unset. Only isOnline and competitionResult are
     * boxed Integers that can be null.
     */
    public static class DataBean {

        private String accountNumber;
        private String createMemberId;
        private String customRoomPwd;
        private String emchatRoomId;
        private String fullAndroidPkBeginUrl;
        private String fullCoverImageUrl;
        private String fullHeadPortraitUrl;
        private int hotRank;
        private String id;
        /**
         * The three throb values are BigDecimal rather than int, so they stay null when absent and
         * keep their decimal scale. Compare them with compareTo, since equals treats 2.0 and 2.00
         * as different values.
         */
        private BigDecimal inviterThrobValue;
        private int isCompetition;
        private int isFocus;
        private int isGuard;
        private int isNeedPassword;
        /**
         * Boxed Integer, unlike the other flags, so null means the value was never supplied.
         * Unboxing it, as in int x = getIsOnline(), throws NullPointerException in that case.
         */
        private Integer isOnline;
        private int isOpenHeartBeatValue;
        private int isSealWord;
        /**
         * Competition id string. The PK calls in LiveApi such as receivePk and finishPkNormal take
         * a parameter of this same name as their {id} path value, and a null there fails when the
         * request is built.
         */
        private String liveVideoCompetitionId;
        private String mixStreamId;
        private String nickname;
        private int pkRoomRole;
        private String pullStreamUrl;
        private String qiniuRoomId;
        private String qiniuRoomToken;
        private BigDecimal receiverThrobValue;
        private int roomMemberTotalNum;
        private String roomNotice;
        private String roomNumber;
        private int roomRole;
        /**
         * An int of the same type updateRoomTitleInfo sends under the same query name; the bean
         * does not check its range.
         */
        private int sendWordAuthority;
        private String streamId;
        private BigDecimal throbValue;
        private String videoClassifyId;
        private String videoClassifyName;

        /**
         * The initializer runs in the constructor, so a newly built bean has this flag on. It
         * changes only through setOpenBeauty or when the field itself is written.
         */
        private boolean isOpenBeauty = true; // 是否打开美颜功能


        /**
         * Both lists are stored and returned by reference, with no copy and no empty default. They
         * are null until set, and any change made through a returned list is seen by every holder
         * of this bean.
         */
        private List<LiveMemberOfSeats> liveVideoMemberVoList;
        private List<LiveSeatInfo> liveVideoSeatVoList;
        private TransportRootContainerObj messageMemberBean;
        private MediaPushBean liveVideoPushVo;
        /**
         * Defaults to true like isOpenBeauty, so a bean whose response never set it reports
         * vertical.
         */
        private boolean isVertical = true;


        /**
         * auditNum and guardTotalNum are int counts that read 0 when never set, so 0 cannot tell
         * "none" apart from "not sent".
         */
        private int auditNum;

        private int currentModel;

        /**
         * Boxed like isOnline: null until supplied, and unboxing a null value throws
         * NullPointerException.
         */
        private Integer competitionResult;

        private int guardTotalNum;


        public TransportRootContainerObj getMessageMemberBean() {
            return messageMemberBean;
        }

        public void setMessageMemberBean(TransportRootContainerObj messageMemberBean) {
            this.messageMemberBean = messageMemberBean;
        }

        public String getFullAndroidPkBeginUrl() {
            return fullAndroidPkBeginUrl;
        }

        public void setFullAndroidPkBeginUrl(String fullAndroidPkBeginUrl) {
            this.fullAndroidPkBeginUrl = fullAndroidPkBeginUrl;
        }

        public Integer getCompetitionResult() {
            return competitionResult;
        }

        public void setCompetitionResult(Integer competitionResult) {
            this.competitionResult = competitionResult;
        }

        public int getGuardTotalNum() {
            return guardTotalNum;
        }

        public void setGuardTotalNum(int guardTotalNum) {
            this.guardTotalNum = guardTotalNum;
        }




        /**
         * Declared among the accessors rather than with the other fields. It is an int taken as
         * is, the same type startPk sends as competitionTime, with no unit conversion in this
         * class.
         */
        private int competitionTime;

        public String getMixStreamId() {
            return mixStreamId;
        }

        public void setMixStreamId(String mixStreamId) {
            this.mixStreamId = mixStreamId;
        }

        public String getQiniuRoomId() {
            return qiniuRoomId;
        }

        public void setQiniuRoomId(String qiniuRoomId) {
            this.qiniuRoomId = qiniuRoomId;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public MediaPushBean getLiveVideoPushVo() {
            return liveVideoPushVo;
        }

        public void setLiveVideoPushVo(MediaPushBean liveVideoPushVo) {
            this.liveVideoPushVo = liveVideoPushVo;
        }

        public String getCustomRoomPwd() {
            return customRoomPwd;
        }

        public void setCustomRoomPwd(String customRoomPwd) {
            this.customRoomPwd = customRoomPwd;
        }

        public Integer getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(Integer isOnline) {
            this.isOnline = isOnline;
        }

        public int getPkRoomRole() {
            return pkRoomRole;
        }

        public void setPkRoomRole(int pkRoomRole) {
            this.pkRoomRole = pkRoomRole;
        }

        public int getCompetitionTime() {
            return competitionTime;
        }





        public void setCompetitionTime(int competitionTime) {
            this.competitionTime = competitionTime;
        }

        /**
         * setThrobValue sits apart from getThrobValue further down; both use the same BigDecimal
         * field, which is stored exactly as given.
         */
        public void setThrobValue(BigDecimal throbValue) {
            this.throbValue = throbValue;
        }

        public BigDecimal getInviterThrobValue() {
            return inviterThrobValue;
        }

        public void setInviterThrobValue(BigDecimal inviterThrobValue) {
            this.inviterThrobValue = inviterThrobValue;
        }

        public void setReceiverThrobValue(BigDecimal receiverThrobValue) {
            this.receiverThrobValue = receiverThrobValue;
        }

        public String getLiveVideoCompetitionId() {
            return liveVideoCompetitionId;
        }

        public void setLiveVideoCompetitionId(String liveVideoCompetitionId) {
            this.liveVideoCompetitionId = liveVideoCompetitionId;
        }

        public BigDecimal getReceiverThrobValue() {
            return receiverThrobValue;
        }

        public String getPullStreamUrl() {
            return pullStreamUrl;
        }

        public void setPullStreamUrl(String pullStreamUrl) {
            this.pullStreamUrl = pullStreamUrl;
        }

        public String getRoomNotice() {
            return roomNotice;
        }

        public void setRoomNotice(String roomNotice) {
            this.roomNotice = roomNotice;
        }

        public int getSendWordAuthority() {
            return sendWordAuthority;
        }

        public void setSendWordAuthority(int sendWordAuthority) {
            this.sendWordAuthority = sendWordAuthority;
        }

        public int getAuditNum() {
            return auditNum;
        }

        public void setAuditNum(int auditNum) {
            this.auditNum = auditNum;
        }

        public boolean isVertical() {
            return isVertical;
        }
        /**
         * isVertical() and getVertical() both return the same field, so any change to one accessor
         * must be mirrored in the other to keep them identical.
         */
        public boolean getVertical() { return isVertical; } // Kotlin callers write `vertical = ...`

        public void setVertical(boolean vertical) {
            isVertical = vertical;
        }

        public boolean isOpenBeauty() {
            return isOpenBeauty;
        }
        /**
         * Same pairing as getVertical: isOpenBeauty() and getOpenBeauty() read one field, so they
         * cannot disagree unless one is edited alone.
         */
        public boolean getOpenBeauty() { return isOpenBeauty; } // Kotlin callers write `openBeauty = ...`

        public void setOpenBeauty(boolean openBeauty) {
            isOpenBeauty = openBeauty;
        }

        public int getIsGuard() {
            return isGuard;
        }

        public void setIsGuard(int isGuard) {
            this.isGuard = isGuard;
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



        /**
         * Declared here, apart from the other fields; placement has no effect on how it is read or
         * written.
         */
        private String roomName;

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

        /**
         * Returns the token as delivered with this payload. refreshRoomToken in LiveApi returns a
         * separate RefreshLiveRoomToken, and nothing in this class copies a refreshed value into
         * this field.
         */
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

        public int getIsNeedPassword() {
            return isNeedPassword;
        }

        public void setIsNeedPassword(int isNeedPassword) {
            this.isNeedPassword = isNeedPassword;
        }

        public int getRoomMemberTotalNum() {
            return roomMemberTotalNum;
        }

        public void setRoomMemberTotalNum(int roomMemberTotalNum) {
            this.roomMemberTotalNum = roomMemberTotalNum;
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

        public BigDecimal getThrobValue() {
            return throbValue;
        }

        /**
         * Returns the stored list itself, so sorting or removing entries from the result changes
         * this bean's data as well.
         */
        public List<LiveSeatInfo> getLiveVideoSeatVoList() {
            return liveVideoSeatVoList;
        }

        public void setLiveVideoSeatVoList(List<LiveSeatInfo> liveVideoSeatVoList) {
            this.liveVideoSeatVoList = liveVideoSeatVoList;
        }

        public List<LiveMemberOfSeats> getLiveVideoMemberVoList() {
            return liveVideoMemberVoList;
        }

        public void setLiveVideoMemberVoList(List<LiveMemberOfSeats> liveVideoMemberVoList) {
            this.liveVideoMemberVoList = liveVideoMemberVoList;
        }



    }
}
