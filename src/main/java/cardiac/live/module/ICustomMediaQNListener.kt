package cardiac.live.module

/**
 * What the media engine resolvers report to the call presenter: the room state (2 = connected)
 * and a remote user leaving. Both default to nothing, so a listener overrides what it needs.
 */
interface ICustomMediaQNListener {
    fun onRoomStateChanged(state: Int) {}

    fun onRemoteUserLeft(remoteUserId: String?) {}
}
