/*
 * Models a list of short video entries inside an outer object that also carries statusCode and
 * message. The outer class holds one DataBean, the DataBean holds a list of PersonShortVideoItem,
 * and each item keeps a video's data, a member's profile and one commenter's profile side by side
 * as flat fields. Reaching an item takes two nullable steps, getData and then getList, before
 * indexing. No method computes or checks anything: every getter returns its field as stored and
 * every setter replaces it.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

public class PersonShortVideoBean {
    /**
     * Stays null until setData is called, so a caller needs a null check before calling getList on
     * the result.
     */
    private DataBean data;
    private int statusCode;
    private String message;

    public DataBean getData() {
        return data;
    }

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The getter returns the stored list itself, so adding or removing through it changes this
         * DataBean; the list is null if setList was never called.
         */
        private List<PersonShortVideoItem> list;

        public List<PersonShortVideoItem> getList() {
            return list;
        }

        public void setList(List<PersonShortVideoItem> list) {
            this.list = list;
        }

        /**
         * Each instance mixes three groups of fields: the video's own data (ids, URLs, counts,
         * picture size, state), a member's profile (memberId, nickname, gender, age,
         * headPortraitUrl, accountNumber) and a commenter's profile under the commentMember
         * prefix.
         */
        public static class PersonShortVideoItem {
            /**
             * The commentId and commentMember fields describe one comment's author, apart from the
             * member fields further down. Reading gender or age where commentMemberGender or
             * commentMemberAge is meant gives the other member's values.
             */
            private String commentId;
            private int commentMemberAge;
            private int commentMemberGender;
            private String commentMemberHeadPortraitUrl;
            private String commentMemberId;
            private String commentMemberNickName;
            /**
             * Stored separately from the comments text; nothing here keeps commentNum in step with
             * comments, so a caller must set each one.
             */
            private int commentNum;
            private String comments;
            private String content;
            /**
             * Kept as a raw String and never parsed here, so any formatting, ordering or date
             * comparison is left to the caller.
             */
            private String createDate;
            private String dynamicVideoClassifyId;
            private String dynamicVideoClassifyName;
            private String dynamicVideoId;
            private String firstPageUrl;
            private int gender;
            /**
             * hasLike and isFocus, like lookLimited below, are ints rather than booleans, so any
             * integer that is set comes back unchanged, and a field never set reads 0.
             */
            private int hasLike;
            private String headPortraitUrl;
            /**
             * heatNum, likeNum, commentNum and transpond are independent ints; no method here
             * derives one from another or updates them together.
             */
            private int heatNum;
            private int isFocus;
            private int likeNum;
            private int lookLimited;
            private String memberId;
            private String musicBasicId;
            private String nickname;
            /**
             * Stored as given, with no ratio or default computed. A caller that derives an aspect
             * ratio, for example 1280 / 720 ≈ 1.78, must handle a width that was never set and
             * reads 0.
             */
            private int pictureLength;
            private int pictureWidth;
            private int state;
            private int transpond;
            /**
             * Kept apart from firstPageUrl as its own string; either one may be null when its
             * setter was never called.
             */
            private String videoUrl;
            /**
             * An age that was never set reads 0, as every other int field here does, and a caller
             * cannot tell it apart from an age actually set to 0.
             */
            private int age;
            private String accountNumber;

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


            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public int getCommentMemberAge() {
                return commentMemberAge;
            }

            public void setCommentMemberAge(int commentMemberAge) {
                this.commentMemberAge = commentMemberAge;
            }

            public int getCommentMemberGender() {
                return commentMemberGender;
            }

            public void setCommentMemberGender(int commentMemberGender) {
                this.commentMemberGender = commentMemberGender;
            }

            public String getCommentMemberHeadPortraitUrl() {
                return commentMemberHeadPortraitUrl;
            }

            public void setCommentMemberHeadPortraitUrl(String commentMemberHeadPortraitUrl) {
                this.commentMemberHeadPortraitUrl = commentMemberHeadPortraitUrl;
            }

            public String getCommentMemberId() {
                return commentMemberId;
            }

            public void setCommentMemberId(String commentMemberId) {
                this.commentMemberId = commentMemberId;
            }

            public String getCommentMemberNickName() {
                return commentMemberNickName;
            }

            public void setCommentMemberNickName(String commentMemberNickName) {
                this.commentMemberNickName = commentMemberNickName;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getDynamicVideoClassifyId() {
                return dynamicVideoClassifyId;
            }

            public void setDynamicVideoClassifyId(String dynamicVideoClassifyId) {
                this.dynamicVideoClassifyId = dynamicVideoClassifyId;
            }

            public String getDynamicVideoClassifyName() {
                return dynamicVideoClassifyName;
            }

            public void setDynamicVideoClassifyName(String dynamicVideoClassifyName) {
                this.dynamicVideoClassifyName = dynamicVideoClassifyName;
            }

            public String getDynamicVideoId() {
                return dynamicVideoId;
            }

            public void setDynamicVideoId(String dynamicVideoId) {
                this.dynamicVideoId = dynamicVideoId;
            }

            public String getFirstPageUrl() {
                return firstPageUrl;
            }

            public void setFirstPageUrl(String firstPageUrl) {
                this.firstPageUrl = firstPageUrl;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getHasLike() {
                return hasLike;
            }

            public void setHasLike(int hasLike) {
                this.hasLike = hasLike;
            }

            public String getHeadPortraitUrl() {
                return headPortraitUrl;
            }

            public void setHeadPortraitUrl(String headPortraitUrl) {
                this.headPortraitUrl = headPortraitUrl;
            }

            public int getHeatNum() {
                return heatNum;
            }

            public void setHeatNum(int heatNum) {
                this.heatNum = heatNum;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getLookLimited() {
                return lookLimited;
            }

            public void setLookLimited(int lookLimited) {
                this.lookLimited = lookLimited;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMusicBasicId() {
                return musicBasicId;
            }

            public void setMusicBasicId(String musicBasicId) {
                this.musicBasicId = musicBasicId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getPictureLength() {
                return pictureLength;
            }

            public void setPictureLength(int pictureLength) {
                this.pictureLength = pictureLength;
            }

            public int getPictureWidth() {
                return pictureWidth;
            }

            public void setPictureWidth(int pictureWidth) {
                this.pictureWidth = pictureWidth;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getTranspond() {
                return transpond;
            }

            public void setTranspond(int transpond) {
                this.transpond = transpond;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
