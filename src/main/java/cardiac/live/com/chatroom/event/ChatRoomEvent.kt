package cardiac.live.com.chatroom.event

import cardiac.live.com.chatroom.bean.VoiceVolumeChangedEvent

/**
 * Bus events of the voice room screens.
 */
class ChatRoomEvent {
    /** Reload the room hall (posted when a room screen closes). */
    class RefreshData(val isRefresh: Boolean)

    class RefreshWaitListEvent

    class NotifyChangeActivityWaitCountEvent(val count: Int)

    class ChatShowUserInfoEvent(val userId: String?)

    class SendGiftWithSeatIdEvent(val seatId: String?, val memberId: String?)

    class MakeSeatMicroDownEvent(val seatId: String)

    class LabelChangeEvent(val labelName: String?)

    class ChangeSkinEvent(val backgroundUrl: String?)

    class ShowChatAnimationEvent(val resourceName: String?)

    class ShowChatLocalEmojiEvent(val it: Any?)

    /** The voice service is bound and the room's media joined. */
    class ServiceConnectedEvent

    /** Users whose voice is heard in the room. */
    class LocalVoiceEvent(val list: List<VoiceVolumeChangedEvent>?)

    class MicroUpSuccessEvent
}
