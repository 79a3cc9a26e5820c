/*
 * Wraps an inflated view as a LayoutContainer, exposed as containerView.
 */
package cardiac.live.com.livecardiacandroid.fragment

import android.view.View
import kotlinx.android.extensions.LayoutContainer

class GiftItemHolder(override val containerView: View?) : LayoutContainer
