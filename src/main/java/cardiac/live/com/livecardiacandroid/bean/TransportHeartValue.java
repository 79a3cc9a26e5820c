/*
 * Pairs a beat value with its serial number in a small serializable record.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;

public class TransportHeartValue implements Serializable {
    private int heartBeatValue;//跳动值
    private int serialNumber;//序号

    /**
     * Fills both fields at once.
     */
    public TransportHeartValue(int heartBeatValue, int serialNumber) {
        this.heartBeatValue = heartBeatValue;
        this.serialNumber = serialNumber;
    }

    /**
     * The no-argument constructor leaves both values at 0 until the setters run.
     */
    public TransportHeartValue() {
    }

    public int getHeartBeatValue() {
        return heartBeatValue;
    }

    public void setHeartBeatValue(int heartBeatValue) {
        this.heartBeatValue = heartBeatValue;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }
}
