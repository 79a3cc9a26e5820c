package cardiac.live.com.userprofile.event

/**
 * Bus events of the profile module.
 */
class UserprofileEvent {
    /** A system message was handled: reload the message list. */
    class RefreshMsgEvent

    /** An order was evaluated: reload the order records. */
    class RefreshOrderListEvent

    /** A skill attestation was saved: reload the skill list. */
    class RefreshSkillsEvent

    /** My profile changed: reload it. */
    class RrefeshUserInfoEvent

    /** The order in the order chat ended: show the request-order card again. */
    class ReplaceOrderViewEvent

    /** The order chat is over: close it. */
    class TerminalChatEvent

    /** An edit screen saved a field: type (2001 nickname, 2002 hobbies, 2003 signature) and the new text. */
    class UpdateInfoResultEvent(val type: Int, val result: String?)
}
