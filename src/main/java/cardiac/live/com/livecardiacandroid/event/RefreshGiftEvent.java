/*
 * Marker class with no fields; its type alone carries the signal.
 */
package cardiac.live.com.livecardiacandroid.event;

public class RefreshGiftEvent {
}
