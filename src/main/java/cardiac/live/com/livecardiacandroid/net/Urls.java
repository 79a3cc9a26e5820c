/*
 * Declares an empty public class Urls with no fields or methods.
 */
package cardiac.live.com.livecardiacandroid.net;

public class Urls {
}
