/*
 * Wraps an inflated view as a LayoutContainer, so view lookups resolve against containerView.
 */
package cardiac.live.com.chatroom.fragment

import android.view.View

import kotlinx.android.extensions.LayoutContainer

class ChatAnimInnerItemHolder(override val containerView: View?) : LayoutContainer {
}
