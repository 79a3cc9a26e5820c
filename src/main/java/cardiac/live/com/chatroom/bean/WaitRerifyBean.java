/*
 * Holds a response envelope whose data is a list of waiting members. Each DataBean carries an id,
 * the member's id, nickname and avatar URL, a contribution value and a serial number. Getters and
 * setters copy nothing and check nothing.
 */
package cardiac.live.com.chatroom.bean;

import java.util.List;

/**
 * Members waiting for the room owner to approve their mic request.
 */
public class WaitRerifyBean {
    private int statusCode;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {
        private String id;
        private String memberId;
        private String nickname;
        private String headPortraitUrl;
        /**
         * A primitive int, so it reads 0 when no value was ever set.
         */
        private int contributeValue;
        /**
         * An Integer, unlike contributeValue, so it can be null; unboxing a null getSerialNumber()
         * into an int throws a NullPointerException, so callers must check it first.
         */
        private Integer serialNumber;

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

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public int getContributeValue() {
            return contributeValue;
        }

        public void setContributeValue(int contributeValue) {
            this.contributeValue = contributeValue;
        }

        public Integer getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(Integer serialNumber) {
            this.serialNumber = serialNumber;
        }

    }
}
