/*
 * Wraps a row view as a LayoutContainer, exposing it as containerView.
 */
package cardiac.live.com.chatroom.adapter

import android.view.View
import kotlinx.android.extensions.LayoutContainer

class ChatItemDetailHolder(override val containerView: View?) : LayoutContainer
