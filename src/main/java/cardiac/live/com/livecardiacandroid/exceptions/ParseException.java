/*
 * Checked exception for parse failures, carrying only a message.
 */
package cardiac.live.com.livecardiacandroid.exceptions;

/**
 * App自定义解析异常
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
