/*
 * ARouter service contract that forwards Activity pause and resume events as a nullable Context.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IUmengProvider : IProvider {
    fun onPause(activity: Context?)
    fun onResume(activity: Context?)
}
