/*
 * ARouter service contract to check whether a single chat may start and to report success.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

interface ISingleChatProvider : IProvider {
    fun couldStartChat():Boolean
    fun singleChatSuccess()
}
