/*
 * Types implement this so duplicates can be detected by their nullable custom id.
 */
package cardiac.live.com.livecardiacandroid.bean

interface UniqueInterface{
    fun getCustomId(): String ?
}
