/*
 * Holds one media-store video's name, size, location, album and duration as plain mutable fields.
 * Each getter returns its field unchanged and each setter overwrites it without checks, so a field
 * that is never set stays null or 0.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * A video file found in the device's media store.
 */
public class CustomLocalVideo {
    private String name;
    private long size;
    private String url;
    private String album;
    private long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
