/*
 * Lets any implementing type expose one image address through getImageUrl.
 */
package cardiac.live.com.livecardiacandroid.bean;

public interface TagImageInterface {
    String getImageUrl();
}
