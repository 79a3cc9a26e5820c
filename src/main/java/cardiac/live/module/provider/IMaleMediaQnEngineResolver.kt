/*
 * Declares a call-engine contract that inherits the event callbacks of CustomQNEventListener and
 * adds engine lifecycle, room joining, track muting and camera switching for a video call. Only
 * the ringtone logic has shared code here: startPlayCalling checks the device ringer mode, then
 * either loops a raw sound through getMediaPlayer() or starts vibration through TipHelp.
 * stopPlayCalling stops both paths. onDestroy calls stopPlayCalling, so an implementation that
 * keeps the default onDestroy stops any ringing when it is torn down.
 */
package cardiac.live.module.provider

import android.content.Context
import android.media.AudioManager

import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.module.CustomQNEventListener
import cardiac.live.com.main.R
import cardiac.live.module.ICustomMediaQNListener
import cardiac.live.module.TipHelp
import cardiac.live.mvp.presenter.IMaleVideoView

import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNTrackInfo

import timber.log.Timber

/**
 * 处理视频电话过程中的七牛引擎特殊事物
 */
interface IMaleMediaQnEngineResolver : CustomQNEventListener {

    /**
     * The lifecycle hooks and the mute methods have empty defaults, so implementations override
     * only the ones they need.
     */
    fun onStop (){}

    fun onPause () {}

    fun onResume () {}

    fun setIView (mIView: IMaleVideoView)

    /**
     * 开启qn 音视频引擎
     * @param isReceiver 是否为接收端
     */
    fun initMediaEngine (isReceiver: Boolean)

    /**
     * 当前通话的streamId
     */
    fun setOwnStreamId (streamId:String?)


    /**
     * 销毁引擎
     */
    fun destroyEngine()


    fun setMediaQNListener (listener: ICustomMediaQNListener)

    /**
     * 加入房间
     */
    fun joinRoom (roomID: String?,streamId:String?)

    fun getMediaPlayer(): IVoicePlayerProvider?

    /**
     * 静音视频轨
     * @param mute true mute
     */
    fun muteLocalVideo (mute:Boolean){}

    /**
     * 静音音频轨
     * @param mute true mute
     */
    fun muteLocalVoice (mute:Boolean){}

    /**
     * 静音远端音频
     * @param mute true mute
     */
    fun muteRemoteVoice(mute:Boolean){}

    fun switchCamera()


    /**
     * 开始播放铃声
     */
    fun startPlayCalling () {
        // The device ringer decides the alert: in normal mode the ringtone plays, and in vibrate
        // or silent mode the phone vibrates instead.
        if (isFmActive()) {
            startPlayMusic ()
        } else {
            TipHelp.startCallVibrate(ApplicationDelegate.INSTANCE)
        }
    }

    /**
     * Loops the raw custom_voice resource. If getMediaPlayer() returns null, the safe call skips
     * playback and no sound plays.
     */
    private fun startPlayMusic () = getMediaPlayer()?.playCallingRepeat(R.raw.custom_voice)

    /**
     * Returns null without stopping anything when no player is available.
     */
    private fun stopPlayMusic () = getMediaPlayer()?.stopPlay()

    /**
     * 是否是非静音模式
     * @return
     */
    fun isFmActive (): Boolean {
        val audioMgr = ApplicationDelegate.INSTANCE.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if ( null == audioMgr ) {
            Timber.tag("TAG")
            Timber.d("isFmActive: couldn't get AudioManager reference")
            return false
        }
        // 非普通铃声模式都视为静音
        val isSilent = audioMgr.ringerMode != AudioManager.RINGER_MODE_NORMAL
        // Only RINGER_MODE_NORMAL counts as audible, so both vibrate and silent mode make this
        // method return false.
        Timber.tag("TAG")
        Timber.d("是否是静音模式:$isSilent")
        return !isSilent
    }

    /**
     * 停止播放铃声
     */
    fun stopPlayCalling () {
        // Stops vibration and music together, so callers do not need to know which one
        // startPlayCalling began.
        TipHelp.stop()
        stopPlayMusic()
    }

    /**
     * onSubscribed 只会获取到当前房间内的其他远端用户的音视频 tracks 信息
     * 在此方法中可对远端音视频流进行渲染，根据 tracks 的元素个数判断是否既包含音频 track 也包含视频 track
     */
    override fun onSubscribed(remoteUserId: String?, tracks: MutableList<QNTrackInfo>?)

    override fun onRoomStateChanged(state: QNRoomState?)

    /**
     * 销毁时停止播放铃声
     */
    fun onDestroy () {
        // Stops any ringtone still playing or vibrating when the call screen goes away.
        stopPlayCalling()
    }

}
