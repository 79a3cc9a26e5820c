package cardiac.live.com.livecardiacandroid.bean

class AddressBean(var province:String? = "",var city:String? = "",var distinct:String? = "") {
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
