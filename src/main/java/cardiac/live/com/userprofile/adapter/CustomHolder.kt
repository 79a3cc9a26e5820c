/*
 * A view holder that also implements LayoutContainer and exposes its containerView.
 */
package cardiac.live.com.userprofile.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.extensions.LayoutContainer

class CustomHolder(override val containerView: View?) : BaseViewHolder(containerView), LayoutContainer
