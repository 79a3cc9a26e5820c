/* Pending: compile shell for the short video module's ShortVideoModule (issue #6), named by UserProfileModule;
   its only caller (PersonShortVideoListFragment) is not in the build. Delete stubs/java/cardiac when #4 and #6 are merged. */
package cardiac.live.com.shortvideo.module

import cardiac.live.com.shortvideo.bean.ShortVideoBean

object ShortVideoModule {
    fun getShortVideoList(memberId: String?, pageNo: Int,
                          success: (bean: MutableList<ShortVideoBean.DataBean.ListBean>?) -> Unit,
                          error: (msg: String?) -> Unit) {
        error("short video module not in the build")
    }
}
