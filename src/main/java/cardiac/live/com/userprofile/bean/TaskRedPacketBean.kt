package cardiac.live.com.userprofile.bean

/**
 * 任务红包实体
 */
data class TaskRedPacketBean(
        var id: String,//红包ID
        var inviteTotalNum: Int = 0,//可邀请用户总数量
        var invitedNum: Int = 0,//已邀请用户总数量
        var redPacketMoney: Double = 0.0,//当前获得的红包金额
        var redPacketMax: Double = 0.0,//最大红包金额
        var redPacketName: String,//任务红包的名称
        var fullHeadPortraitUrl: String,//用户头像
        var nickname: String,//用户昵称
        var type: Int//类型
)
