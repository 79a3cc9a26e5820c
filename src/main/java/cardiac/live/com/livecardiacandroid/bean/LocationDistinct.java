package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A district (county) of the district tree, stored with LitePal.
 */
public class LocationDistinct extends LitePalSupport {
    private String name;
    private String adcode;

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }
}
