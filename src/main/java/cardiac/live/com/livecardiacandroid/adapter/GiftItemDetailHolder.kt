/*
 * Wraps a gift cell view as a LayoutContainer so GiftGridAdapter can find its children through
 * containerView.
 */
package cardiac.live.com.livecardiacandroid.adapter

import android.view.View

import kotlinx.android.extensions.LayoutContainer

class GiftItemDetailHolder(override val containerView: View?) : LayoutContainer
