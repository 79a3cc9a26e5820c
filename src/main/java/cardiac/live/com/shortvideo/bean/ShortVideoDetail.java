/*
 * Carries the full record of one short video: an envelope of statusCode and message around a
 * DataBean. Besides the fields a list row has, the DataBean holds the author's account, the music,
 * the follow and like flags, the counters and the latest comment. Every field is a plain value
 * with a getter and a setter, and no method reads another field, so the bean itself keeps nothing
 * in step.
 */
package cardiac.live.com.shortvideo.bean;

/**
 * One short video in full: {statusCode, message, data}.
 */
public class ShortVideoDetail {
    /**
     * No method here reads statusCode, so whether data holds a usable video is left to the caller.
     */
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

    /**
     * isFocus: 1 following the author, 2 not; hasLike: 1 liked, 2 not. commentMemberNickName and comments
     * are the latest comment.
     */
    public static class DataBean {
        private String dynamicVideoId;
        private String memberId;
        private String accountNumber;
        private String nickname;
        private String headPortraitUrl;
        private String content;
        private String firstPageUrl;
        private String videoUrl;
        /**
         * musicName and fullMusicPictureUrl describe the video's music; both are plain strings and
         * stay null until set.
         */
        private String musicName;
        private String fullMusicPictureUrl;
        /**
         * An unset isFocus or hasLike stays 0, which is neither of the two documented values, so a
         * test for 1 and a test for 2 can both be false for the same record.
         */
        private int isFocus;
        private int hasLike;
        /**
         * Counters are plain ints changed one setter at a time. If a like is toggled, the caller
         * has to update both hasLike and likeNum, because setting one never changes the other.
         */
        private int likeNum;
        private int commentNum;
        private int heatNum;
        private int throbValue;
        /**
         * The latest comment is stored flat as two strings, not as a comment object, so it carries
         * no id and no time.
         */
        private String commentMemberNickName;
        private String comments;

        public String getDynamicVideoId() {
            return dynamicVideoId;
        }

        public void setDynamicVideoId(String dynamicVideoId) {
            this.dynamicVideoId = dynamicVideoId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFirstPageUrl() {
            return firstPageUrl;
        }

        public void setFirstPageUrl(String firstPageUrl) {
            this.firstPageUrl = firstPageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getMusicName() {
            return musicName;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public String getFullMusicPictureUrl() {
            return fullMusicPictureUrl;
        }

        public void setFullMusicPictureUrl(String fullMusicPictureUrl) {
            this.fullMusicPictureUrl = fullMusicPictureUrl;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getHasLike() {
            return hasLike;
        }

        public void setHasLike(int hasLike) {
            this.hasLike = hasLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getHeatNum() {
            return heatNum;
        }

        public void setHeatNum(int heatNum) {
            this.heatNum = heatNum;
        }

        public int getThrobValue() {
            return throbValue;
        }

        public void setThrobValue(int throbValue) {
            this.throbValue = throbValue;
        }

        public String getCommentMemberNickName() {
            return commentMemberNickName;
        }

        public void setCommentMemberNickName(String commentMemberNickName) {
            this.commentMemberNickName = commentMemberNickName;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }
    }
}
