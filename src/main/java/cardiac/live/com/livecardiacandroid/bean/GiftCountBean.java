/*
 * Wraps a single int gift count; the constructor sets it and setCount can replace it later.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * One choosable gift count.
 */
public class GiftCountBean {
    private int count;

    public GiftCountBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
