/*
 * Carries one banner entry: an image URL, a redirect string and two int values. There is no
 * constructor, so every field starts at null or 0 and is filled only through the setters.
 */
package cardiac.live.com.livecardiacandroid.bean;

/**
 * 首页Banner的Bean
 */

public class ItemBannerBean {

    private String imageUrl;
    /**
     * needToken and goType are ints, so an entry whose value was never set reads as 0 rather than
     * null.
     */
    private int needToken;
    private String redirect;
    private int goType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getGoType() {
        return goType;
    }

    public void setGoType(int goType) {
        this.goType = goType;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public int getNeedToken() {
        return needToken;
    }

    public void setNeedToken(int needToken) {
        this.needToken = needToken;
    }
}
