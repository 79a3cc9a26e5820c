/*
 * Reports whether the user may go on mic, together with a seat id. The constructor requires both
 * values, and the setters may change them afterwards.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * PK请求接通的返回结果
 */
public class MicroResultBean {
    private boolean couldUp;//用户是否可以上麦
    private String seatId;//座位id

    public MicroResultBean(boolean couldUp, String seatId) {
        this.couldUp = couldUp;
        this.seatId = seatId;
    }

    public boolean isCouldUp() {
        return couldUp;
    }

    public void setCouldUp(boolean couldUp) {
        this.couldUp = couldUp;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }
}
