/*
 * Describes one gift by commodity id, name, count and two image URL strings.
 */
package cardiac.live.com.userprofile.bean

data class PersonalGiftBean(var commodityBasicId: String,
							var commodityImageUrl: String,
							var commodityName: String,
							var commodityNum: Int,
							var fullCommodityImageUrl: String)
