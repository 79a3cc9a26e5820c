package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

/**
 * How many more messages userId may send today to toUserId, stored with LitePal.
 */
public class SquareMessageLimitBean extends LitePalSupport {
    private String userId;
    private String toUserId;
    private int leftCount;
    /** When the row was first saved; a row counts for the day it was made. */
    private long createTime = System.currentTimeMillis();

    /**
     * LitePal builds rows it reads back through this constructor.
     */
    public SquareMessageLimitBean() {
    }

    public SquareMessageLimitBean(String userId, String toUserId, int leftCount) {
        this.userId = userId;
        this.toUserId = toUserId;
        this.leftCount = leftCount;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }
}
