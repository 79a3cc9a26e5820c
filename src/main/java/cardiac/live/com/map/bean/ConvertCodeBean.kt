/*
 * Mutable holder for nullable province, city and distinctCode strings.
 */
package cardiac.live.com.map.bean

class ConvertCodeBean(var provinceCode: String?, var cityCode: String?, var distinctCode: String?)
