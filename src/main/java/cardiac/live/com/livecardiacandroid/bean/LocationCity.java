/*
 * City node of the district tree, persisted through LitePalSupport, holding its name, adcode and
 * the LocationDistinct list below it. Only districts has a setter; outside this class, name and
 * adcode can only be read.
 */
package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * A city of the district tree, stored with LitePal.
 */
public class LocationCity extends LitePalSupport {
    private String name;
    private String adcode;
    private List<LocationDistinct> districts;

    public List<LocationDistinct> getDistricts() {
        return districts;
    }

    public void setDistricts(List<LocationDistinct> districts) {
        this.districts = districts;
    }

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }
}
