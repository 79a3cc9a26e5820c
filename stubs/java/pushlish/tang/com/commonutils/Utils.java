/* Stub: small replacement for the commonutils library (not served by any registry), written from the app's calls. */
package pushlish.tang.com.commonutils;

public class Utils {

    /** The text itself, or "" for null. */
    public static String isNull(String text) {
        return text == null ? "" : text;
    }

    /** True for null or empty text. */
    public static boolean stringIsNull(String text) {
        return text == null || text.length() == 0;
    }
}
