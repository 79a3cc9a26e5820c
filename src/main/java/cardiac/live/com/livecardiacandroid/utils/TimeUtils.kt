package cardiac.live.com.livecardiacandroid.utils

import java.util.Calendar
import java.util.Date

/**
 * Star sign (星座) of a birthday.
 */
object TimeUtils {
    private val SIGNS = arrayOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座")

    /** The day of each month on which its second sign starts (January 20 → 水瓶座, …). */
    private val START_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    fun getZodiac(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        val month = calendar.get(Calendar.MONTH)
        val index = if (calendar.get(Calendar.DAY_OF_MONTH) < START_DAYS[month]) month else (month + 1) % 12
        return SIGNS[index]
    }

    fun getZodiac(millis: Long): String = getZodiac(Date(millis))
}
