package cardiac.live.com.livecardiacandroid.bean;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * A province of the district tree, stored with LitePal. Two provinces are equal when their
 * adcode is equal (the area picker finds the preset area by it).
 */
public class LocationProvince extends LitePalSupport {
    private String name;
    private String adcode;
    private List<LocationCity> districts;

    public LocationProvince() {
    }

    public LocationProvince(String adcode, String name) {
        this.adcode = adcode;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public List<LocationCity> getDistricts() {
        return districts;
    }

    public void setDistricts(List<LocationCity> districts) {
        this.districts = districts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationProvince)) return false;
        String other = ((LocationProvince) o).adcode;
        return adcode == null ? other == null : adcode.equals(other);
    }

    @Override
    public int hashCode() {
        return adcode == null ? 0 : adcode.hashCode();
    }
}
