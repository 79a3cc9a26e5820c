/*
 * Mutable holder pairing an avatar string with a content string.
 */
package cardiac.live.com.circle.follow.bean

class FansItemBean(var avatar: String, var content: String) //粉丝item
