/*
 * Shows a dialog with two grids of live-room setting tiles: personal tiles (beautify, camera flip,
 * settings) and room tiles (lock, managers, blacklist). onCreate inflates the layout, builds both
 * adapters in initGrid, then initViewStatus sets tile icons and labels from mLivingRoomInfo, so
 * that field must be assigned before the dialog is shown. Tile clicks post BusUtil events, open
 * another dialog or route to a screen with the room id, and then usually dismiss. The lock tile
 * adds or removes the room password and reports the new state to mEnabledEncryptCall, which must
 * also be set before that tile is tapped.
 */
package cardiac.live.com.live.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.RelativeLayout
import cardiac.live.com.chatroom.adapter.RoomFunctionAdapter
import cardiac.live.com.chatroom.bean.RoomItemSettingBean
import cardiac.live.com.chatroom.bean.RoomSetting
import cardiac.live.com.chatroom.bean.RoomSetting.*
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.event.LiveSwitchSourceEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import java.util.Arrays
import timber.log.Timber

class LiveVoiceSettingDialog(context: Context) : BaseDialog(context) {
    /**
     * Receives 1 after the room is locked and 0 after it is unlocked; it is called with !!, so a
     * null value throws when the lock tile succeeds.
     */
    var mEnabledEncryptCall: ((Int) -> Unit)? = null
    var mPersonAdapter: RoomFunctionAdapter? = null
    var mRoomAdapter: RoomFunctionAdapter? = null

    /**
     * Dereferenced with !! during onCreate and in most click branches, so a null value throws
     * there.
     */
    var mLivingRoomInfo: LiveJoinRoomBean.DataBean? = null

    /**
     * Arrays.asList returns a fixed-size list backed by an array, so tiles can be edited in place
     * but adding or removing one throws. The list order is the grid order that click positions
     * index into.
     */
    var mPersonItems: MutableList<RoomItemSettingBean> = Arrays.asList(
            RoomItemSettingBean(R.drawable.live_beatury, "美化", BEAUTY),
            RoomItemSettingBean(R.drawable.live_room_icon_skin, "翻转", REVERSE),
            RoomItemSettingBean(R.drawable.live_room_icon_free, "设置", SETTING)
            )

