package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ListView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomBarrageAdapter
import cardiac.live.com.chatroom.adapter.ChatRoomSpeakerAdapter
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.ChatUpdateVolumeHelper
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.chatroom.view.ChatRoomRequestWindowDialog
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.*
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import java.util.LinkedList

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    private var mChatModule: ChatModule? = null

    @Autowired
    @JvmField
    var mChatMsgProvider: IChatMsgProvider? = null
    private var mCurrentRoomObj: JoinRoomBean.DataBean? = null
    private var mSpeakerAdapter: ChatRoomSpeakerAdapter? = null
    private var mChatBarrageAdapter: ChatRoomBarrageAdapter? = null
    private var mFloatVoiceBinder: FloatingVoiceService.FloatVoiceBinder? = null
    private var mBindConnection: ServiceConnection? = null
    private var mRequsetingLeave = false
    private var mHandler: Handler? = null
    private var mChatUpdateVolumeHelper: ChatUpdateVolumeHelper? = null

    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null
    private var mGiftBarrageHelper: GiftBarrageHelper? = null
    private var mChatMessageList: MutableList<EMMessage> = LinkedList()

    private fun setupBackground(url: String?) {

        // A null or empty url leaves the current background unchanged.
        if (!TextUtils.isEmpty(url)) {
            ImageUtil.downLoadImage(url, {
                val drawable = BitmapDrawable(it)
                findViewById<FrameLayout>(R.id.mChatBackground).setBackgroundDrawable(drawable)
            }, {
                it.showRequestErrorMsg<Activity>(this)
            })
        }
    }

    private fun initAdapter(item: JoinRoomBean?) {
        // The non-empty check is required because subList(1, size) throws on an empty list; a list
        // with only one entry gives the grid an empty list.
        if (item?.data?.lvsvList?.isNotEmpty() == true) {
            // the first entry is the room owner and is left out of the speaker grid
            val list = item?.data?.lvsvList!!.subList(1, item?.data?.lvsvList?.size!!)
            mSpeakerAdapter = ChatRoomSpeakerAdapter(R.layout.chat_speaker_item, list,mChatMsgProvider)
            mChatBarrageAdapter = ChatRoomBarrageAdapter(this, R.layout.chat_barrage_item, mChatMessageList)

            mSpeakerAdapter!!.mCurrentRoom = mCurrentRoomObj
            // The speaker grid has four columns.
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).layoutManager = GridLayoutManager(mContext, 4)
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).adapter = mSpeakerAdapter
            findViewById<ListView>(R.id.mRoomBarrageList).adapter = mChatBarrageAdapter
            findViewById<ListView>(R.id.mRoomBarrageList).dividerHeight = 0
            // A missing currentModel falls back to mode 1.
            changeChatRoomType(item?.data?.currentModel ?: 1)
        }
    }

    private fun assertIamAnchor(): Boolean {
        // Throws if called before mCurrentRoomObj has been set.
        val iamAnchorId: String? = mCurrentRoomObj!!.createMemberId
        val myId: String? = sharePrefrences.getString("id", "")
        return iamAnchorId == myId
    }

    override fun onResume() {
        super.onResume()

        mGiftBarrageHelper!!.onResume()
        mUserEnterBarrageHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mGiftBarrageHelper!!.onPause()
        mUserEnterBarrageHelper?.onPause()

    }

    override fun onDestroy() {
        mChatUpdateVolumeHelper?.onDestroy()

        BusUtil.unRegiste(this)
        unbindService(mBindConnection)
        mGiftBarrageHelper!!.onDestroy()
        mUserEnterBarrageHelper?.onDestroy()
        // Tells listeners on the bus to reload their data once the room screen closes.
        BusUtil.postEvent(ChatRoomEvent.RefreshData(true))
        super.onDestroy()
        removeCustomEMListener(this)
        mChatModule!!.destroy()
    }

    fun initRoomAttributes(obj: JoinRoomBean) {
        refreshResult(obj)
        mChatModule!!.joinImRoom(obj.data?.emchatRoomId, {
            if (isLogin()) {
                // Messages are forwarded only when the logged-in user's id differs from the room's
                // createMemberId.
                val me = mCurrentRoomObj?.createMemberId != sharePrefrences.getString("id", "")
                if (me) {
                    obj?.data?.messageMemberBean?.let {
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }
                    obj?.data?.messageMemberBean2?.let {
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }

                }
            }
        })
    }

    internal fun requestQuitRoom() {

        // Guards against sending a second quit request while one is in flight, such as from
        // repeated back presses. The flag is cleared on both success and failure, so a failed quit
        // can be retried.
        if (mRequsetingLeave) return
        mRequsetingLeave = true
        ChatModule.requestQuitRoom(mCurrentRoomObj?.id, {
            it?.messageMemberBean?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            it?.messageMemberBean2?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            mChatModule!!.quitQiniuRoom()
            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
            finish()
            mRequsetingLeave = false
        }, {
            mRequsetingLeave = false
            it.showRequestErrorMsg<Activity>(this)
        })
    }

    /**
     * super is not called; requestFloat decides whether the activity finishes.
     */
    override fun onBackPressed() {
        requestFloat()
    }

    fun requestFloat() {
        //如果 APP "允许显示悬浮框"
        if (couldAppShowFloatWindow()) {
            // Overlay permission can only be checked at runtime from API 23. Below that, the
            // floating window is shown directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    val dialog = ChatRoomRequestWindowDialog(this)
                    dialog.show()
                    // Opens the system overlay-permission page for this package with request code
                    // 0; the room stays open meanwhile.
                    dialog.setConfirmListener {
                        //申请打开"在其他 App 上层显示"
                        startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + packageName)),
                                0x00)
                    }
                    // Declining the overlay permission leaves the room entirely instead of
                    // floating it.
                    dialog.setCancelListener {

                        if (isLogin()) {
                            requestQuitRoom()
                        } else {
                            mChatModule!!.quitQiniuRoom()
                            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
                            finish()
                        }
                    }
                    // Each branch returns so the plain quit path below runs only when floating
                    // windows are not allowed.
                    return
                } else {
                    mFloatVoiceBinder!!.showFloatWindow()
                    finish()
                    return
                }
            } else {
                mFloatVoiceBinder!!.showFloatWindow()
                finish()
                return
            }
        }
        // Logged-in users quit through the server request. Otherwise only the streaming and IM
        // rooms are left locally before finishing.
        if (isLogin()) {
            requestQuitRoom()
        } else {
            mChatModule!!.quitQiniuRoom()
            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
            finish()
        }
    }

    // each command message is handled on the handler's thread
    private fun handleCmdMessage(messages: List<EMMessage>) {
        messages.forEach {
            // Each message is posted separately, and the handler runs them in arrival order.
            mHandler!!.post { it.handleCmdMessage(this) }
        }
    }

}
