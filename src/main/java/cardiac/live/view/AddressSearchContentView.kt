/*
 * Shows address search results in a paged list and turns a tapped result into a search-text event.
 * hookInit injects the request helper through ARouter and wires item clicks. createAdapter builds
 * the adapter over the list view's totalList. requestData queries with the current search text and
 * page, and on success or failure rebinds the list and notifies observers.
 */
package cardiac.live.view

import android.content.Context
import android.view.View

import cardiac.live.adapter.AddressListAdapter
import cardiac.live.com.circle.follow.view.AbsSearchContentListView
import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressRequestHelper
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.adapter.BaseRecycleAapter
import com.binding.newbindview.BindListContentView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlin.jvm.JvmField

import timber.log.Timber

class AddressSearchContentView constructor(context: Context) : AbsSearchContentListView(context) {

    /**
     * Filled by the ARouter inject call in hookInit; while it is null, requestData's safe call
     * skips the query entirely.
     */
    @Autowired
    @JvmField
    var mAddressRequestProvider: IAddressRequestHelper? = null


    override fun getSearchContentLayout(): Int = R.layout.address_search_list_view


    override fun hookInit() {
        ARouter.getInstance().inject(this)

        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)

        // Needs the base class to have set mSearchListAdapter already, since the !! throws
        // otherwise.
        mSearchListAdapter!!.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Position indexes totalList, the list the adapter was built from, so the
                    // posted text is the tapped row's address title.
                    BusUtil.postEvent(CommonEvent.SearchTextEvent((recycleView.totalList[position] as SimlpeAddressBean).addressTitle))
                }
            }
    }

    override fun createAdapter(): BaseRecycleAapter<*> = AddressListAdapter(
        R.layout.item_search_address,
        findViewById<BindListContentView>(R.id.mSearchListRecycle).totalList as MutableList<SimlpeAddressBean>
    )

    override fun requestData() {
        val recycleView = findViewById<BindListContentView>(R.id.mSearchListRecycle)

        mAddressRequestProvider?.queryAddress(mSearchResult, recycleView.currntPage,
            {
                recycleView?.bindList(it)
                recycleView?.notifyObserverDataChanged()
            },
            {
                // On failure null is bound and observers are still notified, then the error is
                // logged once under the tag set just before it.
                recycleView?.bindList(null)
                recycleView?.notifyObserverDataChanged()
                Timber.tag("TAG")
                Timber.e(it)
            })

    }

}
