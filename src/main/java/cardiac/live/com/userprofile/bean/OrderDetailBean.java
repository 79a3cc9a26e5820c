/*
 * Keeps one skill order as DataBean, which OrderListBean also uses as its entry type. An order
 * names two members, the skill holder and the one who ordered, each with an id, a nickname and an
 * avatar URL. It also carries price and amount ints, remarks, four int state codes, a refund id, a
 * star rating and a creation time. Values stay exactly as set; nothing here derives a total, a
 * status text or a date string. Because the same DataBean type serves both the single-order and
 * list replies, adding or renaming a field here changes both.
 */
package cardiac.live.com.userprofile.bean;

/**
 * One skill order: {statusCode, message, data}.
 */
public class OrderDetailBean {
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
        private String id;
        private String skillName;
        /**
         * Identity of the member offering the skill; orderMemberId below belongs to the one
         * placing the order. The two sets of fields are independent, and nothing here checks that
         * they differ.
         */
        private String skillMemberId;
        private String skillMemberNickname;
        private String headPortraitUrl;
        private String orderMemberId;
        private String orderMemberNickname;
        /**
         * Separate from headPortraitUrl above, which goes with the skill member, so reading the
         * wrong one shows the other member's avatar.
         */
        private String orderMemberHeadPortraitUrl;
        /**
         * price, quantity, units and unitQuantity are four separate ints. For example, price 10
         * and quantity 3 stay 10 and 3 here, and a total such as 30 is for the caller to compute.
         */
        private int price;
        private int quantity;
        private int units;
        private int unitQuantity;
        private String remarks;
        /**
         * state, receiveState, commentState and applicationRefundState are int codes whose
         * meanings are not defined in this class. Each reads 0 when never set, so a 0 code cannot
         * be told apart from a missing one.
         */
        private int state;
        private int receiveState;
        private int commentState;
        private int applicationRefundState;
        /**
         * Kept as a String and null until setRefundId runs, independent of applicationRefundState.
         */
        private String refundId;
        /**
         * A float, so a rating like 4.5 is held exactly but 4.1 only approximately; compare with a
         * tolerance rather than ==.
         */
        private float starNum;
        /**
         * A long with no unit stated here; turning it into a date is left to the caller.
         */
        private long createDateParticulars;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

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

        public String getOrderMemberId() {
            return orderMemberId;
        }

        public void setOrderMemberId(String orderMemberId) {
            this.orderMemberId = orderMemberId;
        }

        public String getOrderMemberNickname() {
            return orderMemberNickname;
        }

        public void setOrderMemberNickname(String orderMemberNickname) {
            this.orderMemberNickname = orderMemberNickname;
        }

        public String getOrderMemberHeadPortraitUrl() {
            return orderMemberHeadPortraitUrl;
        }

        public void setOrderMemberHeadPortraitUrl(String orderMemberHeadPortraitUrl) {
            this.orderMemberHeadPortraitUrl = orderMemberHeadPortraitUrl;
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

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getReceiveState() {
            return receiveState;
        }

        public void setReceiveState(int receiveState) {
            this.receiveState = receiveState;
        }

        public int getCommentState() {
            return commentState;
        }

        public void setCommentState(int commentState) {
            this.commentState = commentState;
        }

        public int getApplicationRefundState() {
            return applicationRefundState;
        }

        public void setApplicationRefundState(int applicationRefundState) {
            this.applicationRefundState = applicationRefundState;
        }

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public float getStarNum() {
            return starNum;
        }

        public void setStarNum(float starNum) {
            this.starNum = starNum;
        }

        public long getCreateDateParticulars() {
            return createDateParticulars;
        }

        public void setCreateDateParticulars(long createDateParticulars) {
            this.createDateParticulars = createDateParticulars;
        }
    }
}
