/*
 * Builds a bottom-style settings dialog for a chat room: a grid of seven function items plus views
 * for choosing between a multiple and a single chat mode. A caller must assign mStatusInfo and
 * mRoomSettingId before show(), because onCreate and every handler read them. Tapping an item
 * either toggles a state on the server through ChatModule, opens a child dialog or routes to
 * another screen. Success callbacks write the new value back into the shared mStatusInfo, swap the
 * item's icon and refresh the adapter. Failures go to showErrorMessage.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.RoomFunctionAdapter
import cardiac.live.com.chatroom.bean.RoomItemSettingBean
import cardiac.live.com.chatroom.bean.RoomSetting
import cardiac.live.com.chatroom.bean.RoomSettingStatusInfo
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog

import kotlinx.android.synthetic.main.chat_room_setting_layout.*

import timber.log.Timber

/**
 * Acts as the click listener for the three room-type views wired in initListener.
 */
class ChatRoomSettingDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    /**
     * Receives 1 for multiple mode or 2 for single mode, and only after the server accepts the
     * change.
     */
    var mRoomTypeCall: ((roomType: Int) -> Unit)? = null

    /**
     * Must be non-null before the dialog is created; every read uses !!, so a missing value
     * throws.
     */
    var mStatusInfo: RoomSettingStatusInfo? = null

    /**
     * Other methods reach items by fixed index (0 lock, 3 free mic, 4 heart value), so reordering
     * this list changes which item gets their icon updates.
     */
    var mItems = mutableListOf(
        RoomItemSettingBean(R.drawable.room_icon_lock, "房间上锁", RoomSetting.LOCK),
        RoomItemSettingBean(R.drawable.chat_room_icon_skin, "房间皮肤", RoomSetting.SKIN),
        RoomItemSettingBean(R.drawable.room_icon_label, "房间标签", RoomSetting.LABEL),
        RoomItemSettingBean(R.drawable.room_icon_free, "自由上麦", RoomSetting.MICRO_FREE),
        RoomItemSettingBean(R.drawable.room_icon_heart, "心动值", RoomSetting.HEART),
        RoomItemSettingBean(R.drawable.room_icon_admin, "房间管理员", RoomSetting.MANAGER),
        RoomItemSettingBean(R.drawable.room_icon_blacklist, "黑名单管理", RoomSetting.BLACKLIST)
    )

    /**
     * Sent with every ChatModule request and handed to the child dialogs and routed screens as the
     * room id.
     */
    var mRoomSettingId: String? = null

    var mFunctionAdapter: RoomFunctionAdapter? = null

    init {
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var mContentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_room_setting_layout, null)
        setContentView(mContentView)
        initListener()
        // initGrid has to run before initViewStatus, because updateLockInfoByStatus calls
        // notifyDataSetChanged on the adapter through !!.
        initGrid()
        initViewStatus()
        // A current room type of 1 is treated as multiple mode; any other value shows single mode.
        setupViewStatusByRoomType(mStatusInfo!!.getCurrentRoomType() == 1)
    }

    private fun initViewStatus() {
        var mHeartBean = mItems[4]
        // A heart-value flag of 2 means shown; every other value gets the closed-heart icon.
        if (mStatusInfo!!.getShowHeartValue() == 2) {
            mHeartBean.setDrawabled(R.drawable.room_icon_heart)
        } else {
            mHeartBean.setDrawabled(R.drawable.room_icon_closeheart)
        }
        // A mic status of 1 means free to join the mic.
        mItems[3].setDrawabled(if (mStatusInfo!!.getMicroStatus() == 1) R.drawable.room_icon_free else R.drawable.room_icon_notfree)
        updateLockInfoByStatus()
    }

    private fun initGrid() {
        mFunctionAdapter = RoomFunctionAdapter(
          mContext, R.layout.item_chat_room_setting, mItems)
        mChatRoomSettingGrid.setAdapter(mFunctionAdapter)
        mChatRoomSettingGrid.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Dispatches on the tapped item's RoomSetting rather than on the position.
                when (mItems[position].getRoomSetting()) {
                    RoomSetting.LOCK -> setupEncrypt()
                    RoomSetting.SKIN -> setupSkin()
                    RoomSetting.LABEL -> {
                        //设置标签
                        var commonHintDialog = CommonHintDialog(mContext)
                        // The hint content is set after show(); the label editor opens only when
                        // the user confirms this hint.
                        commonHintDialog.show()
                        commonHintDialog.setHintContent(mContext.getResources().getString(R.string.str_chatroom_switch_label_tips))
                        commonHintDialog.confirmCall = {
                            setupLabel()
                        }
                    }
                    RoomSetting.MICRO_FREE -> setupMicro()
                    RoomSetting.HEART -> setupHeartValue()
                    RoomSetting.MANAGER -> RouteUtils.routeNavigationResult("/chat/managerList")
                        .withString("roomId", mRoomSettingId)
                        .navigation()
                    RoomSetting.BLACKLIST ->  RouteUtils.routeNavigationResult("/chat/blackList")
                        .withString("roomId", mRoomSettingId)
                        .navigation()
                    else -> {}
                }
                // Runs after every branch, so the settings dialog closes right after the tap.
                // Callbacks of requests started above still update mStatusInfo and mItems later.
                dismiss()
            }
        })
    }

    fun setupHeartValue() {
        // Works as a toggle. A flag of 2 asks the server to close the heart value and stores 1 on
        // success. Any other value opens it and stores 2.
        if (mStatusInfo!!.getShowHeartValue() == 2) {
            ChatModule.closeHeartValue(mRoomSettingId, {
                mStatusInfo!!.setShowHeartValue(1)
                mItems[4].setDrawabled(R.drawable.room_icon_closeheart)
                mFunctionAdapter!!.notifyDataSetChanged()
                // Each non-null member bean in the response is posted as its own
                // TransportRootContainerObjEvent, so a success yields zero, one or two events.
                it?.run {
                    var messageMemberBean = it.messageMemberBean
                    messageMemberBean?.run {
                        BusUtil.postEvent(TransportRootContainerObjEvent(this))
                    }
                }
                it?.run {
                    var messageMemberBean2 = it.messageMemberBean2
                    messageMemberBean2?.run {
                        BusUtil.postEvent(TransportRootContainerObjEvent(this))
                    }
                }
            }, {
                showErrorMessage(it)
            })
        } else {
            ChatModule.openHeartValue(mRoomSettingId, {
                mStatusInfo!!.setShowHeartValue(2)
                mItems[4].setDrawabled(R.drawable.room_icon_heart)
                it?.run {
                    var messageMemberBean = it.messageMemberBean
                    messageMemberBean?.run {
                        BusUtil.postEvent(TransportRootContainerObjEvent(this))
                    }
                }
                it?.run {
                    var messageMemberBean2 = it.messageMemberBean2
                    messageMemberBean2?.run {
                        BusUtil.postEvent(TransportRootContainerObjEvent(this))
                    }
                }
                mFunctionAdapter!!.notifyDataSetChanged()
            }, {
                showErrorMessage(it)
            })
        }
    }

    fun setupMicro() {
        // Requests the opposite state. A current status of 1 sends 2; any other value, such as 0
        // or 2, sends 1.
        var status = 1
        if (mStatusInfo!!.getMicroStatus() == 1) {
            status = 2
        }
        ChatModule.setupMicroStatus(mRoomSettingId, status, {
            // Local status and icon change only after the server confirms, so a failed request
            // leaves them as they were.
            mStatusInfo!!.setMicroStatus(status)
            var microBean = mItems[3]
            if (status == 1) {
                microBean.setDrawabled(R.drawable.room_icon_free)
            } else {
                microBean.setDrawabled(R.drawable.room_icon_notfree)
            }
            mFunctionAdapter!!.notifyDataSetChanged()
        }, {
            showErrorMessage(it)
        })
    }


    fun setupLabel() {
        var chatUpdateLabelDialog = ChatUpdateLabelDialog(mContext)
        chatUpdateLabelDialog.initLabelId = mStatusInfo!!.getCurentLabel()
        // Stores the chosen label id locally and broadcasts the label name so other views can
        // react.
        chatUpdateLabelDialog.labelChangeCall = { label, labelName ->
            mStatusInfo!!.setCurentLabel(label)
            //发送通知
            BusUtil.postEvent(ChatRoomEvent.LabelChangeEvent(labelName))
        }
        chatUpdateLabelDialog.mRoomId = mRoomSettingId
        chatUpdateLabelDialog.show()
    }

    fun setupSkin() {
        var dialog = ChatRoomSkinDialog(mContext)
        dialog.mCurrentSkin = mStatusInfo!!.getCurrentSkin()
        dialog.mRoomId = mRoomSettingId
        // Only the stored skin is updated here; the skin item's icon stays fixed, so no adapter
        // refresh is needed.
        dialog.mSkinChange = { skinUrl ->
            mStatusInfo!!.setCurrentSkin(skinUrl)
        }
        dialog.show()
    }

    /**
     * 房间是否加密
     */
    fun setupEncrypt() {
        // Unlocking is a direct server call. Locking goes through ChatRoomEncryptDialog, and the
        // room is marked locked only in its success callback.
        if (mStatusInfo!!.getLocked() == 1) {
            //解除
            ChatModule.decryptRoom(mRoomSettingId, {
                mStatusInfo!!.setLocked(0)
                updateLockInfoByStatus()
            }, {
                showErrorMessage(it)
            })
        } else {
            var encrptypDialog = ChatRoomEncryptDialog(mContext)
            encrptypDialog.encryptSuccess = {
                mStatusInfo!!.setLocked(1)
                updateLockInfoByStatus()
            }
            encrptypDialog.mRoomId = mRoomSettingId
            encrptypDialog.show()
        }
    }

    private fun updateLockInfoByStatus() {
        var mLockBean = mItems[0]
        // The item always offers the opposite action: a locked room (1) shows the unlock icon and
        // decrypt text.
        if (mStatusInfo!!.getLocked() == 1) {
            mLockBean.setDrawabled(R.drawable.room_icon_unlock)
            mLockBean.setText(mContext.getString(R.string.decryptroom))
        } else {
            mLockBean.setDrawabled(R.drawable.room_icon_lock)
            mLockBean.setText(mContext.getString(R.string.room_encrypt))
        }
        mFunctionAdapter!!.notifyDataSetChanged()
    }

    private fun initListener() {
        mChatMultiple.setOnClickListener(this)
        mChatSingle.setOnClickListener(this)
        mChatMoreRoot.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every branch is followed by dismiss(), so a room-type request finishes after the dialog
        // has already closed.
        when (v!!.getId()) {
            R.id.mChatMultiple -> changeRoomTypeStatus(true);
            R.id.mChatSingle -> changeRoomTypeStatus(false)
            R.id.mChatMoreRoot -> dismiss()
        }
        dismiss()
    }

    fun changeRoomTypeStatus(isMultiple: Boolean) {
        // Maps the mode to the server model: multiple sends 1, single sends 2.
        var currentModel = 1
        if (!isMultiple) {
            currentModel = 2
        }
        ChatModule.updateRoomModel(mRoomSettingId, currentModel, {
            // The mask and image update and the caller callback run only on success.
            setupViewStatusByRoomType(isMultiple)
            mRoomTypeCall?.invoke(currentModel)
        }, {
            showErrorMessage(it)
        })
    }

    /**
     * Shows exactly one of the two mask-and-image pairs to mark the active mode.
     */
    private fun setupViewStatusByRoomType(isMultiple: Boolean) {
        if (isMultiple) {
            mChatTypeMultipleMask.setVisibility(View.VISIBLE)
            mChatTypeMultiple.setVisibility(View.VISIBLE)
            mSingleChatImageMask.setVisibility(View.GONE)
            mSingleChatImage.setVisibility(View.GONE)
        } else {
            mChatTypeMultipleMask.setVisibility(View.GONE)
            mChatTypeMultiple.setVisibility(View.GONE)
            mSingleChatImageMask.setVisibility(View.VISIBLE)
            mSingleChatImage.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 请求失败时提示错误信息（含 509 的链接类信息不提示）
     */
    private fun showErrorMessage(message: String?) {
        val context = mContext
        // Null or empty messages are dropped without any toast.
        if (message == null || message.isEmpty()) {
            return
        }
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        // When the dialog's context is not an Activity, the toast goes to the application's
        // foreground activity if one exists, and the context is logged.
        if (context is Activity) {
            ToastUtils.showToast(context, message)
        } else {
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----" + context)
        }
    }

}
