/*
 * Holds a required title and optional content, which defaults to null.
 */
package cardiac.live.com.userprofile.bean

data class ProfileOtherUserDetaillBean(
        var title:String,
        var content:String?=null)
