package cardiac.live.com.chatroom.bean

import android.view.View
import kotlinx.android.extensions.LayoutContainer

/**
 * Holds one avatar of the room's small rank row.
 */
class ItemChatRankHolder(override val containerView: View) : LayoutContainer
