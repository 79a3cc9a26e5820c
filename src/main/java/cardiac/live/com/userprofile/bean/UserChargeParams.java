package cardiac.live.com.userprofile.bean;

/**
 * A recharge or VIP purchase: the price item, its amount, months (VIP) and pay type (1 Alipay, 2 WeChat, 3 balance).
 */
public class UserChargeParams {
    private String chargeId;
    private float money;
    private int months;
    private int type;

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