    /**
     * The lock tile must stay first, because updateLockInfoByStatus edits mRoomItems[0] without
     * searching for it.
     */
    var mRoomItems: MutableList<RoomItemSettingBean> = Arrays.asList(
            RoomItemSettingBean(R.drawable.live_room_icon_lock, "房间上锁", LOCK),
            RoomItemSettingBean(R.drawable.live_room_icon_admin, "房间管理员", MANAGER),
            RoomItemSettingBean(R.drawable.live_room_icon_blacklist, "黑名单管理", BLACKLIST))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = View.inflate(ApplicationDelegate.INSTANCE, R.layout.live_room_setting_layout, null)
        setContentView(inflate)
        // Tapping the root layout outside the grids closes the dialog.
        findViewById<RelativeLayout>(R.id.mLiveSettingRoot)
                .setOnClickListener { dismiss() }
        // initGrid must run first, because initViewStatus calls notifyDataSetChanged on the
        // adapters it creates.
        initGrid()
        initViewStatus()
    }

    private fun initViewStatus() {
        updateLockInfoByStatus()

        // find returns null when no tile has this setting, and the safe calls then change nothing.
        val beautyBean = mPersonItems.find { it.roomSetting == RoomSetting.BEAUTY }
        if (mLivingRoomInfo!!.isOpenBeauty) {
            beautyBean?.drawabled = R.drawable.live_baeuty_press
        } else {
            beautyBean?.drawabled = R.drawable.live_beatury
        }
        // As with beauty, a missing LANDSCAPE tile leaves landBean null, and both branches then do
        // nothing.
        val landBean = mPersonItems.find { it.roomSetting == RoomSetting.LANDSCAPE }
        if (mLivingRoomInfo!!.isVertical) {
            landBean?.drawabled = R.drawable.live_icon_screen_port
            landBean?.text = "横屏直播"
        } else {
            landBean?.drawabled = R.drawable.live_switch_screen_land
            landBean?.text = "竖屏直播"
        }
        mPersonAdapter!!.notifyDataSetChanged()
    }

    private fun initGrid() {
        mPersonAdapter = RoomFunctionAdapter(mContext, R.layout.item_chat_room_setting, mPersonItems)
        findViewById<GridView>(R.id.mLivePersonSetting).adapter = mPersonAdapter
        mRoomAdapter = RoomFunctionAdapter(mContext, R.layout.item_chat_room_setting, mRoomItems)
        findViewById<GridView>(R.id.mLiveRoomSetting).adapter = mRoomAdapter
        // Each adapter wraps the same list its listener reads, so the click position maps straight
        // to a tile.
        val mPersonItemClick = AdapterView.OnItemClickListener { parent, view, position, id ->
            when (mPersonItems[position].roomSetting) {
                BEAUTY -> {
                    BusUtil.postEvent(LiveEvent.SetupBeautyViewEvent())
                }
                REVERSE -> {
                    BusUtil.postEvent(LiveEvent.SwitchCameraEvent())
                }
                LANDSCAPE -> {

                    // Orientation only changes when currentModel is 1. The event carries the
                    // opposite of the current flag, so a room with isVertical true posts false.
                    if (mLivingRoomInfo?.currentModel == 1) {
                        val changeOrentationEvent = !mLivingRoomInfo!!.isVertical
                        BusUtil.postEvent(LiveEvent.ChangeOrentationEvent(changeOrentationEvent))
                    }else {
                        mContext!!.showTipMsg("非普通模式下不能进行横竖屏的切换")
                        // Returning here skips the dismiss below, so the dialog stays open after
                        // the tip.
                        return@OnItemClickListener
                    }
                }
                SETTING -> {
                    val liveChangeRoomInfoDialog = LiveChangeRoomInfoDialog(mContext)
                    liveChangeRoomInfoDialog.mLiveRoomBean = mLivingRoomInfo
                    liveChangeRoomInfoDialog.show()
                }
                 SWITCH_SOURCE ->{
                     BusUtil.postEvent(LiveSwitchSourceEvent())
                 }
                else -> {

                }
            }
            // Every branch that does not return closes the dialog, including the empty else.
            dismiss()
        }

        val mRoomItemClick = AdapterView.OnItemClickListener { parent, view, position, id ->
            when (mRoomItems[position].roomSetting) {
                LOCK -> {
                    setupEncrypt()
                }
                MANAGER -> {
                    RouteUtils.routeNavigationResult("/live/manager")
                            .withString("roomId", mLivingRoomInfo!!.id)
                            .navigation()
                }
                BLACKLIST -> {
                    RouteUtils.routeNavigationResult("/live/blackList")
                            .withString("roomId", mLivingRoomInfo!!.id)
                            .navigation()
                }
                ONLINE -> {
                    RouteUtils.routeNavigationResult("/live/online")
                            .withString("roomId", mLivingRoomInfo!!.id)
                            .withInt("role_type", mLivingRoomInfo!!.roomRole)
                            .navigation()
                }
                else -> {

                }
            }
            dismiss()
        }
        findViewById<GridView>(R.id.mLivePersonSetting).onItemClickListener = mPersonItemClick
        findViewById<GridView>(R.id.mLiveRoomSetting).onItemClickListener = mRoomItemClick
    }

    /**
     * set room lock or unlock
     */
    private fun setupEncrypt() {
        // A value of 1 means the room already has a password, so this tap unlocks it. decryptRoom
        // takes a success callback and then an error callback that receives a message.
        if (mLivingRoomInfo!!.isNeedPassword==1) {
            LiveNetModule.decryptRoom(mLivingRoomInfo!!.id, {
                mEnabledEncryptCall!!.invoke(0)
                // The refresh reads isNeedPassword again, and nothing in this method changes that
                // flag, so the tile only flips if the flag was updated elsewhere.
                updateLockInfoByStatus()
            }, {
                mContext.showTipMsg(it)
            })
        } else {
            // An unlocked room opens the password dialog, whose encryptSuccess callback reports 1
            // and refreshes the tile.
            val encryptDialog = LiveRoomEncryptDialog(mContext)
            encryptDialog.encryptSuccess = {
                mEnabledEncryptCall!!.invoke(1)
                updateLockInfoByStatus()
            }
            encryptDialog.mRoomId = mLivingRoomInfo!!.id
            encryptDialog.show()

        }
    }

    /**
     * update the lock item to the room's password state and refresh the room adapter
     */
    private fun updateLockInfoByStatus() {

        val lockBean = mRoomItems[0]
        // A locked room shows the unlock icon and decrypt label, and an open room shows the lock
        // icon and encrypt label.
        if (mLivingRoomInfo!!.isNeedPassword==1) {
            lockBean.drawabled=R.drawable.room_icon_unlock
            lockBean.text=mContext.getString(R.string.decryptroom)
        } else {
            lockBean.drawabled=R.drawable.live_room_icon_lock
            lockBean.text=mContext.getString(R.string.room_encrypt)
        }
        mRoomAdapter!!.notifyDataSetChanged()
    }

    /**
     * show a toast unless the message is empty or a 509 error carrying a link;
     * falls back to the foreground activity when the context isn't an activity
     */
    private fun Context?.showTipMsg(msg: String?) {
        if (msg == null || msg.isEmpty()) {
            return
        }
        // For example, a message containing "509" and "http" in any letter case is dropped without
        // a toast.
        if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
            return
        }
        if (this != null && this is Activity) {
            ToastUtils.showToast(this, msg)
        } else {
            // When the receiver is not an Activity, the foreground activity shows the toast
            // instead. If there is none, no toast appears, but the error is still logged.
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----" + this)
        }
    }

    init {
        // The init block runs while the object is constructed, so the slide animation is set
        // before onCreate and before the first show.
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }
}
