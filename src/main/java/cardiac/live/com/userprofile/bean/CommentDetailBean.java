/*
 * Carries the reply for one order's evaluation: the envelope of statusCode and message, and a
 * DataBean with the skill member's id, nickname and avatar address, the comment text, the star
 * rating, and the order's price and quantities. Every field is a stored value with a getter and a
 * setter, and no method derives one from another.
 */
package cardiac.live.com.userprofile.bean;

/**
 * The evaluation of one order: {statusCode, message, data}.
 */
public class CommentDetailBean {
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
        private String skillMemberId;
        private String skillMemberNickname;
        private String headPortraitUrl;
        private String comments;
        /**
         * starNum is a float, so half stars such as 4.5 survive; an int would cut that to 4.
         */
        private float starNum;
        /**
         * price holds whole numbers only, so a fractional amount would not fit in this field.
         */
        private int price;
        /**
         * quantity, units and unitQuantity are three separate ints. The bean computes no total
         * from them or from price, so any such sum is the caller's to make.
         */
        private int quantity;
        private int units;
        private int unitQuantity;
        /**
         * The creation time is kept as a long number; the bean neither formats nor converts it.
         */
        private long createDateParticulars;

        public String getSkillMemberId() {
            return skillMemberId;
        }

        public void setSkillMemberId(String skillMemberId) {
            this.skillMemberId = skillMemberId;
        }

        public String getSkillMemberNickname() {
            return skillMemberNickname;
        }

        public void setSkillMemberNickname(String skillMemberNickname) {
            this.skillMemberNickname = skillMemberNickname;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public float getStarNum() {
            return starNum;
        }

        public void setStarNum(float starNum) {
            this.starNum = starNum;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        public int getUnitQuantity() {
            return unitQuantity;
        }

        public void setUnitQuantity(int unitQuantity) {
            this.unitQuantity = unitQuantity;
        }

        public long getCreateDateParticulars() {
            return createDateParticulars;
        }

        public void setCreateDateParticulars(long createDateParticulars) {
            this.createDateParticulars = createDateParticulars;
        }
    }
}
