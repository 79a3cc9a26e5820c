/*
 * Wraps an inflated view as a LayoutContainer for synthetic view lookups.
 */
package cardiac.live.com.livecardiacandroid.view

import android.view.View
import kotlinx.android.extensions.LayoutContainer

class CustomTextureViewHolder(override val containerView: View?) : LayoutContainer
