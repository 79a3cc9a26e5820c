/*
 * Mutable record of one post: author fields, time, content, three counters, untyped images.
 */
package cardiac.live.com.circle.follow.bean

class NearByItem(
    var avatar: String,
    var name: String,
    var age: Int,
    var level: Int,
    var anchorLevel: Int,
    var time: String,
    var content: String,
    var shareCount: Int,
    var comment: Int,
    var likeCount: Int,
    var images: List<*>
)//附近bean
