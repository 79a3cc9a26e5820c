/*
 * Describes one PK competition between an inviter side and a receiver side, each with a room token
 * and a total. It also holds the competition id, stream URLs, timing and punishment settings, the
 * result, and the animation URLs for the start and the outcome. It is only a data holder: nothing
 * here computes a winner or a time left, so every value is exactly what was set.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * Unlike TransportMicroObj and TransportMsgRootObj, this class does not implement Serializable, so
 * ObjectOutputStream cannot write it.
 */
public class TransportPkBean {
    /**
     * The animation URLs come in iOS and Android pairs for winner, loser, peace and PK begin. Each
     * platform's field is set and read on its own, and none falls back to its counterpart.
     */
    private String fullIosWinnerAnimationUrl;
    private String fullIosLoserAnimationUrl;
    private String fullIosPeaceAnimationUrl;
    private String fullIosPkBeginUrl;
    private String fullAndroidPkBeginUrl;


    /**
     * Besides this field, only the inviter's live video id is stored. A caller can test
     * winLiveVideoId against inviterLiveVideoId but has no receiver id here to compare with.
     */
    private String winLiveVideoId;
    /**
     * There is one room token per side; this class does not decide which one a caller should use.
     */
    private String inviterRoomToken;

    private String receiverRoomToken;
    private String pullStreamUrl;
    private String liveVideoCompetitionId;
    /**
     * The two totals are independent ints. Setting inviterTotalThrob to 120 and receiverTotalThrob
     * to 80 leaves competitionResult and winLiveVideoId unchanged, because nothing here derives a
     * result from the totals.
     */
    private int inviterTotalThrob;
    private int receiverTotalThrob;
    /**
     * competitionTime is a String while punishmentTime is an int, so the two cannot be compared or
     * added until the caller parses competitionTime.
     */
    private String competitionTime;
    private String punishmentModel;

    //时间差
    private int punishmentTime;
    /**
     * An int status rather than a boolean. Like pkRoomRole and competitionResult, it reads as 0
     * when never set, and this class gives no meaning to any value.
     */
    private int showPKResultStatus;
    private String inviterLiveVideoId;

    private int pkRoomRole;

    private int competitionResult;

    private String fullCoverImageUrl;

    private String fullAndroidWinnerAnimationUrl;

    private String fullAndroidLoserAnimationUrl;

    private String fullAndroidPeaceAnimationUrl;

    /**
     * streamId and pullStreamUrl are separate strings; nothing here builds one from the other.
     */
    private String streamId;

    public String getFullIosWinnerAnimationUrl() {
        return fullIosWinnerAnimationUrl;
    }

    public void setFullIosWinnerAnimationUrl(String fullIosWinnerAnimationUrl) {
        this.fullIosWinnerAnimationUrl = fullIosWinnerAnimationUrl;
    }

    public String getFullIosLoserAnimationUrl() {
        return fullIosLoserAnimationUrl;
    }

    public void setFullIosLoserAnimationUrl(String fullIosLoserAnimationUrl) {
        this.fullIosLoserAnimationUrl = fullIosLoserAnimationUrl;
    }

    public String getFullIosPeaceAnimationUrl() {
        return fullIosPeaceAnimationUrl;
    }

    public void setFullIosPeaceAnimationUrl(String fullIosPeaceAnimationUrl) {
        this.fullIosPeaceAnimationUrl = fullIosPeaceAnimationUrl;
    }

    public String getFullIosPkBeginUrl() {
        return fullIosPkBeginUrl;
    }

    public void setFullIosPkBeginUrl(String fullIosPkBeginUrl) {
        this.fullIosPkBeginUrl = fullIosPkBeginUrl;
    }

    public String getFullAndroidPkBeginUrl() {
        return fullAndroidPkBeginUrl;
    }

    public void setFullAndroidPkBeginUrl(String fullAndroidPkBeginUrl) {
        this.fullAndroidPkBeginUrl = fullAndroidPkBeginUrl;
    }

