/*
 * Turns the scrolling of a paging RecyclerView into page-change events. Each time scrolling goes
 * idle, it asks the PagerSnapHelper which position it settles on. It calls pageChangeListener only
 * when that position differs from mLastPage. Because mLastPage starts at 0, settling on page 0
 * first reports nothing.
 */
package cardiac.live.com.shortvideo.module

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class RecycleViewPageChangeListener(recycleView: RecyclerView,manager: RecyclerView.LayoutManager,snapHelper: PagerSnapHelper) {



    private var mLastPage=0


    var pageChangeListener: ((page:Int)->Unit)?=null

    init {
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                Timber.tag("TAG") .d("打印滚动距离x:"+dx +"  dy:"+dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                Timber.tag("TAG").d("用户拖动的状态:"+newState)


                //拖动松手了，吸附的目标position就是想要滚动到的
                when (newState) {

                    RecyclerView.SCROLL_STATE_IDLE//拖动停止的
                    -> {
                        // Zero velocity gives the position the helper snaps to at rest.
                        val snapPosition = snapHelper.findTargetSnapPosition(manager, 0, 0)
                        // For example, settling from page 2 onto page 3 reports 3 once. Going idle
                        // again on page 3 reports nothing.
                        if (mLastPage != snapPosition) {
                            mLastPage = snapPosition
                            pageChangeListener?.invoke(mLastPage);
                        }
                    }

                }

            }


        })



    }

    /**
     * Callers who jump pages themselves use this to sync the page, so the next idle state on that
     * page is not reported again.
     */
    fun setLastPage(page: Int) {
        mLastPage = page
    }
}
