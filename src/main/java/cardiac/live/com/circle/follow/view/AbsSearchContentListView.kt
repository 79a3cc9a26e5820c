/*
 * Vertical LinearLayout that inflates a layout chosen by the subclass and installs the subclass's
 * adapter in its list view. It also wires the list view's refresh, load-more and empty-state
 * clicks to the subclass's requestData. Callers start searches through refreshList, which stores
 * the query in mSearchResult and resets paging only when the query changes. Subclasses read that
 * stored query when they load data.
 */
package cardiac.live.com.circle.follow.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cardiac.live.com.circle.R
import com.binding.adapter.BaseRecycleAapter
import com.binding.interfaces.BindRefreshListener
import com.binding.newbindview.BindListContentView

abstract class AbsSearchContentListView @JvmOverloads constructor(context: Context)
    : LinearLayout(context) {
    protected var mSearchListAdapter: BaseRecycleAapter<*>? = null
    var mSearchResult: String? = null

    /**
     * Runs during LinearLayout construction, so the overridden abstract methods and hookInit
     * execute before any subclass property initializers. The inflated layout must contain a
     * BindListContentView with id mSearchListRecycle.
     */
    init {
        orientation = VERTICAL
        inflate(context, getSearchContentLayout(), this)
        initRecycle()
        hookInit()
    }

    protected open fun hookInit() {}

    private fun initRecycle() {
        findViewById<BindListContentView>(R.id.mSearchListRecycle)
                .setOnRefresshListener(object : BindRefreshListener {
                    override fun pullDownRefresh() {
                        // Pull-down resets the page before requesting, while pull-up below
                        // requests without touching the page state.
                        findViewById<BindListContentView>(R.id.mSearchListRecycle).resetPage()
                        requestData()
                    }

                    override fun pullUpToLoadMore() {
                        requestData()
                    }
                })


        findViewById<BindListContentView>(R.id.mSearchListRecycle)
                .setNoContentClick(View.OnClickListener {
                    requestData()
                })

        mSearchListAdapter = createAdapter()
        findViewById<BindListContentView>(R.id.mSearchListRecycle)!!.adapter = mSearchListAdapter

    }


    /**
     * Example: query "a" followed by "a" again keeps the page state and only re-requests, while
     * "a" followed by "b" resets the page first. The default is an empty string, and null counts
     * as a different query from it.
     */
    fun refreshList(searchStr: String? = "") {
        if (mSearchResult != searchStr) {
            findViewById<BindListContentView>(R.id.mSearchListRecycle).resetPage()
        }
        mSearchResult = searchStr
        requestData()
    }

    abstract fun getSearchContentLayout(): Int
    abstract fun createAdapter(): BaseRecycleAapter<*>
    abstract fun requestData()
}
