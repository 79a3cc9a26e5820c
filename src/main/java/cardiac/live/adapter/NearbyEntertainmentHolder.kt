/*
 * Row holder type that exposes its row view through LayoutContainer.
 */
package cardiac.live.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.extensions.LayoutContainer

class NearbyEntertainmentHolder(override val containerView: View?) : BaseViewHolder(containerView), LayoutContainer
