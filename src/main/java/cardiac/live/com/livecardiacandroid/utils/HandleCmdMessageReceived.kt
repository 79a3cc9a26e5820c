/*
 * Declares handleMessageReceived, whose body is empty, so calling it does nothing.
 */
package cardiac.live.com.livecardiacandroid.utils

class HandleCmdMessageReceived {
    fun handleMessageReceived() {
    }
}
