package cardiac.live.com.shortvideo.adapter

import android.view.View
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

/**
 * A page of the short video pager (VideoDetailAdapter) and the video it shows.
 */
class Holder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {
    var item: ShortVideoBean.DataBean.ListBean? = null
}
