/*
 * Contract for items that expose an id and a settable followed flag.
 */
package cardiac.live.com.circle.follow.bean;

public interface FollowInterface {
    boolean isFollowed();
    void setFollowed(boolean followed);
    String getId();
}
