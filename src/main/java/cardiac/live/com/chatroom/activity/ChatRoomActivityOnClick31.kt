/*
 * A two-argument callback bound to a floating voice service binder: it logs the local file and
 * name, then asks the binder to play the local file; the name is only logged.
 */
package cardiac.live.com.chatroom.activity

import cardiac.live.com.chatroom.service.FloatingVoiceService

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import timber.log.Timber

internal class ChatRoomActivityOnClick31(private val binder: FloatingVoiceService.FloatVoiceBinder) : Lambda<Unit>(2), Function2<String?, String?, Unit> {
    override fun invoke(localFile: String?, name: String?) {
        Timber.tag("TAG")
        Timber.d("localFile:$localFile - musicId:$name")
        binder.playMusic(localFile)
    }
}
