/*
 * Collects the arguments for one gift-sending action in a mutable object filled in by chained
 * setters. Most setters return this, so a call such as new
 * SendGiftParams().setRoomId(r).setBuyNum(3) builds the object in one expression. setGiftImage
 * returns void, so it has to be called as its own statement. buyNum starts at 1, so leaving it
 * unset gives a quantity of 1.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class SendGiftParams {
    /*
       * 购买数量
       * */
    int buyNum = 1;
    /***
     * 商品生命周期Id
     */
    String commodityLifeTimerId;

    /**
     * The fields are package-private, so other classes in the same package can read and write them
     * directly without going through the setters.
     */
    String giftName;

    /*
     * 直播房间Id
     * */
    String roomId, giftImage;
    /*
     * 视频房间Id
     * */
    String shortVideoId;
    /*
     * 房间 麦位id
     * */
    String seatId;
    /*
     * 接受礼物用户Id
     * */
    String receiverMemberId;

    /**
     * giftImage shares its declaration with roomId, so the room comment above them describes only
     * roomId.
     */
    public String getGiftImage() {
        return giftImage;
    }

    /**
     * Returns void, unlike the other setters, so it cannot appear in the middle of a setter chain.
     */
    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getShortVideoId() {
        return shortVideoId;
    }

    /**
     * Both shortVideoId and roomId can be set on the same object. Nothing here makes the two
     * exclusive.
     */
    public SendGiftParams setShortVideoId(String shortVideoId) {
        this.shortVideoId = shortVideoId;
        return this;
    }

    public String getGiftName() {
        return giftName;
    }

    public SendGiftParams setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public int getBuyNum() {
        return buyNum;
    }

    /**
     * No range check is made: zero or negative values are stored as given and replace the default
     * of 1.
     */
    public SendGiftParams setBuyNum(int buyNum) {
        this.buyNum = buyNum;
        return this;
    }

    public String getCommodityLifeTimerId() {
        return commodityLifeTimerId;
    }

    public SendGiftParams setCommodityLifeTimerId(String commodityLifeTimerId) {
        this.commodityLifeTimerId = commodityLifeTimerId;
        return this;
    }

    public String getRoomId() {
        return roomId;
    }

    public SendGiftParams setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public String getSeatId() {
        return seatId;
    }

    public SendGiftParams setSeatId(String seatId) {
        this.seatId = seatId;
        return this;
    }

    public String getReceiverMemberId() {
        return receiverMemberId;
    }

    public SendGiftParams setReceiverMemberId(String receiverMemberId) {
        this.receiverMemberId = receiverMemberId;
        return this;
    }
}
