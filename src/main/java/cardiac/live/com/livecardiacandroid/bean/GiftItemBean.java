/*
 * Describes one purchasable gift: two ids, a name, two image references and three int values. It
 * implements Serializable, so an instance can travel whole through Java serialization, for example
 * as an Android Bundle extra. All its fields are strings and ints, which serialize without extra
 * handling.
 */
package cardiac.live.com.livecardiacandroid.bean;

import java.io.Serializable;

public class GiftItemBean implements Serializable {

    private String commodityBasicId;
    private String commodityLifeTimerId;
    private String commodityName;
    private String commodityImageUrl;
    private String fullCommodityImageUrl;
    /**
     * An int, so only whole amounts are held; it reads 0 both when unset and when set to 0.
     */
    private int price;
    /**
     * Stored as a raw int with no named constants in this class, so its meaning is decided
     * wherever it is read.
     */
    private int buyAuthority;
    /**
     * Only carried here; this class never checks it against any member level.
     */
    private int levelLimit;

    public String getCommodityBasicId() {
        return commodityBasicId;
    }

    public void setCommodityBasicId(String commodityBasicId) {
        this.commodityBasicId = commodityBasicId;
    }

    public String getCommodityLifeTimerId() {
        return commodityLifeTimerId;
    }

    public void setCommodityLifeTimerId(String commodityLifeTimerId) {
        this.commodityLifeTimerId = commodityLifeTimerId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityImageUrl() {
        return commodityImageUrl;
    }

    public void setCommodityImageUrl(String commodityImageUrl) {
        this.commodityImageUrl = commodityImageUrl;
    }

    public String getFullCommodityImageUrl() {
        return fullCommodityImageUrl;
    }

    public void setFullCommodityImageUrl(String fullCommodityImageUrl) {
        this.fullCommodityImageUrl = fullCommodityImageUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyAuthority() {
        return buyAuthority;
    }

    public void setBuyAuthority(int buyAuthority) {
        this.buyAuthority = buyAuthority;
    }

    public int getLevelLimit() {
        return levelLimit;
    }

    public void setLevelLimit(int levelLimit) {
        this.levelLimit = levelLimit;
    }
}
