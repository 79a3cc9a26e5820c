/*
 * Records a short voice clip, lets the user replay it and hands the file path and length back
 * through recordFinish. Each tap on mAudioStartRecord toggles recording: the first starts a
 * one-second Timer and presses the recorder view, and the next releases it. Timer ticks are posted
 * to the main looper. There excuteFixedTask counts seconds, refreshes the time label and forces a
 * stop at MAX_TIME. The recorder reports through mRecorderCallback, which stores the path and
 * shows the done and replay controls.
 */
package cardiac.live.com.userprofile.view.dialog

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.userprofile.R

import com.hyphenate.easeui.widget.CustomEaseVoiceRecorderView
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

class ProfileAudioDialog(context: Context) : BaseDialog(context, R.style.CustomDialogTheme) {

    /**
     * Path of the last completed recording; until onVoiceRecordComplete sets it, the play button
     * returns without playing.
     */
    var mLastVoicePath: String? = null

    var mVoicePlayer: CustomVoicePlayer? = null

    var mTimer: Timer? = null

    var recordingVoice = false
    //录音最大
    val MAX_TIME = 15

    //小于该秒数时补零显示
    val TEN = 10

    /**
     * Seconds counted by the dialog's own timer since recording started; this, not the recorder's
     * voiceTimeLength, is what recordFinish receives.
     */
    var mPlayTime = 0L

    var recordFinish: ((filePath: String?, time: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_audio_layout)
        initVoicePlayer()
        initListener()
    }

    private fun initVoicePlayer() {
        mVoicePlayer = CustomVoicePlayer.getInstance(mContext)
    }

    /**
     * Handed to the recorder view whenever recording is stopped, so the recorder can report the
     * result or failure back here.
     */
    var mRecorderCallback: CustomEaseVoiceRecorderView.EaseVoiceRecorderCallback? = null

    private fun initListener() {
        mRecorderCallback = object : CustomEaseVoiceRecorderView.EaseVoiceRecorderCallback {
            override fun onVoiceRecordComplete(voiceFilePath: String?, voiceTimeLength: Int) {
                Timber.tag("TAG")
                Timber.d("录音文件:" + voiceFilePath + "   录音时长:" + voiceTimeLength)
                findViewById<ImageView>(R.id.mAudioDone).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mVerifyAudioRepeat).visibility = View.VISIBLE
                mLastVoicePath = voiceFilePath
                // Cancels the timer after a completed recording; the click that ended it may call
                // stopRecord too, and cancelling a Timer again has no further effect.
                stopRecord()
            }

            override fun onFailed() {
                Timber.tag("TAG")
                Timber.d("录音失败")
                stopRecord()
            }
        }
        findViewById<ImageView>(R.id.mAudioClose).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mAudioRootView).setOnClickListener(this)
        findViewById<ImageView>(R.id.mAudioPlay).setOnClickListener(this)
        findViewById<ImageView>(R.id.mAudioDone).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mAudioStartRecord).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mAudioClose, R.id.mAudioRootView -> {
                // An active recording is stopped before closing so the timer and recorder do not
                // keep running after the dialog is gone.
                if (recordingVoice) {
                    findViewById<CustomEaseVoiceRecorderView>(R.id.mVoiceRecorder).customStopRecord(mRecorderCallback)
                    stopRecord()
                }
                if (mVoicePlayer!!.isPlaying) mVoicePlayer!!.stop()
                dismiss()
            }

            R.id.mAudioPlay -> {
                // A tap during playback stops it and restores the idle icon instead of restarting
                // the clip.
                if (mVoicePlayer!!.isPlaying) {
                    mVoicePlayer!!.stop()
                    findViewById<ImageView>(R.id.mAudioPlay).setImageResource(R.drawable.guide_icon_play)
                    return
                }
                if (TextUtils.isEmpty(mLastVoicePath)) return
                findViewById<ImageView>(R.id.mAudioPlay).setImageResource(R.drawable.guide_icon_playing)
                // Resets the icon when the clip finishes on its own.
                mVoicePlayer!!.play(mLastVoicePath, MediaPlayer.OnCompletionListener {
                    findViewById<ImageView>(R.id.mAudioPlay).setImageResource(R.drawable.guide_icon_play)
                })
            }

            R.id.mAudioDone -> {
                recordFinish?.invoke(mLastVoicePath, mPlayTime.toInt())
                dismiss()
            }

            R.id.mAudioStartRecord -> {
                if (recordingVoice) {
                    findViewById<CustomEaseVoiceRecorderView>(R.id.mVoiceRecorder).actionUp(findViewById<CustomEaseVoiceRecorderView>(R.id.mVoiceRecorder),mRecorderCallback)
                    stopRecord()
                    recordingVoice = false
                } else {
                    startRecordVoice()
                    findViewById<CustomEaseVoiceRecorderView>(R.id.mVoiceRecorder).actionDown(findViewById<CustomEaseVoiceRecorderView>(R.id.mVoiceRecorder))
                    recordingVoice = true
                }
            }
        }
    }

    private fun startRecordVoice() {
        Timber.tag("TAG")
        Timber.d("开始录制")
        mTimer = Timer()
        mPlayTime = 0L
        refreshTitle()
        // The first tick comes after one second, so the label moves 00:00, 00:01 and so on in step
        // with elapsed time.
        mTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                excuteFixedTask()
            }
        }, 1000, 1000)
    }

    /**
     * Main-looper handler, so the label and recorder view are touched on the UI thread although
     * the Timer runs on its own thread.
     */
    var mHandler = Handler(Looper.getMainLooper())

    private fun excuteFixedTask() {
        mHandler.post {
            mPlayTime++
            Timber.tag("TAG")
            Timber.d("当前时间:" + mPlayTime)
            // At 15 seconds the recording is stopped through the same path as closing, and the
            // label still refreshes to show 00:15.
            if (mPlayTime >= MAX_TIME) {
                findViewById<CustomEaseVoiceRecorderView>(R.id.mVoiceRecorder).customStopRecord(mRecorderCallback)
                stopRecord()
            }
            refreshTitle()
        }
    }

    private fun stopRecord() {
        mTimer!!.cancel()
        recordingVoice = false
    }


    private fun refreshTitle() {
        // Pads single digits: 7 gives "00:07" and 12 gives "00:12"; the minutes part is always 00.
        val totalTime: String = if (mPlayTime < TEN) "0" + mPlayTime else mPlayTime.toString()
        findViewById<TextView>(R.id.mAudioTotalTime).setText("00:$totalTime")
    }


}
