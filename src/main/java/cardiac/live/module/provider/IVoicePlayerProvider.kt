/*
 * Declares an ARouter audio service that plays either a URL or a raw resource once, with
 * completion and error callbacks. It can also loop a raw resource for ringing and stop whatever is
 * playing.
 */
package cardiac.live.module.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface IVoicePlayerProvider : IProvider {

    /**
     * 播放url音频
     */
    fun playByUrl (url:String?, compeleteCall:() -> Unit, errorCall:() -> Unit)

    /**
     * 播放资源音频
     */
    fun playByAssets (rawId:Int, compeleteCall:() -> Unit, errorCall:() -> Unit)

    /**
     * 循环播放
     */
    fun playCallingRepeat (rawId:Int)

    /**
     * 停止播放
     */
    fun stopPlay ()

}
