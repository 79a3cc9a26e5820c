package cardiac.live.com.livecardiacandroid.module;

/**
 * 聊天消息类型
 */

public enum ChatMessageTypeEnum {
    MICRO_VERIFY(1),//申请连麦
    MICRO_REFUSE(2),//拒绝连麦
    MICRO_SOMEBODY_UP(3),//有人上麦
    MICRO_SOMEBODY_DOWN(4),//有人下麦
    CHAT_BAN_SIT(5),//被禁坐
    CHAT_BAN_SPEAK(6),//房间禁言
    CHAT_USER_JOINROOM(7),//广播用户进入房间
    CHAT_USER_BECOME_MANAGER(8),//设置房间管理员
    CHAT_USER_BECOME_TORURIST(9),//设置普通用户
    CHAT_MODEL_RADIO(10),//房间模式改为电台
    CHAT_MODEL_MULTIPLE_ROOM(11),//房间模式改为群聊
    CHAT_CANCEL_BAN_SPEAK(12),//取消房间禁言
    CHAT_CANCEL_BAN_SIT(13),//取消房间禁坐
    CHAT_CHANGE_LABEL(14),//变更标签
    CHAT_CHANGE_BACKGROUND(15),//背景变更
    OPEN_HEARTVALUE(16),//开启心动值排行
    CLOSE_HEARTVALUE(17),//关闭心动值排行
    HEARTVALUE_CHANGE(18),//心动值排行变更事件
    POPULAR_CHANGE(19),//人气值变化
    MAKE_USER_OUT(20),//踢出房间
    BLACKLIST(24),//黑名单
    LIVE_VIDEO(22),//直播视频下播
    GIVE_GIFT(21),//送出一个礼物
    EMOJI(22),//发一个表情
    RANK_MODIFY(23),//打赏合计变更事件
    CHATROOM_GIFT(23),//聊天室礼物消息
    MEMBER(24),//开启或者关闭VIP通知
    MALE_GOD(26),//开启或者关闭男神通知
    CHAT_LOCAL_ANIMATION(27),//仅本地接收--插入一条假文本动画猜拳
    SINGLE_CHAT_1V1(28),//1v1单聊信息
    RANK_CHANGE(29),//排行榜改变
    //有在线人数字段，需要一并处理
    RANK_ONLINE_USER(25),
    RED_PACKET(31),//抢红包

    CHAT_ROOM(32),
    REMOTE_LOGIN(30);//异地登录


    /**
     * The code to compare is value, not ordinal(). Declaration order does not follow the codes
     * (BLACKLIST, code 24, is declared before GIVE_GIFT, code 21), so never map by position.
     */
    int value;

    ChatMessageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
