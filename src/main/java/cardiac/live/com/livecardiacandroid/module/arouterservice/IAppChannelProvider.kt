/*
 * ARouter service that returns a channel name for a context, which may be null.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IAppChannelProvider:IProvider {

    fun getChannelName(context: Context?):String?

}
