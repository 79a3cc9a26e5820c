/*
 * Shows a paged list of male short videos and reuses the paging and result handling of
 * ShortVideoFragment. The "type" argument set by newInstance is read both when a page is fetched
 * and when the detail screen is opened. A fetched page goes to requestShortVideoSuccess, and a
 * failure message goes to requestShortVideoFailed. Tapping an item routes to the detail page with
 * the whole loaded list as JSON.
 */
package cardiac.live.mine

import android.os.Bundle

import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.shortvideo.bean.ShortVideoBean
import cardiac.live.com.shortvideo.module.ShortVideoModule
import cardiac.live.live.fragment.ShortVideoFragment

/**
 * 男士短视频列表
 */
class MaleShortVideoListFragment: ShortVideoFragment() {

    override fun getShortVideoList() {
        // getInt returns 0 for a missing key, so 1 is used only when no arguments bundle is set at
        // all.
        val type = arguments?.getInt("type") ?: 1
        ShortVideoModule.getMaleShortVideoList(currentPage, "", type, { list ->
            requestShortVideoSuccess(list)
        }, { message -> requestShortVideoFailed(message) })
    }

    override fun goToDetail(position: Int, classifyId: String?, item: ShortVideoBean.DataBean.ListBean, totalList: List<ShortVideoBean.DataBean.ListBean>) {
        // The detail route gets the tapped index, page number and type, and
        // "from_direction_male_sv" marks this list as the source.
        RouteUtils.routeNavigationResult("/shortvideo/detail")
            .withString("video_list", GsonUtil.toJsonStr(totalList))
            .withInt("show_position", position)
            .withString("classify_id", classifyId)
            .withInt("current_page_str", currentPage)
            .withString("video_detail_id", item.dynamicVideoId)
            .apply { withInt("type", arguments?.getInt("type")?:1) }
            .withString("from_direction", "from_direction_male_sv")
            .navigation()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            MaleShortVideoListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }
}
