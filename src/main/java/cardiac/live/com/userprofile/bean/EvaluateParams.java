/*
 * Holds the inputs for rating an order: its id, a star rating, comment text and an int anonymity
 * flag, each with a plain getter and setter.
 */
package cardiac.live.com.userprofile.bean;

public class EvaluateParams {
    private String orderId;
    /**
     * Starts at 5f rather than 0, so an instance whose setter is never called still carries 5.
     */
    private float starNum = 5f;
    private String comment;
    /**
     * Defaults to 1 rather than the int default 0.
     */
    private int isAnonymous = 1;

    public float getStarNum() {
        return starNum;
    }

    public void setStarNum(float starNum) {
        this.starNum = starNum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
