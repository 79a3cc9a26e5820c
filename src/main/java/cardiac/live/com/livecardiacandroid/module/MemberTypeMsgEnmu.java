/*
 * Maps each member message subtype to its int code; getValue returns that code, so BLACK_OTHER
 * gives 3.
 */
package cardiac.live.com.livecardiacandroid.module;

/**
 * 会员消息(ChatMessageTypeEnum.MEMBER)的子类型 xdSubType
 */
public enum MemberTypeMsgEnmu {
    GIFT(1),//礼物
    CIRCLE_GIFT(2),//广场礼物
    BLACK_OTHER(3);//拉黑对方

    int value;

    MemberTypeMsgEnmu(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
