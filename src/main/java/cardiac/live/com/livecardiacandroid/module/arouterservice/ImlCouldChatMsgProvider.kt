/*
 * Limits non-VIP users to 3 messages per recipient per day, stored as SquareMessageLimitBean rows
 * through LitePal. A row is found by recipient id and a createTime from local midnight up to 24
 * hours later. refreshCouldChat reads the count, reduceChatCount decrements or creates it, and
 * resetUserLeftCount restores it to 3. VIP status is the hasVip preference, where 1 means VIP.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import cardiac.live.com.livecardiacandroid.bean.CouldChatResult
import cardiac.live.com.livecardiacandroid.bean.SquareMessageLimitBean
import cardiac.live.com.livecardiacandroid.config.getOriginalUserId
import cardiac.live.com.livecardiacandroid.config.sharePrefrences

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.Date

import org.litepal.LitePal

import pushlish.tang.com.commonutils.TimeUtil

@Route(path = "/commonService/refreshCouldChat", name = "判断是否能够聊天")
class ImlCouldChatMsgProvider : ICouldChatMsgProvider {

    /**
     * A missing key reads as 2, so it counts as non-VIP.
     */
    override fun hasVip() = sharePrefrences.getInt("hasVip", 2) == 1

    var customCall: (() -> Unit)? = null
    override fun init(context: Context?) {

    }

    override fun isNeedJudgeCouldChat(chatType: Int): Boolean {
        // Only chat type 1 is subject to the daily limit.
        return chatType == 1
    }

    override fun setRefreshCall(call: () -> Unit) {

    }

    override fun customInit(toChatUsrName: String?) {
        ARouter.getInstance().inject(this)
        customCall = null
    }

    override fun refreshCouldChat(toChatUsrName: String?): CouldChatResult {
        // Rows are matched by recipient id and today's date. With no row, nothing has been sent
        // today, so the full allowance of 3 applies.
        val bean = LitePal.where("toUserId = ? and createTime >= ? and createTime < ?", getOriginalUserId(toChatUsrName), getMinTime(), getMaxTime()).find(SquareMessageLimitBean::class.java).firstOrNull()
        val hasVip = sharePrefrences.getInt("hasVip", 2) == 1
        val leftCount = if (bean == null) {
            3
        } else {
            bean.leftCount
        }.run {
            if (this <= 0) {
                0
            } else {
                this
            }
        }
        // VIP users may always chat; others only while at least one message is left.
        return CouldChatResult(hasVip || leftCount > 0, leftCount)
    }

    override fun getLeftCountHint(actualCount: Int) = "今日剩余${actualCount}条信息，好友、会员或对方回复可无限畅聊"
    override fun getMaxCountHint(maxTotalCount: Int) = "您最多只能发送${maxTotalCount}条信息，好友、会员或对方回复可无限畅聊"
    override fun getNormalHint() = "好友、会员或对方回复可无限畅聊"
    private fun getMinTime() = TimeUtil.getMillionFromYMD(TimeUtil.getYMDTimeFromDate(Date()))!!.toString() + ""
    /**
     * The upper bound is the start of today plus 86,400,000 ms, which with < gives a one-day
     * half-open range.
     */
    private fun getMaxTime() = (TimeUtil.getMillionFromYMD(TimeUtil.getYMDTimeFromDate(Date()))!! + 24 * 60 * 60 * 1000).toString() + ""
    override fun reduceChatCount(toChatUsrName: String?) {
        val userId = sharePrefrences.getString("id", "")
        val toUserId = getOriginalUserId(toChatUsrName)
        val list = LitePal.where("toUserId = ? and createTime >= ? and createTime < ?", toUserId, getMinTime(), getMaxTime()).find(SquareMessageLimitBean::class.java)
        if (list.isNullOrEmpty()) {
            // The first message of the day creates the row already reduced to 2.
            SquareMessageLimitBean(userId, toUserId, 3 - 1).save()
        } else {
            list.first().run {
                // The count can go below zero here; it is clamped when read.
                leftCount -= 1
                save()
            }
        }
    }

    override fun resetUserLeftCount(toChatUsername: String?) {
        // With no row nothing is reset, and no row already means the full allowance.
        LitePal.where("toUserId = ? and createTime >= ? and createTime < ?", getOriginalUserId(toChatUsername), getMinTime(), getMaxTime()).find(SquareMessageLimitBean::class.java).firstOrNull()?.run {
            leftCount = 3
            save()
        }
    }

}
