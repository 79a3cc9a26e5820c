/*
 * Models a page of short videos and the per-video rows inside it. The outer class holds the status
 * code and message beside data, data holds the list, and each ListBean carries a video's ids,
 * author, text, cover and video addresses, size, heat and prices. ListBean also supplies its own
 * identity through getCustomId, which returns the video id.
 */
package cardiac.live.com.shortvideo.bean;

import cardiac.live.com.livecardiacandroid.bean.UniqueInterface;
import java.util.List;

/**
 * A page of short videos: {statusCode, message, data: {list}}. A ListBean also travels as JSON in the
 * extra "video_list" of /shortvideo/detail.
 */
public class ShortVideoBean {
    /**
     * The bean stores statusCode and message as given; no method here checks them, so callers
     * decide whether data is usable.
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

    public static class DataBean {
        /**
         * list is null until setList runs, so a missing list and an empty page are different
         * states for callers.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One video of a list; the detail screen loads the rest (counters, author, music) by its id.
         */
        public static class ListBean implements UniqueInterface {
            /**
             * dynamicVideoId is also the value getCustomId returns, so it has to be set for the
             * row to have an identity.
             */
            private String dynamicVideoId;
            private String dynamicVideoClassifyId;
            private String memberId;
            private String memberMaleGodId;
            private String nickname;
            private String headPortraitUrl;
            private String content;
            private String firstPageUrl;
            private String videoUrl;
            /**
             * The two sides let a caller size the cover before the picture loads: a width of 720
             * and a length of 1280 give a length-to-width ratio of about 1.78. Both stay 0 if the
             * reply lacks them, and dividing by a 0 width would fail.
             */
            private int pictureWidth;
            private int pictureLength;
            private int heatNum;
            /**
             * Both prices arrive as strings, so they have to be parsed before they are compared or
             * added; "12" and "12.0" are different strings.
             */
            private String videoPrice;
            private String voicePrice;

            public String getDynamicVideoId() {
                return dynamicVideoId;
            }

            public void setDynamicVideoId(String dynamicVideoId) {
                this.dynamicVideoId = dynamicVideoId;
            }

            public String getDynamicVideoClassifyId() {
                return dynamicVideoClassifyId;
            }

            public void setDynamicVideoClassifyId(String dynamicVideoClassifyId) {
                this.dynamicVideoClassifyId = dynamicVideoClassifyId;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberMaleGodId() {
                return memberMaleGodId;
            }

            public void setMemberMaleGodId(String memberMaleGodId) {
                this.memberMaleGodId = memberMaleGodId;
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

            public int getPictureWidth() {
                return pictureWidth;
            }

            public void setPictureWidth(int pictureWidth) {
                this.pictureWidth = pictureWidth;
            }

            public int getPictureLength() {
                return pictureLength;
            }

            public void setPictureLength(int pictureLength) {
                this.pictureLength = pictureLength;
            }

            public int getHeatNum() {
                return heatNum;
            }

            public void setHeatNum(int heatNum) {
                this.heatNum = heatNum;
            }

            public String getVideoPrice() {
                return videoPrice;
            }

            public void setVideoPrice(String videoPrice) {
                this.videoPrice = videoPrice;
            }

            public String getVoicePrice() {
                return voicePrice;
            }

            public void setVoicePrice(String voicePrice) {
                this.voicePrice = voicePrice;
            }

            /**
             * getCustomId reports dynamicVideoId as the unique key that UniqueInterface asks for;
             * a row with a null dynamicVideoId gives a null key.
             */
            @Override
            public String getCustomId() {
                return dynamicVideoId;
            }
        }
    }
}
