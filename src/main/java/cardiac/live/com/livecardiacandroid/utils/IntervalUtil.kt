package cardiac.live.com.livecardiacandroid.utils

import pushlish.tang.com.commonutils.TimeIntervalUtil
import pushlish.tang.com.commonutils.TimeUtil

/**
 * How long ago a moment was, e.g. "5分钟前".
 */
object IntervalUtil {
    fun getIntervalOldFromMillion(million: Long): String {
        return TimeIntervalUtil.getIntervalOld(TimeUtil.getYMDHMSFromMillion(million)) + "前"
    }
}
