/*
 * Frame that swaps between a history view and a result list, both built by subclass factories
 * during construction. Only the history view is attached at first. exchangePageByText shows
 * history for null or empty text and otherwise shows the result list, refreshed with that text.
 * History selections reach this class as the listener and are passed on to mListener, which the
 * owner sets.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 *可以用于搜索
 * 列表数据 需要传入搜索内容
 */
abstract class AbsSearchExchangeManager @JvmOverloads
constructor(context: Context, attributes: AttributeSet? = null)
    : FrameLayout(context, attributes)
        , AbsSearchHistoryView.EmitClickResultListener {

    override fun emitResult(result: String) {
        mListener?.emitResult(result)
    }


    private val TAG_CONTENT = "tag_content"

    var mSearchHistoryView: AbsSearchHistoryView<*>? = null
    var mSearchContentView: AbsSearchContentListView? = null

    var mListener: AbsSearchHistoryView.EmitClickResultListener? = null

    init {
        mSearchHistoryView = getSearchHistoryView(context)
        mSearchContentView = getContentView(context)
        mSearchContentView!!.tag = TAG_CONTENT
        addView(mSearchHistoryView)
        mSearchHistoryView!!.mEmitResultListener = this
    }


    abstract fun getSearchHistoryView(context: Context): AbsSearchHistoryView<*>
    abstract fun getContentView(context: Context): AbsSearchContentListView

    abstract fun searchText(text: String?)


    // The history view is never removed, so removing the result list uncovers it before its
    // entries are refreshed.
    fun showHistoryView() {
        removeView(mSearchContentView)
        mSearchHistoryView!!.refreshHistory()
    }

    // The list is detached from any current parent first because Android's addView throws if the
    // child already has one. Repeated calls therefore re-add it before refreshing.
    fun showSearchContentView(result: String?) {
        if (null != mSearchContentView!!.parent) {
            (mSearchContentView!!.parent as ViewGroup).removeView(mSearchContentView)
        }
        addView(mSearchContentView)
        mSearchContentView!!.refreshList(result)
    }

    fun exchangePageByText(text: String?) {
        if (text.isNullOrEmpty()) {
            showHistoryView()
            return
        }
        showSearchContentView(text)
    }
}
