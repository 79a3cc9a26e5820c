/*
 * Declares an empty helper class with no state or behaviour.
 */
package cardiac.live.com.live.module

class LiveFriendModeHelper
