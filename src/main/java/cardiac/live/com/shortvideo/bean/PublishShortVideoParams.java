/*
 * Gathers the values of one publish request through setters: the text, the cover and video
 * addresses, the place name with its coordinates, and the cover's two sides. Nothing is checked or
 * defaulted beyond Java's own 0 and null.
 */
package cardiac.live.com.shortvideo.bean;

/**
 * Body of the short video publish request: text, cover and video addresses, place and cover size.
 */
public class PublishShortVideoParams {
    private String content;
    private String firstPageUrl;
    private String videoUrl;
    private String location;
    /**
     * latitude and longitude are floats, which keep about seven significant digits: 116.397128 is
     * held as roughly 116.39713.
     */
    private float latitude;
    private float longitude;
    /**
     * pictureWidth and pictureLength are whole numbers and stay 0 if unset, as do the coordinates.
     */
    private int pictureWidth;
    private int pictureLength;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirstPageUrl() {
        return firstPageUrl;
    }

    public void setFirstPageUrl(String firstPageUrl) {
        this.firstPageUrl = firstPageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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

    public int getPictureWidth() {
        return pictureWidth;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    public int getPictureLength() {
        return pictureLength;
    }

    public void setPictureLength(int pictureLength) {
        this.pictureLength = pictureLength;
    }
}
