/*
 * Address search history view that only gives its generic base the AddressSearchHistoryBean class.
 */
package cardiac.live.view

import android.content.Context

import cardiac.live.com.circle.follow.view.AbsSearchHistoryView
import cardiac.live.com.livecardiacandroid.bean.AddressSearchHistoryBean

class AddressSearchHistoryView constructor(context: Context) : AbsSearchHistoryView<AddressSearchHistoryBean>(context) {
    override fun getBeanClass(): Class<AddressSearchHistoryBean> = AddressSearchHistoryBean::class.java
}
