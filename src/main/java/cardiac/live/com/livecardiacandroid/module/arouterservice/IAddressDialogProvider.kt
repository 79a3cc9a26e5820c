/*
 * ARouter service contract for address picking: showAddressDialog reports the entered search text
 * through a callback, and getAddrssAdapter wraps a result list in a BindNetAdapter that reports
 * clicked SimlpeAddressBean items.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import cardiac.live.com.livecardiacandroid.bean.SimlpeAddressBean

import com.alibaba.android.arouter.facade.template.IProvider
import com.binding.interfaces.BindNetAdapter

interface IAddressDialogProvider:IProvider {

    //显示地址选择弹框
    fun showAddressDialog(
        context: Context, searchTextCall: (searchText: String?) -> Unit
    )

    //获取搜索地址的适配器对象
    fun getAddrssAdapter(
        list: List<*>,
        itemClick: (item: SimlpeAddressBean?) -> Unit, isNeedCheck: Boolean
    ): BindNetAdapter?

}
