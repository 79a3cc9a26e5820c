/*
 * Bundles member-level notices: a blacklist state, a notice type, a subtype, an optional gift
 * record and an adcode string. It does not implement Serializable.
 */
package cardiac.live.com.livecardiacandroid.bean;

public class TransportMemberBean {
    private int blacklistState;//0  不是黑名单成员  1   是黑名单成员
    /**
     * A never-set type reads as 0, which matches none of the listed notice types.
     */
    private int type;//5直播间通知，6充值弹窗，7实名验证
    private int xdSubType;
    /**
     * Null until set, so callers must check it before reading gift fields.
     */
    private TransportMemberGiftBean memberGiftBean;
    private String adcode;

    public int getBlacklistState() {
        return blacklistState;
    }

    public void setBlacklistState(int blacklistState) {
        this.blacklistState = blacklistState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public int getXdSubType() {
        return xdSubType;
    }

    public void setXdSubType(int xdSubType) {
        this.xdSubType = xdSubType;
    }

    public TransportMemberGiftBean getMemberGiftBean() {
        return memberGiftBean;
    }

    public void setMemberGiftBean(TransportMemberGiftBean memberGiftBean) {
        this.memberGiftBean = memberGiftBean;
    }
}
