/*
 * Mutable holder for an avatar, name, content and integer follow state.
 */
package cardiac.live.com.circle.follow.bean

class FollowItem(
    var avatar: String,
    var name: String,
    var content: String,
    var followState: Int
)
