/*
 * Mutable holder for a short video's width and height, location, text content, whoLookId,
 * authedPerson, channelId, and paired local and net URLs for the video and for the Conver value.
 * Every getter and setter is a plain field access with no checks, so nulls, zero sizes or
 * mismatched local and net values are stored as given.
 */
package cardiac.live.com.shortvideo.bean;

public class ShortVideoParams {

    /**
     * Width and height start at 0 until set, and nothing here derives them from the video or keeps
     * them positive.
     */
    private int width;
    private int height;
    private String location;
    /**
     * The only field with a non-default initial value, so an instance that never calls
     * setWhoLookId reports 1, not 0.
     */
    private int whoLookId = 1;

    /**
     * The net and local URLs are independent fields, and setting one never updates its
     * counterpart, so a caller must fill each pair itself.
     */
    private String netVideoUrl;
    private String netConverUrl;

    private String content;

    private String localConverUrl;
    private String localVideoUrl;

    private String authedPerson;
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getWhoLookId() {
        return whoLookId;
    }

    public void setWhoLookId(int whoLookId) {
        this.whoLookId = whoLookId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNetVideoUrl() {
        return netVideoUrl;
    }

    public void setNetVideoUrl(String netVideoUrl) {
        this.netVideoUrl = netVideoUrl;
    }

    public String getNetConverUrl() {
        return netConverUrl;
    }

    public void setNetConverUrl(String netConverUrl) {
        this.netConverUrl = netConverUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocalConverUrl() {
        return localConverUrl;
    }

    public void setLocalConverUrl(String localConverUrl) {
        this.localConverUrl = localConverUrl;
    }

    public String getLocalVideoUrl() {
        return localVideoUrl;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    public String getAuthedPerson() {
        return authedPerson;
    }

    public void setAuthedPerson(String authedPerson) {
        this.authedPerson = authedPerson;
    }

}
