package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomBarrageAdapter
import cardiac.live.com.chatroom.adapter.ChatRoomSpeakerAdapter
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.ChatUpdateVolumeHelper
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.TransportHeartValue
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import com.ui_componet.image.CustomCircleImageView

import timber.log.Timber

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    @Autowired
    @JvmField
    var mChatBarrageMsgProvider: IChatBarrageMsgProvider? = null

    private var mChatMessageList: MutableList<EMMessage> = ArrayList()
    private var mChatBarrageAdapter: ChatRoomBarrageAdapter? = null
    private var mAnchorList: List<JoinRoomBean.DataBean.LvsvListBean>? = null

    private var mChatModule: ChatModule? = null
    private var mSpeakerAdapter: ChatRoomSpeakerAdapter? = null
    private var mChatUpdateVolumeHelper: ChatUpdateVolumeHelper? = null

    private var mCurrentRoomObj: JoinRoomBean.DataBean? = null

    private fun showLocalEmoji(liveVoice: TransportMicroObj?) {
        val chatEmojiPath = ChatRoomUtil.getChatEmojiPath(liveVoice?.chatLocalAnimationName)

        try {
            //只比较0号麦位
            val anchorMemberId = mCurrentRoomObj?.lvsvList?.first()?.memberId
            // Seat 0 is compared on its own because its emoji plays on the anchor avatar, not in
            // the speaker adapter.
            if (anchorMemberId == liveVoice?.memberId) {
                ChatRoomUtil.showGifOnceOnView(chatEmojiPath, findViewById<ImageView>(R.id.mAnchorAvatarEmoji))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mSpeakerAdapter?.lsvList?.forEach {
            val memberId = it.memberId
            if (memberId == liveVoice?.memberId) {
                mSpeakerAdapter?.showUserAnchorEmoji(it, chatEmojiPath)
                return
            }
        }
        // Reached only when the sender is on no seat, so the emoji goes out as a barrage message
        // instead.
        mChatBarrageMsgProvider?.sendEmojiMsg(liveVoice)
    }

    fun addBarrageMessage(msg: EMMessage) {
        mChatMessageList.add(msg)
        mChatBarrageAdapter?.notifyDataSetChanged()
    }

    private fun setupHeartValueChange(lvsbList: List<TransportHeartValue>?) {
        // serialNumber 0 is the room owner's seat. Its value goes to the header and the rest go to
        // the speaker adapter.
        val serialNumberZero = lvsbList?.firstOrNull { it.serialNumber == 0 }
        val serialnumberNePostionZero = lvsbList?.filter { it.serialNumber != 0 }
        if (serialNumberZero != null) {
            setupRoomOwnerHeartValue(serialNumberZero.heartBeatValue)
        }
        mSpeakerAdapter?.refreshHeartValue(serialnumberNePostionZero)
    }

    //更新房主的心跳值
    private fun setupRoomOwnerHeartValue(roomOwnerHeartValue: Int) {
        findViewById<TextView>(R.id.mHeartValue).text = intToWStr(roomOwnerHeartValue)
    }

    //是否显示心跳值
    private fun enabledDisplayHeartValue(showHeartValue: Boolean) {
        if (showHeartValue) {
            // 2 means heart values are shown and 1 means hidden. The speaker adapter is redrawn so
            // its cells follow the same flag.
            mCurrentRoomObj!!.isOpenHeartBeatValue = 2
            findViewById<TextView>(R.id.mHeartValue).visibility = View.VISIBLE
        } else {
            mCurrentRoomObj!!.isOpenHeartBeatValue = 1
            findViewById<TextView>(R.id.mHeartValue).visibility = View.GONE
        }
        mSpeakerAdapter!!.notifyDataSetChanged()
    }

    //刷新人气值
    private fun refreshPopular(liveVoice: TransportMicroObj) {
        findViewById<TextView>(R.id.mChatPopular).text = "人气: " + intToWStr(liveVoice.popularity)
    }

    //禁言
    private fun banChatRoomSpeak(banSpeak: Boolean) {
        val imageViewId =
            if (banSpeak) {
                // While banned, tapping the mute button only shows a toast, and local audio stays
                // muted.
                findViewById<FrameLayout>(R.id.mMuteSpeak).setOnClickListener {
                    val context = mContext!!
                    val message = "已被禁止发言"
                    if (message.isNotEmpty()) {
                        if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                //非Activity的context时使用前台Activity弹出提示
                                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                // Without a foreground activity the toast is skipped, and only the
                                // log line below records it.
                                if (activity != null) {
                                    ToastUtils.showToast(activity, message)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                }
                mChatModule!!.muteLocalAudio(true)
                R.drawable.ic_voice_mute
            } else {
                // Lifting the ban gives the click back to this activity's own handler.
                findViewById<FrameLayout>(R.id.mMuteSpeak).setOnClickListener(this)
                mChatModule!!.muteLocalAudio(false)
                R.drawable.chat_icon_voice
            }
        findViewById<ImageView>(R.id.mChatSpeakImage).setImageResource(imageViewId)
    }

    //修改麦上成员的角色
    private fun changeRoleInMicro(memberId: String?, role: Int) {
        // A member who is not on a seat is ignored, and no role changes.
        val filter = mAnchorList!!.firstOrNull { memberId == it.memberId }
        filter?.roomRole = role
    }

    /**
     * 更新麦位
     */
    private fun handleUporDownMicro(rootObj: TransportMsgRootObj, microType: Int) {
        val liveVoice = rootObj.liveVoice
        //上麦
        if (microType == 3) {
            Timber.tag("TAG").d("handleUporDownMicro 上麦")
            //通知增加音量
            mChatUpdateVolumeHelper?.someBodyUp(liveVoice?.serialNumber, liveVoice?.memberId)
            if (liveVoice.serialNumber == 0) {
                refreshMainMicInfo(3, liveVoice)
            } else {
                mSpeakerAdapter!!.microUpSeat(liveVoice)
            }
            // 自己做对应的动作
            if (liveVoice.memberId == getSharePrefrences().getString("id", "")) {
                updateMicroByStatus(3)
                mChatModule!!.upMicroPhone(liveVoice.serialNumber)
            }
        }

        //下麦
        if (microType == 4) {
            Timber.tag("TAG").d("handleUporDownMicro 下麦")
            // This must run before refreshMainMicInfo(4), which blanks seat 0's memberId.
            // Otherwise an anchor leaving seat 0 would never be recognised as the local user.
            val filterFirst = mAnchorList!!.firstOrNull { it.serialNumber == liveVoice.serialNumber }
            if (filterFirst != null) {
                if (filterFirst.memberId == getSharePrefrences().getString("id", "")) {
                    updateMicroByStatus(4)
                    mChatModule!!.downMicroPhone()
                }
            }
            if (liveVoice.serialNumber == 0) {//主播下麦
                refreshMainMicInfo(4, liveVoice)
            } else {
                mSpeakerAdapter!!.microDownSeat(liveVoice.serialNumber)
            }
            //通知下麦减少音量
            mChatUpdateVolumeHelper?.someBodyDown(liveVoice?.serialNumber, liveVoice?.memberId)
        }
    }

    //文案修改
    private fun updateMicroByStatus(microType: Int) {
        // After going up (3) the button offers going down, and otherwise it offers going up.
        val content = if (microType == 3) getString(R.string.micro_down) else getString(R.string.micro_up)
        findViewById<TextView>(R.id.mUpMicroPhone).text = content
    }

    //头像显示处理
    private fun refreshMainMicInfo(microType: Int, memberInfo: TransportMicroObj) {
        if (microType == 3) {
            ImageUtil.loadImage(memberInfo.headPortraitUrl, findViewById<CustomCircleImageView>(R.id.mAnchorAvatar))
            // Index 0 is seat 0. It is edited in place so later lookups by memberId or
            // serialNumber see the new occupant.
            val firstMicroBean = mAnchorList!![0]
            firstMicroBean.nickname = memberInfo.nickname
            firstMicroBean.memberId = memberInfo.memberId
            firstMicroBean.headPortraitUrl = memberInfo.headPortraitUrl
        } else if (microType == 4) {
            // The empty URL makes the locked icon appear on the vacated seat.
            ImageUtil.loadImage("", findViewById<CustomCircleImageView>(R.id.mAnchorAvatar), R.drawable.chat_icon_locked)
            val firstMicroBean = mAnchorList!![0]
            firstMicroBean.nickname = ""
            firstMicroBean.memberId = ""
            firstMicroBean.headPortraitUrl = ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 is the overlay-permission screen. Settings.canDrawOverlays exists only
        // from API 23, so older versions just log the callback.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "已开启悬浮框显示", Toast.LENGTH_SHORT).show()
                }
            } else {
                Timber.tag("TAG").d("开启悬浮框回掉，走的是6.0以下版本")
            }
        }
    }
}
