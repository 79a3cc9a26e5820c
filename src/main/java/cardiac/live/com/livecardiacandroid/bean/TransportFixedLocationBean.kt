package cardiac.live.com.livecardiacandroid.bean

/**
 * 描述:  地图固定位置
 */

class TransportFixedLocationBean(var longitude : Float,var latitude: Float)
