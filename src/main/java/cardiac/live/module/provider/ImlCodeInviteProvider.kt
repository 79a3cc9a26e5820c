/*
 * Moves a share code from the clipboard into shared preferences, then later sends it to the server
 * once. saveInviteCode reads clipboard text that starts with the uid prefix, stores the part after
 * the first equals sign under once_invite_code, and clears the clipboard. userInviteCode reads
 * that key and, if it is non-empty, submits it through UserProfileModule.addInviteInfo. The two
 * methods communicate only through that preference key, so saveInviteCode must run before
 * userInviteCode has anything to send.
 */
package cardiac.live.module.provider

import android.content.Context

import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.alibaba.android.arouter.facade.annotation.Route

import pushlish.tang.com.commonutils.others.ClipboardUtils

import timber.log.Timber

@Route(path = "/mainService/inviteCode", name = "邀请码生成和使用")
class ImlCodeInviteProvider : ICodeInviteProvider {
    /**
     * The clipboard text must start with this exact, case-sensitive prefix before it is treated as
     * a share code.
     */
    val PREFIX_FROM_UID = "fromuid="

    override fun init(context: Context?) {

    }

    override fun saveInviteCode(context: Context?) {
        val clipData = ClipboardUtils.getText(context)
        if (clipData == null || clipData.isEmpty()) {
            Timber.tag("TAG")
            Timber.d("分享码为空")
            return
        }
        if ( clipData.startsWith(PREFIX_FROM_UID) ) {
            // Splits on every equals sign but keeps only element 1. For example, fromuid=abc gives
            // abc, and fromuid=a=b gives just a. The text fromuid= splits into two elements, so an
            // empty code is stored.
            val arrStr = clipData.split("=")
            Timber.tag("TAG")
            Timber.d("打印分享code:$arrStr")
            if ( arrStr.size > 1 ) {
                val shareCode = arrStr[1]
                val edit = getSharePrefrences().edit()
                edit.putString("once_invite_code", shareCode).commit()
                // Clears the clipboard so the same code is not read again on a later call.
                ClipboardUtils.copyText(context,"")
            }
        } else {
            Timber.tag("TAG")
            Timber.d("分享码为空")
        }
    }

    override fun userInviteCode() {
        // A missing key returns the empty default, which takes the else branch and sends nothing.
        val inviteCode = getSharePrefrences().getString("once_invite_code","")
        if ( !inviteCode.isNullOrEmpty() ) {
            Timber.tag("TAG")
            Timber.d("打印使用分享陈公公code:$inviteCode")
            UserProfileModule.addInviteInfo(inviteCode,{
                Timber.tag("TAG")
                Timber.d("打印使用分享陈成功e:$inviteCode")
            },{
                Timber.tag("TAG")
                Timber.d("打印使用分享陈失败e:$it")
                Timber.tag("TAG")
                Timber.e(it)
            })
            // Clears the stored code right after the request is dispatched, before either callback
            // runs, so the code is sent at most once whether it succeeds or fails.
            getSharePrefrences().edit().putString("once_invite_code","").commit()
        } else {
            Timber.tag("TAG")
            Timber.d("打印使用分享陈公公code:空")
        }
    }
}
