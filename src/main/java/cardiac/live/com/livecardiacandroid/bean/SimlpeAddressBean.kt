/*
 * Holds an address title and detail with optional coordinates, unchecked by default.
 */
package cardiac.live.com.livecardiacandroid.bean

class SimlpeAddressBean constructor(var addressTitle : String?,var detailAddress:String?,var lat: Double? = 0.0,var lon: Double? = 0.0,var checked:Boolean = false){
}
