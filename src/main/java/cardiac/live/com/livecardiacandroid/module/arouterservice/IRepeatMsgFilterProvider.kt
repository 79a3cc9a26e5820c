/*
 * ARouter service contract for a repeat-message filter that takes listeners, a custom init step
 * and batches of normal or command messages.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.template.IProvider

interface IRepeatMsgFilterProvider : IProvider {
    fun addListener(mListener: Any?)
    fun removeListener(multiCall: Any?)
    fun customInit()

    fun receiveNormalMsgs(messages: Any?)

    fun receiveCmdMsgs(messages: Any?)
}
