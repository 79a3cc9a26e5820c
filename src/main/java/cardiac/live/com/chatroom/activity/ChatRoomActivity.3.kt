package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.chatroom.view.ChatAnimationDialog
import cardiac.live.com.chatroom.view.ChatGiftDialog
import cardiac.live.com.chatroom.view.ChatPlayMethodDialog
import cardiac.live.com.chatroom.view.ChatRoomMoreDialog
import cardiac.live.com.chatroom.view.ChatWaitVerifyDialog
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.toastShow
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.OnlineUsersView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ui_componet.image.CustomCircleImageView
import kotlin.jvm.JvmField

//聊天室 Activity
@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    var giftDialog: ChatGiftDialog? = null

    var mChatModule: ChatModule? = null

    var mCurrentRoomObj: JoinRoomBean.DataBean? = null

    private var mFloatVoiceBinder: FloatingVoiceService.FloatVoiceBinder? = null

    /**
     * Filled by ARouter injection; when absent, the online-user dialog and music picker taps
     * silently do nothing.
     */
    @Autowired
    @JvmField
    var mILiveGuardProvider: ILiveGuardProvider? = null

    @Autowired
    @JvmField
    var mImlShortVideoEditProvider: IShortVideoEditProvider? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_chat_real_room_bottom
    }
 
   

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mAnchorAvatar -> {
                lookInfo()
            }
            R.id.mMuteSpeak -> {
                changeMuteStatus()

            }
            R.id.mUpMicroPhone -> {
                changeMicroPhone()

            }
            R.id.mChatGift -> {
                sendGift("", mCurrentRoomObj?.createMemberId)


            }
            R.id.mChatFunction -> {
                showFunctionDialog()

            }
            R.id.mChatInput -> {
                showInputDialog()

            }
            R.id.mChatShowPlayMethod -> {
                // Room creator gets user type 3, everyone else 1; creator is detected by matching
                // the stored "id" preference against createMemberId. Throws if the room has not
                // been loaded yet.
                val userType = if (mCurrentRoomObj!!.createMemberId == getSharePrefrences().getString("id", "")) {
                    3
                } else {
                    1
                }
                val dialog =
                    ChatPlayMethodDialog(this)
                dialog.setUserType(userType)
                dialog.setMRoomId(mCurrentRoomObj!!.id)
                dialog.show()

            }
            R.id.mWaitVerifyCount -> {
                val dialog = ChatWaitVerifyDialog(this)
                dialog.setMRoomId(mCurrentRoomObj?.id)
                dialog.show()

            }
            R.id.mChatEmoji -> {
                sendEmoji()

            }
            // The cancel button minimises to the floating window rather than leaving the room.
            R.id.mBtnChatRoomCancle -> {
                requestFloat()
            }
            R.id.mBtnChatRoomMenu -> {
                // Asserts both context and room object; opening the menu before the room is loaded
                // throws.
                val chatRoomMoreDialog =
                    ChatRoomMoreDialog(
                        mContext!!,
                        mCurrentRoomObj!!,
                        mCurrentRoomObj!!.roomRole
                    )
                chatRoomMoreDialog.setMoreDialoListener(object : ChatRoomMoreDialog.MoreDialoListener {

                    override fun reportRoom() {

                    }

                    // Logged-in users leave through requestQuitRoom; otherwise the Qiniu media
                    // room and the IM room are quit directly and the screen closes.
                    override fun leaveRoom() {
                        if (isLogin()){
                            requestQuitRoom()

                        }else{
                            mChatModule!!.quitQiniuRoom()
                            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
                            finish()
                        }
                       

                    }

                    override fun miniRoom() {
                        requestFloat()

                    }

                })
                chatRoomMoreDialog.show()

            }
            R.id.mBtnChatRoomAttention -> {
                mCurrentRoomObj?.createMemberId?.let {
                    mChatModule?.follow(it, {
                        (null as Context?).toastShow("关注成功")
                        // The follow button is hidden only on success; on failure the callback is
                        // empty and the button stays.
                        findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.GONE

                    }) { }
                }

            }
            R.id.mBtnMusic -> {
                // With no bound service this button does nothing. The same tap stops music that is
                // playing, or opens the picker when nothing plays.
                mFloatVoiceBinder?.let {
                    if (it.isPlaying()) {
                        it.stopPlayMusic()
                    } else {
                        mImlShortVideoEditProvider?.showMusicDialog(
                            mContext!!,
                            supportFragmentManager
                        ) { _, _ -> }
                    }
                }
            }
        }
    }

    private fun initListener() {
        findViewById<CustomCircleImageView>(R.id.mAnchorAvatar).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mMuteSpeak).setOnClickListener(this)
        findViewById<TextView>(R.id.mUpMicroPhone).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mChatGift).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mChatFunction).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatInput).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatShowPlayMethod).setOnClickListener(this)
        findViewById<TextView>(R.id.mWaitVerifyCount).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mChatEmoji).setOnClickListener(this)
        findViewById<TextView>(R.id.mBtnChatRoomAttention).setOnClickListener(this)
        findViewById<ImageView>(R.id.mBtnChatRoomCancle).setOnClickListener(this)
        findViewById<ImageView>(R.id.mBtnChatRoomMenu).setOnClickListener(this)
        findViewById<ImageView>(R.id.mBtnMusic).setOnClickListener(this)

        // Registers this activity for custom IM messages through the CustomEMMessageListener
        // callbacks.
        addCustomEMListener(this)
        findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).setOnItemClickCall {
            //点击在线用户
            if (!it.isNullOrBlank()) {
                showUserInfo(
                    false,
                    it
                    )
            }
        }
        findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).setOnlineCountClick {
            // 获取当前房间在线用户
            mCurrentRoomObj ?: return@setOnlineCountClick
            mILiveGuardProvider?.showChatRoomOnlineUserDialog(
                mContext!!,
                mCurrentRoomObj!!.id
            ) { }
        }
    }


    @CheckLogin
    private fun sendEmoji() {
        if (ChatRoomUtil.detectiveChatEmoji()) {
            val mChatAnimationDialog =
                ChatAnimationDialog()
            mChatAnimationDialog.setUserName(mCurrentRoomObj?.emchatRoomId)
            mChatAnimationDialog.show(supportFragmentManager, "")
        } else {
            mContext!!.toastShow("未检测到表情包")
        }

    }

    @CheckLogin
    private fun changeMuteStatus() {
        // The icon is picked after the toggle, so muteAudio already holds the new state; reading
        // it before the toggle would show the opposite icon.
        mChatModule!!.muteLocalAudio()
        val icon = if (mChatModule!!.muteAudio) R.drawable.ic_voice_mute else R.drawable.chat_icon_voice
        findViewById<ImageView>(R.id.mChatSpeakImage).setImageResource(icon)


    }

    @CheckLogin
    fun requestFloat() {
        // 请求悬浮窗
        mFloatVoiceBinder?.let {
            if (it.isPlaying()) {
                ToastUtils.showToast(mContext as Activity, "正在播放音乐中，请稍后再试")
                return
            }
        }
        // A user not on the mic floats straight away; a user on the mic is asked to confirm first.
        if (!isTakeMicroPhone) {
            requestRoomFloat()
        } else {
            showConfirmFloarDialog()
        }
    }


    @CheckLogin
    private fun sendGift(seatId: String = "", memberId: String? = "") {

    }

    /**
     * Slide-to-close is disabled so the room is left only through the explicit buttons.
     */
    override fun isSlideToRecoverEnable(): Boolean =
        false
}
