/*
 * Holds memberId, avatar and a checked flag; in sets, users with the same memberId collapse into
 * one.
 */
package cardiac.live.com.livecardiacandroid.bean

/**
 * 比较轻的一个user对象结构，只按memberId比较
 */
class SimpleUserBean constructor( var memberId : String?,var avatar : String?,var isChecked : Boolean = false) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SimpleUserBean
        if (memberId != other.memberId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null memberId hashes to 0, and two null memberIds compare equal.
        return memberId?.hashCode() ?: 0
    }
}
