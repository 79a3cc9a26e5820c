/*
 * ARouter service contract for a countdown shown inside a ViewGroup; finishCall defaults to null.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.view.ViewGroup

import com.alibaba.android.arouter.facade.template.IProvider

interface IShowCountDownProvider : IProvider {
    fun startCountDown(second: Long, rootView: ViewGroup, finishCall: (() -> Unit)? = null)
    fun stopCountDown()
}