    public String getFullCoverImageUrl() {
        return fullCoverImageUrl;
    }

    public void setFullCoverImageUrl(String fullCoverImageUrl) {
        this.fullCoverImageUrl = fullCoverImageUrl;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public int getShowPKResultStatus() {
        return showPKResultStatus;
    }

    public void setShowPKResultStatus(int showPKResultStatus) {
        this.showPKResultStatus = showPKResultStatus;
    }

    public String getFullAndroidWinnerAnimationUrl() {
        return fullAndroidWinnerAnimationUrl;
    }

    public void setFullAndroidWinnerAnimationUrl(String fullAndroidWinnerAnimationUrl) {
        this.fullAndroidWinnerAnimationUrl = fullAndroidWinnerAnimationUrl;
    }

    public String getFullAndroidLoserAnimationUrl() {
        return fullAndroidLoserAnimationUrl;
    }

    public void setFullAndroidLoserAnimationUrl(String fullAndroidLoserAnimationUrl) {
        this.fullAndroidLoserAnimationUrl = fullAndroidLoserAnimationUrl;
    }

    public String getFullAndroidPeaceAnimationUrl() {
        return fullAndroidPeaceAnimationUrl;
    }

    public void setFullAndroidPeaceAnimationUrl(String fullAndroidPeaceAnimationUrl) {
        this.fullAndroidPeaceAnimationUrl = fullAndroidPeaceAnimationUrl;
    }

    public String getInviterLiveVideoId() {
        return inviterLiveVideoId;
    }

    public void setInviterLiveVideoId(String inviterLiveVideoId) {
        this.inviterLiveVideoId = inviterLiveVideoId;
    }

    public int getInviterTotalThrob() {
        return inviterTotalThrob;
    }

    public void setInviterTotalThrob(int inviterTotalThrob) {
        this.inviterTotalThrob = inviterTotalThrob;
    }

    public int getReceiverTotalThrob() {
        return receiverTotalThrob;
    }

    public void setReceiverTotalThrob(int receiverTotalThrob) {
        this.receiverTotalThrob = receiverTotalThrob;
    }

    public int getCompetitionResult() {
        return competitionResult;
    }

    public void setCompetitionResult(int competitionResult) {
        this.competitionResult = competitionResult;
    }

    public int getPunishmentTime() {
        return punishmentTime;
    }

    public void setPunishmentTime(int punishmentTime) {
        this.punishmentTime = punishmentTime;
    }

    public String getReceiverRoomToken() {
        return receiverRoomToken;
    }

    public void setReceiverRoomToken(String receiverRoomToken) {
        this.receiverRoomToken = receiverRoomToken;
    }

    public int getPkRoomRole() {
        return pkRoomRole;
    }

    public void setPkRoomRole(int pkRoomRole) {
        this.pkRoomRole = pkRoomRole;
    }

    public String getCompetitionTime() {
        return competitionTime;
    }

    public void setCompetitionTime(String competitionTime) {
        this.competitionTime = competitionTime;
    }

    public String getInviterRoomToken() {
        return inviterRoomToken;
    }

    public void setInviterRoomToken(String inviterRoomToken) {
        this.inviterRoomToken = inviterRoomToken;
    }

    public String getLiveVideoCompetitionId() {
        return liveVideoCompetitionId;
    }

    public void setLiveVideoCompetitionId(String liveVideoCompetitionId) {
        this.liveVideoCompetitionId = liveVideoCompetitionId;
    }

    public String getPullStreamUrl() {
        return pullStreamUrl;
    }

    public void setPullStreamUrl(String pullStreamUrl) {
        this.pullStreamUrl = pullStreamUrl;
    }

    public String getPunishmentModel() {
        return punishmentModel;
    }

    public void setPunishmentModel(String punishmentModel) {
        this.punishmentModel = punishmentModel;
    }


    public String getWinLiveVideoId() {
        return winLiveVideoId;
    }

    public void setWinLiveVideoId(String winLiveVideoId) {
        this.winLiveVideoId = winLiveVideoId;
    }
}
