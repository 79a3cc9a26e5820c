/*
 * Binds each of a member's skills into a list row with its icon, name, price per unit, order
 * count, description and an optional voice clip. Tapping the voice area goes to playVoice, which
 * plays the clip through the shared CustomVoicePlayer. The isPlaying flag on the data beans is the
 * only playback state kept. playVoice sets the flag on the tapped item and clears it on all
 * others, and convert reads it so that rows not playing have their speaker animation reset.
 */
package cardiac.live.com.userprofile.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.reset
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.MemberSkillBean

import com.binding.adapter.BaseRecycleAapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.easeui.widget.chatrow.CustomVoicePlayer

class MemberSkillsAdapter(var mCustomContext: Context,layoutId: Int,list: List<MemberSkillBean.DataBean>):BaseRecycleAapter<MemberSkillBean.DataBean>(layoutId,list) {


    /**
     * Runs for every bound or recycled row, so each view's text, visibility and click listener is
     * set again here rather than kept from an earlier item.
     */
    override fun convert(helper: BaseViewHolder?, item: MemberSkillBean.DataBean?) {

        ImageUtil.loadImage(item!!.fullDetailsIconUrl , helper!!.getView<ImageView>(R.id.mMemberSkillAvatar))
        val skillName = helper.getView<TextView>(R.id.mMemberSkillName)
        skillName.excludeNull(item.detailsName, "暂无名称")
        val skillPrice = helper.getView<TextView>(R.id.mMemberSkillUnit)
        val skillOfferCount = helper.getView<TextView>(R.id.mMemberSkillOfferCount)
        //音频
        val skillAudioLL = helper.getView<ViewGroup>(R.id.mMemberSkillAudioContainer)
        val skillAudioState = helper.getView<TextView>(R.id.mMemberSkillAudioTime)
        //描述
        val skillDesc = helper.getView<TextView>(R.id.mMemberSkillContent)

        val playVoice = helper.getView<ImageView>(R.id.mMemberSkillAudioImage)
        // Puts the price in colour, followed by the coin suffix and the unit text from
        // getUnitDesc. For example, price 20 gives "20币/" plus that unit text.
        skillPrice.text = Html.fromHtml("<font color='#fc7274'>${item.price}币</font>/${UserProfileUtils.getUnitDesc(item.units,item.quantity)}")
        skillOfferCount.text = "接单${item.totalOrderNum}次"
        skillAudioLL.visibility = View.VISIBLE
        // A recycled row may still hold a running animation from another item, so it is stopped
        // unless this item is the one playing. The image's drawable must be an AnimationDrawable,
        // or the cast throws.
        if(!item.isPlaying){
            val animDrawable = playVoice.drawable as AnimationDrawable
            reset(animDrawable)
        }
        // INVISIBLE keeps the row's layout space when there is no voice URL. This branch overrides
        // the VISIBLE set just above.
        if (TextUtils.isEmpty(item.fullVoiceAttestationUrl)){
            skillAudioLL.visibility = View.INVISIBLE
        }else{
            skillAudioLL.visibility = View.VISIBLE
        }
        // Shows the length with a trailing double quote, so 15 seconds displays as 15".
        skillAudioState.text = item.voiceAttestationSecond.toString() + "\""
        skillDesc.text = item.presentation

        // Set again on each bind so the listener captures this row's image view and item.
        skillAudioLL.setOnClickListener {
            playVoice(playVoice,item)
        }
    }

    private fun playVoice(playVoice : ImageView,item : MemberSkillBean.DataBean){
        // Taps on an item that is already playing are ignored, so the clip is not restarted.
        if(item.isPlaying){
            return
        }
        mData.forEach {
            it.isPlaying = false
        }
        item.isPlaying = true
        // Rebinds every row so convert resets the animations of items whose flag was just cleared.
        notifyDataSetChanged()
        val animDrawable = playVoice.drawable as AnimationDrawable
        // Completion and error only reset this animation and clear the flag, without refreshing
        // the list. Other rows pick up the change on their next bind.
        CustomVoicePlayer.getInstance(this.mContext).play(item.fullVoiceAttestationUrl, MediaPlayer.OnCompletionListener {
            reset(animDrawable)
            item.isPlaying = false
        }, CustomVoicePlayer.OnErrorListener {
            reset(animDrawable)
            item.isPlaying = false
        }, CustomVoicePlayer.OnPreparedListener {
            animDrawable.start()
        })
    }
}
