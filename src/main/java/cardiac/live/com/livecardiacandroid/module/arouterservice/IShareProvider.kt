/*
 * ARouter service contract for sharing short videos, text, QR files and ID cards, given the
 * calling Activity or Context.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import android.app.Activity
import android.content.Context

import cardiac.live.com.livecardiacandroid.module.CustomCallback

import com.alibaba.android.arouter.facade.template.IProvider
import com.example.serversocket.IdCardParams

interface IShareProvider : IProvider {
    fun shareShortVideo(aty: Activity?, title: String?, content: String?, imageUrl: Any?, shareUrl: String?)
    fun shareText(aty: Activity?, title: String?, content: String?, imageUrl: Any?, shareUrl: String?)
    /**
     * Unlike shareText, this also takes a platform type code and a CustomCallback to report
     * completion.
     */
    fun shareDicrectly(aty: Activity?, title: String?, content: String?, imageUrl: Any?, shareUrl: String?, platTypeCov: Int, finishCall: CustomCallback)
    fun shareQrFile(context: Context, cover: Int, source: Int, url: String?)
    fun shareIdCard(context: Context, params: IdCardParams)
}
