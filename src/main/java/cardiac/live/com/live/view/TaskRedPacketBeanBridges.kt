package cardiac.live.com.live.view

import cardiac.live.com.userprofile.bean.TaskRedPacketBean

// RedPacketView reads the task bean with Java getters.
internal fun TaskRedPacketBean.getType() = type
internal fun TaskRedPacketBean.getRedPacketMax() = redPacketMax
internal fun TaskRedPacketBean.getInviteTotalNum() = inviteTotalNum
internal fun TaskRedPacketBean.getInvitedNum() = invitedNum
