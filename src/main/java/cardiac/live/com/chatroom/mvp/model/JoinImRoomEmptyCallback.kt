/*
 * A singleton no-op () -> Unit, usable as an empty callback.
 */
package cardiac.live.com.chatroom.mvp.model

internal object JoinImRoomEmptyCallback: () -> Unit {
    override fun invoke() {
    }
}
