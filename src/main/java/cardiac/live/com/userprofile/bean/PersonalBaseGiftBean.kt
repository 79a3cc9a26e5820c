/*
 * Pairs a total count with a gift list, which may be null.
 */
package cardiac.live.com.userprofile.bean

data class PersonalBaseGiftBean(var total: Int, var list: List<PersonalGiftBean>?)
