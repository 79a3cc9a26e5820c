/*
 * Contract for any type that exposes a read-only name string.
 */
package cardiac.live.com.livecardiacandroid.bean

interface TagInterface{
    val name : String

}
