package cardiac.live.com.chatroom.bean;

/**
 * Room panel options, each tagged with an int code at construction.
 */
public enum RoomSetting {
    LOCK(0), //锁房
    SKIN(1),//皮肤切换
    LABEL(2), //标签切换
    MICRO_FREE(3),//自由上麦
    HEART(4),//显示心动指数
    MANAGER(5),//管理员列表
    BLACKLIST(6),//黑名单
    BEAUTY(7),//美颜
    REVERSE(8),//反转视频
    LANDSCAPE(9),//横竖屏切换
    SETTING(10),//设置
    SWITCH_SOURCE(11),//摄像头切换
    ONLINE(11);//在线用户


    private int value;
    private RoomSetting(int value) {
        this.value = value;
    }
}
