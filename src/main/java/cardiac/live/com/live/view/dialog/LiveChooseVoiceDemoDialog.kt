/*
 * Shows a dialog that lists two bundled audio tracks by name, and tapping one closes the dialog
 * and plays that track once. Tapping the root layout outside the items just closes it.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.MusicBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.google.android.flexbox.FlexboxLayout

class LiveChooseVoiceDemoDialog(context: Context) : BaseDialog(context){

    init {
        val window = window
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_voice_demo)
        addVoiceItems()
        findViewById<RelativeLayout>(R.id.mVoiceDemoRoot).setOnClickListener {
            dismiss()
        }
    }

    private fun addVoiceItems(){
        val list = listOf(MusicBean(R.raw.gem_music, "倒数"),MusicBean(R.raw.gem_pandeng, "攀登"))
        for (music in list){
            // Each item is inflated with the application context and no parent, then added to the
            // flexbox, giving one item per track.
            val voiceView = View.inflate(ApplicationDelegate.INSTANCE,R.layout.item_live_voice_layout, null)
            voiceView.findViewById<TextView>(R.id.mTagText).text = music.name
            voiceView.setOnClickListener {
                dismiss()
                // Each tap creates its own player, which releases itself when playback completes,
                // so the dialog keeps no reference to it after dismissing.
                MediaPlayer.create(mContext, music.resId).apply {
                    setOnCompletionListener { it.release() }
                    start()
                }
            }
            findViewById<FlexboxLayout>(R.id.mChooseVoiceContainer).addView(voiceView)
        }
    }

}
