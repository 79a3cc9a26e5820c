/*
 * ARouter provider contract with three parameterless hooks for PK start, end and progress.
 */
package cardiac.live.com.live.module

import com.alibaba.android.arouter.facade.template.IProvider

interface ILivePkAudienceLogicProvider : IProvider {

    fun adjugeLayoutWhenPkStart()
    fun adjugeLayoutWhenPkOver()
    fun changePkProcess()
}
