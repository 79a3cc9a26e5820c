/*
 * Supplies address UI to other modules: a search dialog that hands the picked text back through a
 * callback, and a list adapter for address beans. The two methods share no state, and each call
 * builds a new dialog or adapter.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.adapter.AddressListAdapter
import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressDialogProvider
import cardiac.live.com.main.R
import cardiac.live.view.dialog.AddressSearchDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.binding.interfaces.BindNetAdapter

import timber.log.Timber

/**
 * 显示地址
 */
@Route(name = "显示地址", path = "/mainService/showAddress")
class ImlShowAddressProvider : IAddressDialogProvider {
    override fun showAddressDialog(context: Context, searchTextCall: (text: String?) -> Unit) {
        AddressSearchDialog(context).apply {
            show()
            // Each picked item is logged and then passed unchanged to searchTextCall.
            setOnItemClickCall {
                Timber.tag("TAG").d("收到地址搜索数据:$it")
                searchTextCall(it)
            }
        }

    }

    override fun getAddrssAdapter(list: List<*>, itemClick: (SimlpeAddressBean?) -> Unit, isNeedChecked: Boolean): BindNetAdapter? {
        // The caller must pass a MutableList of SimlpeAddressBean. The cast does not check element
        // types, so a wrong element fails only when the adapter uses it.
        val adapter = AddressListAdapter(R.layout.item_search_address, list as MutableList<SimlpeAddressBean>)
                .apply {
                    this.isNeedChecked = isNeedChecked
                }
        return adapter
    }

    override fun init(context: Context?) {

    }
}
