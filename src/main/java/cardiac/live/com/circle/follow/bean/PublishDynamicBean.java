/*
 * Describes a post before it is sent: its text, a place name, its coordinates and the list of
 * image urls that were already uploaded. Nothing here checks that content, location or the list is
 * present.
 */
package cardiac.live.com.circle.follow.bean;

import java.util.List;

/**
 * Request body of a new dynamic: text, where it was written and the uploaded image urls.
 */
public class PublishDynamicBean {
    private String content;
    private String location;
    /**
     * Latitude and longitude are floats, which keep about seven significant digits. A value such
     * as 116.40739 survives to roughly the fifth decimal place, no finer.
     */
    private float latitude;
    private float longitude;
    private List<DynamicAccessoryListBean> dynamicAccessoryList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public List<DynamicAccessoryListBean> getDynamicAccessoryList() {
        return dynamicAccessoryList;
    }

    public void setDynamicAccessoryList(List<DynamicAccessoryListBean> dynamicAccessoryList) {
        this.dynamicAccessoryList = dynamicAccessoryList;
    }

    /**
     * Holds one uploaded image's url. Whether a post with no images sends a null list or an empty
     * one is left to whoever fills it.
     */
    public static class DynamicAccessoryListBean {
        private String accessoryUrl;

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }
    }
}
