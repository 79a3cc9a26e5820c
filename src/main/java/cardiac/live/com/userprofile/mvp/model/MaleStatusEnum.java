package cardiac.live.com.userprofile.mvp.model;

/**
 * Sub-types (xdSubType) of the call messages of a god / 1v1 video or voice call.
 */
public enum MaleStatusEnum {
    IS_CALLING(1),//呼叫中
    AGREE_MEDIA(2),//接听
    REFUSE_MEDIA(3),//拒绝
    CANCEL_MEDIA(4),//取消
    CANCEL_MEDIA_IMMEDATELY(5);//立即取消

    int value;

    MaleStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
