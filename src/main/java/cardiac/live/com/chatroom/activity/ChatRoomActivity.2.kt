package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.IBinder
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.ItemChatRankHolder
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.DialogUtils
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import com.opensource.svgaplayer.SVGAImageView
import com.ui_componet.image.CustomCircleImageView
import com.zhangyf.gift.RewardLayout

import kotlin.jvm.JvmField

import timber.log.Timber

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(),
        CustomEMMessageListener {
    var mChatModule: ChatModule? = null
    var mCurrentRoomObj: JoinRoomBean.DataBean? = null


    @Autowired
    @JvmField
    var mChatBarrageMsgProvider: IChatBarrageMsgProvider? = null

    @Autowired
    @JvmField
    var mUserServiceProvider: IUserServiceProvider? = null

    private var mGiftAnimationHelper: GiftAnimationHelper? = null
    private var mGiftBarrageHelper: GiftBarrageHelper? = null
    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null

    private var mChatMessageList: MutableList<EMMessage> = ArrayList()

    private fun initProvider() {
        mChatBarrageMsgProvider?.setNecessaryView(mChatMessageList, mCurrentRoomObj?.emchatRoomId,
                findViewById<ListView>(R.id.mRoomBarrageList))
    }

    private fun sendEnterMsg(bean: TransportRootContainerObj) {
        enterRoom(bean.getRootObj().liveVoice)
    }

    private fun getRankInfo() {
        // This throws if mCurrentRoomObj has not been set.
        ChatModule.getChatRankList(mCurrentRoomObj!!.id, { rankList ->
            addRankUsers(rankList?.map {
                SimpleUserBean(it.memberId, it.fullHeadPortraitUrl)
            })
        }, { msg ->
            val context = mContext!!
            // An empty error message shows no toast. Messages containing "509" together with a
            // link are not shown either.
            if (msg.isNullOrEmpty()) return@getChatRankList
            // 带链接的509错误不提示
            if (msg.contains("509") && (msg?.contains("https", true) == true
                            || msg?.contains("http", true) == true)) return@getChatRankList
            // If the context is not an Activity, the toast goes to the foreground activity when
            // there is one, and the context is logged.
            if (context is Activity) {
                ToastUtils.showToast(context, msg)
            } else {
                val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity, msg)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----$context")
            }
        })
        // 先获取是否关注过 再判断是否显示关注
        // 若返回为空时 默认页面即为显示关注
        if (mCurrentRoomObj?.createMemberId != getSharePrefrences().getString("id", "")) {
            // This only runs when the current user is not the room creator. A null result or any
            // isFocus other than 1 shows the attention button. The failure callback is empty, so
            // on error the button keeps its current visibility.
            mUserServiceProvider?.getMemberInfo(mCurrentRoomObj?.createMemberId, {
                Timber.tag(TAG)
                Timber.d("关注: ${it?.isFocus}")
                if (it != null && it.isFocus == 1) {
                    findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.VISIBLE
                }
            }, { })
        }

    }

    private fun addRankUsers(rankList: List<SimpleUserBean>?) {
        // The row is cleared before the empty check, so a null or empty rank list leaves it blank
        // instead of keeping old entries.
        findViewById<LinearLayout>(R.id.mChatRankContainer).removeAllViews()
        if (rankList.isNullOrEmpty()) return

        // Each row is inserted at index 0, so they are added third, then second, then first. With
        // 3 users the row reads first, second, third from left to right, and with 1 user it shows
        // only the first.
        if (rankList.size >= 3) {
            val view = View.inflate(ApplicationDelegate.getINSTANCE() as Context, R.layout.item_chat_rank_small, null)
            val holder = ItemChatRankHolder(view)
            holder.containerView.findViewById<ImageView>(R.id.mChatRankLabelImage).setImageResource(R.drawable.chat_icon_rank_third)

            ImageUtil.loadImage(rankList[2].avatar, holder.containerView.findViewById<CustomCircleImageView>(R.id.mChatRankImage))
            findViewById<LinearLayout>(R.id.mChatRankContainer).addView(holder.containerView, 0)
        }
        if (rankList.size >= 2) {
            val view1 = View.inflate(ApplicationDelegate.getINSTANCE() as Context, R.layout.item_chat_rank_small, null)
            val holder1 = ItemChatRankHolder(view1)
            holder1.containerView.findViewById<ImageView>(R.id.mChatRankLabelImage).setImageResource(R.drawable.chat_icon_rank_second)

            ImageUtil.loadImage(rankList[1].avatar, holder1.containerView.findViewById<CustomCircleImageView>(R.id.mChatRankImage))
            findViewById<LinearLayout>(R.id.mChatRankContainer).addView(holder1.containerView, 0)
        }
        val view2 = View.inflate(ApplicationDelegate.getINSTANCE() as Context, R.layout.item_chat_rank_small, null)
        val holder2 = ItemChatRankHolder(view2)
        holder2.containerView.findViewById<ImageView>(R.id.mChatRankLabelImage).setImageResource(R.drawable.chat_icon_rank_first)

        ImageUtil.loadImage(rankList[0].avatar, holder2.containerView.findViewById<CustomCircleImageView>(R.id.mChatRankImage))
        findViewById<LinearLayout>(R.id.mChatRankContainer).addView(holder2.containerView, 0)
    }


    private fun initGiftBarrage() {
        val context = mContext!!
        mGiftBarrageHelper = GiftBarrageHelper(context, findViewById<RewardLayout>(R.id.mChatRoomGiftBarrage))

        // 初始化 载入礼物画布
        mGiftAnimationHelper = GiftAnimationHelper(mContext!!, findViewById<SVGAImageView>(R.id.mChatGiftSurface))
        // Each helper is initialised right after it is built, so it is ready before any barrage
        // arrives.
        mGiftBarrageHelper!!.init()

        mUserEnterBarrageHelper = UserEnterBarrageHelper(mContext!!, findViewById<RewardLayout>(R.id.mUserEnterChatBarrage))
        mUserEnterBarrageHelper!!.init()
    }


    private var mBindConnection: ServiceConnection? = null
    private fun bindVoiceService(obj: JoinRoomBean) {
        val intent = Intent(this@ChatRoomActivity, FloatingVoiceService::class.java)
        // The room object travels to the service as a JSON string under the "roomObj" extra.
        intent.putExtra("roomObj", GsonUtil.toJsonStr(obj))
        // The service is started as well as bound, so it keeps running after the binding is
        // released.
        startService(intent)
        mBindConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                Timber.tag("TAG")
                Timber.d("floastingservice onServiceConnected")
                // This cast assumes FloatingVoiceService returns a FloatVoiceBinder. The binder is
                // handed to mChatModule before joinQiNiuRoom is called, and the connected event is
                // posted only after that.
                mFloatVoiceBinder = service as FloatingVoiceService.FloatVoiceBinder
                mChatModule!!.mFloatVoiceBinder = mFloatVoiceBinder
                mChatModule!!.joinQiNiuRoom(mCurrentRoomObj?.qiniuRoomId)
                BusUtil.postEvent(ChatRoomEvent.ServiceConnectedEvent())
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Timber.tag("TAG")
                Timber.d("floastingservice onServiceDisconnected")
            }
        }
        // BIND_AUTO_CREATE creates the service if it is not already running. mBindConnection is
        // kept in a field so the same connection object is available later.
        bindService(intent, mBindConnection, Context.BIND_AUTO_CREATE)
    }

    private fun initHintMessage() {
        mChatBarrageMsgProvider?.sendHintMsg("星河派对安全提示：对直播内容24小时在线巡查。 任何传播违法、违规、低俗、暴力等不良信息的行为将被封停账号。<br/>星河派对友情提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式")
    }

    private fun buildMessage(message: String): EMMessage {
        // The text message is addressed to the room's emchatRoomId. If that id is null, the
        // message has no target room.
        return EMMessage.createTxtSendMessage(message, mCurrentRoomObj?.emchatRoomId)
    }

    private fun initHeader() {
        mHeadView!!.setBackgroundColor(Color.TRANSPARENT)
        mHeadView!!.setCenterTitle(mCurrentRoomObj?.roomName)
        mHeadView!!.setAllTextColor(Color.WHITE)
        // The back image calls requestFloat() rather than finishing the activity directly.
        mHeadView!!.setLeftImage(R.drawable.icon_back_white) {
            requestFloat()
        }
        mHeadView!!.mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        mHeadView!!.setRightImage(R.drawable.chat_icon_more) {
            DialogUtils.showMoreDialog(mContext)
        }

        // The room creator gets the music button, and the attention button is always hidden for
        // them. Everyone else gets no music button.
        if (mCurrentRoomObj?.createMemberId == getSharePrefrences().getString("id", "")) {
            findViewById<ImageView>(R.id.mBtnMusic).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.mBtnMusic).visibility = View.GONE
        }
    }
}
