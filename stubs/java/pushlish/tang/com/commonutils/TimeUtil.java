/* Stub: small replacement for the commonutils library (not served by any registry), written from the app's calls. */
package pushlish.tang.com.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Current time in milliseconds as text, read again each time it is turned into a string (file names). */
    public static final Object nowTime = new Object() {
        @Override
        public String toString() {
            return String.valueOf(System.currentTimeMillis());
        }
    };

    private static SimpleDateFormat ymdhms() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    private static SimpleDateFormat ymd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowDate() {
        return ymdhms().format(new Date());
    }

    /** Now in milliseconds. */
    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd" to milliseconds at local midnight; null when the text is no such date. */
    public static Long getMillionFromYMD(String ymd) {
        if (ymd == null) {
            return null;
        }
        try {
            return ymd().parse(ymd).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** Milliseconds to "yyyy-MM-dd HH:mm:ss". */
    public static String getYMDHMSFromMillion(long million) {
        return ymdhms().format(new Date(million));
    }

    /** Date to "yyyy-MM-dd". */
    public static String getYMDTimeFromDate(Date date) {
        return ymd().format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd"; null gives "", other text is returned as it is. */
    public static String getYMDTimeFromYMDHMS(String ymdhms) {
        if (ymdhms == null) {
            return "";
        }
        try {
            return ymd().format(ymdhms().parse(ymdhms));
        } catch (ParseException e) {
            return ymdhms;
        }
    }
}
