/* Stub: small replacement for the commonutils library (not served by any registry), written from the app's calls. */
package pushlish.tang.com.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeIntervalUtil {

    /**
     * Time from a "yyyy-MM-dd HH:mm:ss" moment until now, in its largest whole unit:
     * "N秒", "N分钟", "N小时", "N天", "N个月" or "N年" (the caller appends "前..."). "" when unparsable.
     */
    public static String getIntervalOld(String ymdhms) {
        long then;
        try {
            then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(ymdhms).getTime();
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        long seconds = Math.max(0, (System.currentTimeMillis() - then) / 1000);
        if (seconds < 60) {
            return seconds + "秒";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天";
        }
        if (days < 365) {
            return (days / 30) + "个月";
        }
        return (days / 365) + "年";
    }
}
