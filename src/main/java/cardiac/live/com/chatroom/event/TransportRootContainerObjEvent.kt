package cardiac.live.com.chatroom.event

import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj

/**
 * An IM command message to send to the room (or to one user), as the server handed it back.
 */
class TransportRootContainerObjEvent(var bean: TransportRootContainerObj?)
