/*
 * Holds a red packet's invite counts, amount and cap, name, and the sender's avatar and nickname;
 * only the counts and amounts have defaults.
 */
package cardiac.live.com.userprofile.bean

data class OpenRedPacketBean(

		var id: String,

		//可邀请的总人数
		var inviteTotalNum: Int = 0,

		//已邀请的人数
		var invitedNum: Int = 0,

		//红包金额
		var redPacketMoney: Double = 0.toDouble(),

		//红包上限
		var redPacketMax: Double = 0.toDouble(),

		//红包的名称
		var redPacketName: String,

		//发红包人的头像
		var fullHeadPortraitUrl: String,

		//发红包人的昵称
		var nickname: String,


		var type: Int)
