/*
 * ARouter service giving a position URL, account level, VIP status and award flag, plus a
 * customInit hook.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

interface IChatGetTransportInfoProvider:IProvider {

    fun getPositionUrl(): String?

    fun getAccountLevel(): Int

    fun getVipStatus(): Int

    fun hasAward(): Boolean

    fun customInit()
}
