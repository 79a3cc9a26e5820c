/*
 * Mutable holder for an address split into province, city and district names with their codes,
 * plus a detail line and coordinates, all nullable.
 */
package cardiac.live.com.livecardiacandroid.bean

class TransportLocationBean(
   /* The administrative area name. */
    var provinceName: String?,
    var provinceCode : String?,
    /* The sub-administrative area name. */
    var cityName: String?,
    var cityCode: String?,
    var districtName: String?,
    var districtCode: String?,
    /* The thoroughfare name. */
    var detailAddress: String?,
    var longitude: Double?,
    var latitude: Double?
) {



    /**
     * Prints every field, with nulls shown as the text null and a line break before detailAddress.
     */
    override fun toString(): String {
        return  "TransportLocationBean(provinceName=$provinceName, " +
                "provinceCode=$provinceCode, " +
                "cityName=$cityName, cityCode=$cityCode, " +
                "districtName=$districtName, " +
                "districtCode=$districtCode,\n " +
                "detailAddress=$detailAddress, " +
                "longitude=$longitude, latitude=$latitude)"
    }

}
