package cardiac.live.com.live.module

/**
 * Each message type carries a numeric code in value. The codes run from 1 to 48 in declaration
 * order, with no gaps and no repeats, so ordinal + 1 equals value for every entry. Inserting an
 * entry mid-list shifts the ordinals but not the codes. Because value is a var, reassigning it
 * changes the single shared instance for every reader.
 */
enum class LiveMsgTypeEnum (var value:Int){
    /**
     * 直播间初始化信息
     */
    ENTER_ROOM(1),
    /**
     * 想上麦 申请
     */
    APPLY_SEAT_UP(2),

    /**主播退房*/
    ANCHOR_QUIT_ROOM(3),

    /**观众上麦*/
    SOMEBODY_SEAT_UP(4),

    /**设置管理员*/
    BECOME_MANAGER(5),

    /**下管理*/
    BECOME_USER(6),
    /**巅峰模式*/
    CHANGE_MODE_PK(7),

    /**禁言*/
    BAN_SPEAK(8),


    /*开启心值*/
    OPEN_HEART_VALUE(9),

    /*关闭心值*/
    CLOSE_HEART_VALUE(10),


    /*取消禁言*/
    CANCEL_BAN_SPEAK(11),

    /*心值修改*/
    HEART_VALUE_CHANGED(12),
    /*排行榜变化*/
    HOT_RANK_CHANGED(13),
    /*添加黑名单*/
    ADD_BALCK_LIST(14),

    /**
     * 收到PK挑战
     */
    RECEIVE_PK_CHALLENGE(15),

    /*巅峰时刻进入惩罚*/
    INTO_PUNISHMENT(16),
    /*观众下麦*/
    SOMEBODY_SEAT_DOWN(17),
    /*审核被拒*/
    VERIFY_REFUSE(18),

    /*踢出房间*/
    LET_SB_OUT(19),

    /*移出黑名单*/
    CANCEL_BLACKLIST(20),

    /*取消管理员*/
    CANCEL_MANAGER(21),
    /*本次挑战结束回到普通模式*/
    BECOME_MODE_NORMAL(22),
    /*切换到交友模式*/
    BECOME_MODE_FRIEND(23),
    /*房间设置改变*/
    ROOM_SETTING_CHANGED(24),
    /*全场心值排名更新*/
    ALL_THROVALUE_CHANGE(25),
    /*友场心值排名更新*/
    FRIEND_THROVALUE_CHANGE(26),
    /*礼物信息*/
    GIFT(27),
    /*巅峰时刻两个主播上麦*/
    START_PK_RIGHT_NOW(28),
    /*巅峰时刻结束 惩罚未开始*/
    PK_OVER_PREVIOUS(29),
    /*普通结束*/
    PK_OVER_NORMAL(30),
    /*对战取消*/
    CANCEL_PK(31),
    /*对战拒绝*/
    REFUSE_PK(32),
    /*对战中断*/
    DISCONNECTION_OVER_PK(33),
    /*PK心值变化*/
    PK_THROB_CHANGE(34),
    /*显示PK进度条*/
    PK_SHOW_PROCESS_LINE(35),
    /*PK_惩罚结束*/
    WIN_CANCEL_PUNISHMENT(36),

    //    主播在线人数改变
    ONLINE_UPDATE(37),
    //    开播了
    BEGIN_LIVE(38),

    /**
     * 礼物和总榜气泡通知
     */
    GIFT_ALL_ROOM_NOTICE(39),

    /**
     * 房间守护
     */
    LIVE_MEMBER_GUARD(40),

    /**
     * 地址改变
     */
    LIVE_ADDRESS_CHANGED(41),

    /**
     * 接受方通知发起方开始PK
     */
    LIVE_RECEIVER_NOTIFY_INVITER_START_PK(42),
    /**
     * 通知另一个主播提前结束
     */
    LIVE_NOTIFY_ANOTHER_ANCHOR_FINISH_EARLY(43),

    /**
     *  通知另一个主播进入惩罚
     */
    LIVE_NOTIFY_ANOTHER_ANCHOR_ENTER_PUNISH(44),
    /**
     * 通知另一个主播PK结束
     */
    LIVE_NOTIFY_ANOTHER_PK_OVER(45),

    /**
     * 视频房间
     */
    LIVE_VIDEO_ROOM_INFO(46),
    /**
     * 关注
     */
    LIVE_FOLLOW_ANCHOR(47),
    /**
     * 守护
     */
    LIVE_GUARD_ANCHOR(48),
}
