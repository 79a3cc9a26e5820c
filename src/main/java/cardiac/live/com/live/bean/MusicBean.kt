/*
 * Pairs a resource id with a display name for one music entry.
 */
package cardiac.live.com.live.bean

class MusicBean(var resId: Int, var name: String)
