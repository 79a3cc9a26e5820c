/*
 * View holder that is also a layout container, so rank rows can reach child views through
 * containerView.
 */
package cardiac.live.com.live.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.extensions.LayoutContainer

class RankHolder(override val containerView: View?) : BaseViewHolder(containerView), LayoutContainer {
}
