package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomSpeakerAdapter
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.RoomSettingStatusInfo
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.view.ChatGiftDialog
import cardiac.live.com.chatroom.view.ChatRoomSettingDialog
import cardiac.live.com.chatroom.view.ChatSeatUserInfoDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.CustomChatLogicInfoBean
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.easeui.widget.CommentWidgetMenuDialog

import kotlin.jvm.JvmField

import timber.log.Timber

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    private fun lookInfo() {
        // Throws if mAnchorList is null or empty, so this must only run once the anchor list is
        // loaded. A blank memberId opens nothing.
        val bean = mAnchorList!!.first()
        if (TextUtils.isEmpty(bean.memberId)) return
        showUserInfo(true, bean.memberId)
    }

    private fun showUserInfo(isAnchor: Boolean, userId: String) {
        val dialog = ChatSeatUserInfoDialog(this)
        // Maps roomRole 3 to 3 and 2 to 2. Any other role, or no room at all, becomes 1.
        val operatorType = if (mCurrentRoomObj != null && mCurrentRoomObj?.roomRole == 3) {
            3
        } else if (mCurrentRoomObj != null && mCurrentRoomObj?.roomRole == 2) {
            2
        } else {
            1
        }
        dialog.mUserIsAnchor = isAnchor
        dialog.userId = userId
        dialog.mOperatorType = operatorType
        // Unlike operatorType above, this throws when there is no current room.
        dialog.mRoomId = mCurrentRoomObj!!.id
        if (mCurrentRoomObj?.lvsvList != null && mCurrentRoomObj?.lvsvList!!.isNotEmpty())
            // Only the first seat entry is passed, and only when the list is non-empty.
            dialog.mSeatItemInfo = mCurrentRoomObj?.lvsvList?.first()
        dialog.show()
    }

    /**
     * 显示输入框
     */
    @CheckLogin
    private fun showInputDialog(content: String? = "") {
        val dialog = CommentWidgetMenuDialog(mContext)
        dialog.setChangeListener(object : CommentWidgetMenuDialog.ChangeListener {
            override fun onSend(content: CharSequence) {
                sendMessage(content.toString())
            }
        })
        dialog.show()
        dialog.setChatContent(content)
    }

    fun sendMessage(content: String) {
        val messageImpValue = CustomChatLogicInfoBean(
            mGetTransportProvider?.positionUrl,
            mGetTransportProvider?.vipStatus,
            mGetTransportProvider?.hasAward() ?: false,
            mGetTransportProvider?.accountLevel
        )
        ChatRoomUtil.sendRoomMsg(
            1,
            content,
            mCurrentRoomObj!!.emchatRoomId,
            messageImpValue,
            { domain ->
                if (!TextUtils.isEmpty(domain) && mContext != null) {
                    // The toast goes to mContext when it is an Activity, otherwise to the
                    // foreground activity if one exists. The error is logged in either case.
                    if (mContext is Activity) (mContext as? Activity)?.let {
                        ToastUtils.showToast(
                            it,
                            domain
                        )
                    }
                    else {
                        ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                            ?.let {
                                ToastUtils.showToast(
                                    it, domain
                                )
                            }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + mContext)
                    }
                }
            })
    }

    @Autowired
    @JvmField
    var mGetTransportProvider: IChatGetTransportInfoProvider? = null

    // 切换房间的单人/多人模式
    private fun changeChatRoomType(type: Int) {
        // The adapter is switched first for every type. A value other than TYPE_MULTIPLE or
        // TYPE_SINGLE changes no visibility.
        mSpeakerAdapter!!.enabledMultipleChat(type)
        if (type == ChatRoomActivity.TYPE_MULTIPLE) {
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).visibility = View.VISIBLE
            // For roomRole 3 the mute and mic controls are left as they are in both modes.
            if (mCurrentRoomObj!!.roomRole != 3) {
                findViewById<FrameLayout>(R.id.mMuteSpeak).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mUpMicroPhone).visibility = View.VISIBLE
            }
        } else if (type == ChatRoomActivity.TYPE_SINGLE) {
            // INVISIBLE rather than GONE keeps the grid's layout space.
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).visibility = View.INVISIBLE
            if (mCurrentRoomObj!!.roomRole != 3) {
                findViewById<FrameLayout>(R.id.mMuteSpeak).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.mUpMicroPhone).visibility = View.INVISIBLE
            }
        }
    }

    private fun showFunctionDialog() {
        // The dialog is built once, so its status info is a snapshot of the room at first open.
        // Later room changes are not copied in. Defaults when the room is null: type 1, unlocked
        // 0, microStatus 2, heart value 0.
        if (mChatRoomSettingDialog == null) {
            mChatRoomSettingDialog = ChatRoomSettingDialog(this)
            mChatRoomSettingDialog!!.mRoomTypeCall = {
                changeChatRoomType(it)
            }
            val info = RoomSettingStatusInfo()
            info.currentRoomType = mCurrentRoomObj?.currentModel ?: 1
            info.locked = mCurrentRoomObj?.hasNeedPassword ?: 0
            info.currentSkin = mCurrentRoomObj?.voiceSkinId
            info.curentLabel = mCurrentRoomObj?.voiceClassifyId
            info.microStatus = mCurrentRoomObj?.isFreeSeat ?: 2
            info.showHeartValue = mCurrentRoomObj?.isOpenHeartBeatValue ?: 0
            mChatRoomSettingDialog!!.mStatusInfo = info
            mChatRoomSettingDialog!!.mRoomSettingId = mCurrentRoomObj!!.id
        }
        mChatRoomSettingDialog!!.show()
    }

    @CheckLogin
    private fun changeMicroPhone() {
        // The action is chosen from the button's current label. A label matching neither string
        // does nothing.
        if (findViewById<TextView>(R.id.mUpMicroPhone).text.toString() == getString(R.string.micro_up)) {
            if (!assertCouldMicroUp()) {
                return
            }
            CommonHintDialog(this).apply {
                show()
                hintContent = "确定上麦?"
                confirmCall = {
                    upMicro()
                }
            }
        } else if (findViewById<TextView>(R.id.mUpMicroPhone).text.toString() == getString(R.string.micro_down)) {
            CommonHintDialog(this).apply {
                show()
                hintContent = "确定下麦?"
                confirmCall = {
                    downMicro()
                }
            }
        }
    }

    fun downMicro() {
        ChatModule.requestDownMicroPhone(
            mCurrentRoomObj?.id,
            lookupSeatId(),
            { }
        ) {
            // Throws if mContext is null, even when there is no message to show.
            val c = mContext!!
            if (!it.isNullOrEmpty()) {
                // 带链接的 509 错误不提示
                if (it.contains("509") && (it.contains(
                        "https",
                        true
                    ) || it.contains("http", true))
                ) {
                    return@requestDownMicroPhone
                } else if (c is Activity) {
                    ToastUtils.showToast(
                        c,
                        it
                    )
                } else {
                    ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let { activity ->
                        ToastUtils.showToast(
                            activity, it
                        )
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + c)
                }
            }
        }
    }

    companion object {

        const val TYPE_MULTIPLE = 1 // 多人房讨论

        const val TYPE_SINGLE = 2 // 单人房
    }

    private var mCurrentRoomObj: JoinRoomBean.DataBean? = null

    private var mSpeakerAdapter: ChatRoomSpeakerAdapter? = null

    private var mAnchorList: List<JoinRoomBean.DataBean.LvsvListBean>? = null

    // 房间内的设置弹框
    private var mChatRoomSettingDialog: ChatRoomSettingDialog? = null

    private var giftDialog: ChatGiftDialog? = null

    /**
     * 打开礼物弹框并选中接收者
     */
    @CheckLogin
    private fun sendGift(seatId: String?, memberId: String?) {
        if (giftDialog == null) {
            giftDialog = ChatGiftDialog()
            // Params and room id are set once. Receiver and seat are overwritten on every call.
            val params = SendGiftParams().setRoomId(mCurrentRoomObj!!.id)
            giftDialog?.mParams = params
        }
        giftDialog?.mParams?.setReceiverMemberId(memberId)
        giftDialog?.mParams?.setSeatId(seatId)
        giftDialog?.reset()
        // Model 2 keeps whatever user list the dialog already holds. A fresh list is built
        // otherwise, so earlier checks do not carry over.
        if (mCurrentRoomObj?.currentModel != 2) {
            val list = findUserList()
            giftDialog?.mUserList = list
            giftDialog?.mUserList?.let { userList ->
                for (bean in userList) {
                    // Listed users never have an empty memberId, so a null or empty memberId
                    // checks no one.
                    if (bean.memberId == memberId) {
                        bean.isChecked = true
                    }
                }
            }
        }
        // Throws ClassCastException if mContext is not a BaseActivity.
        val activity = mContext as BaseActivity<*>
        giftDialog?.show(activity.supportFragmentManager, "")
    }

    /**
     * 查询用户列表
     */
    private fun findUserList(): List<SimpleUserBean> {
        // mutableSetOf keeps insertion order, so seat users come before adapter users. Duplicates
        // collapse only as far as SimpleUserBean equality allows. Entries with a null or empty
        // memberId are skipped from both sources.
        val dataList = mutableSetOf<SimpleUserBean>()
        mCurrentRoomObj?.let {
            it.lvsvList?.let { swbD ->
                for (data in swbD) {
                    if (!data.memberId.isNullOrEmpty()) {
                        dataList.add(
                            SimpleUserBean(
                                data.memberId,
                                data.headPortraitUrl
                            )
                        )
                    }
                }
            }
        }
        mSpeakerAdapter?.let {
            it.lsvList?.let { lsvList ->
                for (data in lsvList) {
                    if (data.memberId.isNullOrEmpty()) {
                        continue
                    }
                    dataList.add(SimpleUserBean(data.memberId, data.headPortraitUrl))
                }
            }
        }
        // Returns a new list each call. When there is no room and no adapter, the list is empty.
        return ArrayList(dataList)
    }

}
