package cardiac.live.com.livecardiacandroid.bean;

import java.util.List;

/**
 * Administrative district tree as returned by the map district query: the country is the first
 * entry of districts, its districts are the provinces.
 */
public class LocationBean {
    private List<CountryBean> districts;

    public List<CountryBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<CountryBean> districts) {
        this.districts = districts;
    }

    public static class CountryBean {
        private List<LocationProvince> districts;

        public List<LocationProvince> getDistricts() {
            return districts;
        }

        public void setDistricts(List<LocationProvince> districts) {
            this.districts = districts;
        }
    }
}
