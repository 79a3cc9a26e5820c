package cardiac.live.com.map.bean

/**
 * A point as longitude first, then latitude (spelled lantitude by its callers).
 */
class LngLat(var longitude: Double, var lantitude: Double)
