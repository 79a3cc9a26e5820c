/*
 * ARouter service that uses an invite code or saves one, given a context.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ICodeInviteProvider:IProvider {

    fun userInviteCode()

    fun saveInviteCode(context: Context?)

}
