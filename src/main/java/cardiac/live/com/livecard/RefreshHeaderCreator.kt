/*
 * Default header factory for SmartRefreshLayout that builds a MaterialHeader using the green and
 * blue online-state colors.
 */
package cardiac.live.com.livecard

import android.content.Context

import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout

object RefreshHeaderCreator: DefaultRefreshHeaderCreator {
  override fun createRefreshHeader(context: Context, layout: RefreshLayout): MaterialHeader {
    // Stops the content from moving along with the header while pulling, on the layout passed in.
    layout.setEnableHeaderTranslationContent(false)
    return MaterialHeader(context).setColorSchemeResources(R.color.color_state_online_green,
        R.color.color_state_online_blue)
  }

}
