/*
 * Shows a searchable, paged address list and hands the chosen address title back to the caller.
 * ARouter injects mAddressRequestProvider in onCreate. Typing, pull-down, pull-up and a tap on the
 * no-content view all go through requestData, which sends the text and the list's current page to
 * the provider. It then binds the result, or null on failure, into mAddressSearchList. The adapter
 * is built on the list's totalList, the same list an item tap indexes, and a tap passes that
 * item's addressTitle to customItemClick before dismissing.
 */
package cardiac.live.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.adapter.AddressListAdapter
import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.config.addTextChange
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressRequestHelper
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binding.interfaces.BindRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.address_search_layout.*

import timber.log.Timber

/** 地址查询 dialog ，需要注入地址查询 provider
 */
class AddressSearchDialog(context: Context) : BaseDialog(context) {

    override fun isVerticalAnimation(): Boolean = true

    /**
     * Null until setOnItemClickCall is called; in that case a tap only closes the dialog.
     */
    var customItemClick:((String?)->Unit)? = null

    fun setOnItemClickCall(call : (String?)->Unit){
        customItemClick = call
    }

    var mAdapter: AddressListAdapter? = null

    @JvmField
    @Autowired
    var mAddressRequestProvider: IAddressRequestHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.address_search_layout)
        ARouter.getInstance().inject(this)
        initRecycleView()
        mSearchDialogBack.setOnClickListener { dismiss() }

        //输入变化时从第一页重新查询
        mItemSearchEdit.addTextChange {
            mAddressSearchList.resetPage()
            requestData(it)
        }

        // Binds null so the list starts in its initial state; no query is sent until the user
        // types or pulls.
        mAddressSearchList?.bindList(null)
        mAddressSearchList?.notifyObserverDataChanged()
    }


    private fun initRecycleView() {

        mAddressSearchList.setOnRefresshListener(object : BindRefreshListener {
            override fun pullDownRefresh() {
                mAddressSearchList.resetPage()
                requestData(getSearchData())
            }

            // There is no resetPage here, so the request uses whatever currntPage the list now
            // holds.
            override fun pullUpToLoadMore() {
                requestData(getSearchData())
            }
        })

        mAddressSearchList.setNoContentClick(View.OnClickListener { requestData(getSearchData()) })
        mAdapter = AddressListAdapter(R.layout.item_search_address, mAddressSearchList.totalList as MutableList<SimlpeAddressBean>)
        mAdapter?.onItemClickListener =  object:BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // position indexes totalList directly, because the adapter was built on that same
                // list.
                val bean = mAddressSearchList.totalList[position] as SimlpeAddressBean
                customItemClick?.invoke(bean.addressTitle)
                dismiss()
            }
        }
        mAddressSearchList!!.setAdapter(mAdapter)
    }

    private fun getSearchData() = mItemSearchEdit.text.toString()

    private fun requestData(it: CharSequence?) {
        mAddressRequestProvider?.queryAddress(it.toString(), mAddressSearchList.currntPage, { t ->
            mAddressSearchList?.bindList(t)
            mAddressSearchList?.notifyObserverDataChanged()
        }, {
            mAddressSearchList?.bindList(null)
            mAddressSearchList?.notifyObserverDataChanged()
            Timber.tag("TAG")
            Timber.e(it)
        })
    }

}
