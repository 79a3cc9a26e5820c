/*
 * Exposes CustomVoicePlayer to other modules through an ARouter route. Every method obtains the
 * player with getInstance and the application-wide ApplicationDelegate.INSTANCE, never the
 * caller's context. Kotlin lambdas are wrapped in the player's listener interfaces, so callers
 * learn of completion or failure only through the supplied callbacks. The init method does
 * nothing, so the provider is usable as soon as it is created.
 */
package cardiac.live.module.provider

import android.content.Context
import android.media.MediaPlayer

import cardiac.live.com.livecardiacandroid.ApplicationDelegate

import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

/**
 * 媒体文件提供者
 */
@Route(path = "/mainService/voicePlay")
class ImlVoicePlayProvider : IVoicePlayerProvider {

    override fun playByUrl(url: String?, compeleteCall: () -> Unit, errorCall: () -> Unit) {
        // The MediaPlayer handed to the completion listener is ignored; only compeleteCall runs.
        CustomVoicePlayer.getInstance(ApplicationDelegate.INSTANCE).play(url, MediaPlayer.OnCompletionListener { mp -> compeleteCall() }, CustomVoicePlayer.OnErrorListener { errorCall() })
    }

    override fun playByAssets(rawId: Int, compeleteCall: () -> Unit, errorCall: () -> Unit) {
        CustomVoicePlayer.getInstance(ApplicationDelegate.INSTANCE).playAssets(rawId, MediaPlayer.OnCompletionListener { mp -> compeleteCall() }, CustomVoicePlayer.OnErrorListener { errorCall() }, null)
    }

    override fun playCallingRepeat(rawId: Int) {
        CustomVoicePlayer.getInstance(ApplicationDelegate.INSTANCE).playAssetsRepeat(rawId)
    }

    override fun stopPlay() {
        CustomVoicePlayer.getInstance(ApplicationDelegate.INSTANCE).stopIfPlay()
    }

    override fun init(context: Context?) {

    }
}
