/*
 * Holds one audio file's details as plain fields with getters and setters: ids, title, artist,
 * album, duration, size and path. Nothing is checked or derived, so numbers stay 0 and strings
 * stay null until they are set.
 */
package cardiac.live.com.shortvideo.bean;

/**
 * One audio file of the device's media library (url is its file path).
 */
public class Mp3Info {
    /**
     * id, album_id, duration and size are longs, so large values fit without the overflow an int
     * would hit past 2147483647.
     */
    private long id;
    private String title;
    private String artist;
    private String album;
    private long album_id;
    private long duration;
    private long size;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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
}
