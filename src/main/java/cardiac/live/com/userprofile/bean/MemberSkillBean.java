/*
 * Keeps a member's skill list. Each entry has a name, an icon, a voice sample URL and its length,
 * a presentation text, pricing ints and an order count. One entry field, isPlaying, is a plain
 * flag that starts false and changes only through setPlaying. Playback state kept there lasts only
 * as long as the entry object. Getters return stored values and references unchanged, and no field
 * is computed from another.
 */
package cardiac.live.com.userprofile.bean;

import java.util.List;

/**
 * A member's attested skills: {statusCode, message, data: [..]}.
 */
public class MemberSkillBean {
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
        private String detailsName;
        private String fullDetailsIconUrl;
        private String fullVoiceAttestationUrl;
        /**
         * A whole number, so any fraction of a second is not held; 0 is also the value when none
         * was set.
         */
        private int voiceAttestationSecond;
        private String presentation;
        /**
         * price, units and quantity are separate ints. Nothing here multiplies or checks them, so
         * any total shown to a user has to be worked out by the caller.
         */
        private int price;
        private int units;
        private int quantity;
        /**
         * An int count, so a member with no orders and one whose count was never set both read 0.
         */
        private int totalOrderNum;
        /**
         * Starts false and is written only through setPlaying. Several entries can hold true at
         * once, since nothing here clears the others.
         */
        private boolean isPlaying;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDetailsName() {
            return detailsName;
        }

        public void setDetailsName(String detailsName) {
            this.detailsName = detailsName;
        }

        public String getFullDetailsIconUrl() {
            return fullDetailsIconUrl;
        }

        public void setFullDetailsIconUrl(String fullDetailsIconUrl) {
            this.fullDetailsIconUrl = fullDetailsIconUrl;
        }

        public String getFullVoiceAttestationUrl() {
            return fullVoiceAttestationUrl;
        }

        public void setFullVoiceAttestationUrl(String fullVoiceAttestationUrl) {
            this.fullVoiceAttestationUrl = fullVoiceAttestationUrl;
        }

        public int getVoiceAttestationSecond() {
            return voiceAttestationSecond;
        }

        public void setVoiceAttestationSecond(int voiceAttestationSecond) {
            this.voiceAttestationSecond = voiceAttestationSecond;
        }

        public String getPresentation() {
            return presentation;
        }

        public void setPresentation(String presentation) {
            this.presentation = presentation;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getTotalOrderNum() {
            return totalOrderNum;
        }

        public void setTotalOrderNum(int totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean isPlaying) {
            this.isPlaying = isPlaying;
        }
    }
}
