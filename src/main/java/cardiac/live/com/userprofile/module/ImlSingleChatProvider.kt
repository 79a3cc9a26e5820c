/*
 * Limits how often a single chat may start, using a timestamp kept in shared preferences. Callers
 * check couldStartChat first and call singleChatSuccess once a chat has started.
 */
package cardiac.live.com.userprofile.module

import android.content.Context
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.ISingleChatProvider
import com.alibaba.android.arouter.facade.annotation.Route

@Route(
        path = "/userService/userSingleChat", name = "男神，1v1单聊服务"
)
class ImlSingleChatProvider :ISingleChatProvider{
    override fun init(context: Context?) {
    }
    // Minimum time in milliseconds between two single chats
    val MAX_TIME = 3000
    override fun couldStartChat():Boolean{
        val lastSingleTime = sharePrefrences.getLong("last_single_time", 0)
        val lastInterval = System.currentTimeMillis() -lastSingleTime
        // This returns true after more than 3000 ms, or if the clock went backwards. For example,
        // a last chat at 10000 and now 12000 gives 2000, which is false. With no stored time the
        // default 0 makes it true.
        return lastInterval > MAX_TIME || lastInterval <0
    }

    override fun singleChatSuccess() {
        // commit writes synchronously, so the next check sees the new time.
        sharePrefrences.edit().putLong("last_single_time",System.currentTimeMillis()).commit()
    }
}
