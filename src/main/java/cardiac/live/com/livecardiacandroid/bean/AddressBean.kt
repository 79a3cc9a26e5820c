package cardiac.live.com.livecardiacandroid.bean

class AddressBean(var province:String? = "",var city:String? = "",var distinct:String? = "") {
    /** The district under the name the profile editor reads. */
    val county: String? get() = distinct

    fun clear(){
        province = ""
        city = ""
        distinct = ""
    }

    /**
     * Keeps province and clears only the city and district levels below it.
     */
    fun clearCityData(){
        city = ""
        distinct = ""
    }
}
