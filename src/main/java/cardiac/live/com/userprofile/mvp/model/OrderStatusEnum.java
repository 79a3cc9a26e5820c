package cardiac.live.com.userprofile.mvp.model;

/**
 * Sub-types (xdSubType) of the answers to an order's voice call.
 */
public enum OrderStatusEnum {
    AGREE_VOICE(1),//接听
    REFUSE_VOICE(2),//拒绝
    CANCEL_VOICE(3);//取消

    int value;

    OrderStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
