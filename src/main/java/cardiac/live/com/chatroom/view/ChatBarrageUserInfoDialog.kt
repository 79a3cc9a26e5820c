/*
 * Shows a chat-room user's profile card as a dialog. userId must be set before the first show,
 * because onCreate reads it. onCreate inflates the layout, has ARouter inject mUserService, wires
 * the clicks, hides controls by permission and requests the member info, which setupDetailInfo
 * then draws on the card. Follow calls ChatRoomApi on an io thread and updates the button on the
 * main thread. Reward closes this card and opens a reused ChatGiftDialog aimed at the same user
 * and room. All error text goes through showMessage.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmField

import timber.log.Timber

class ChatBarrageUserInfoDialog(context: Context) : BaseDialog(context) {
    var mUserIsAnchor: Boolean = false
    /**
     * Compared with the id saved in shared preferences to spot the viewer's own card, and passed
     * as user_id to the detail route, the follow call and the gift receiver.
     */
    var userId: String? = null
    /**
     * Only passed on to the gift parameters as the room id.
     */
    var mRoomId: String? = null

    /**
     * Created on the first reward click and kept, so later clicks reuse one instance after
     * reset().
     */
    var giftDialog: ChatGiftDialog? = null


    /**
     * Filled by the generated injector during onCreate. If no provider is registered it stays
     * null, and requestInfo then does nothing.
     */
    @Autowired
    @JvmField
    var mUserService: IUserServiceProvider? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_userinfo_layout)
        // Injection has to run before requestInfo, which reads mUserService.
        ARouter.getInstance().inject(this)
        initClickListener()
        setupPermission()
        requestInfo()
    }

    /*
    *
    * 隐藏权限操作区；查看自己时隐藏关注和打赏
    * */
    private fun setupPermission() {
        findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.GONE
        findViewById<View>(R.id.mPermissionOperateLine).visibility = View.GONE


        // A match means the viewer is looking at their own card, so the follow and reward buttons
        // are hidden.
        if (userId == getSharePrefrences().getString("id", "")) {
            findViewById<TextView>(R.id.mChatUserFollow).visibility = View.GONE
            findViewById<TextView>(R.id.mChatUserReward).visibility = View.GONE
        }


    }

    private fun initClickListener() {
        findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatUserProfile).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatUserReward).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mChatUserInfoRoot).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.mChatUserAvatar).setOnClickListener(this)
    }

    /**
     * Avatar and profile both open the user detail route, and only for a non-empty userId. Reward
     * closes the card before opening the gift dialog, and a tap on the root closes the card.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mChatUserAvatar -> {
                userId?.let {
                    if (it.isNotEmpty()) {
                        RouteUtils.routeNavigationResult("/userinfo/detail")
                                .withString("user_id", it).navigation()
                    }
                }
            }
            R.id.mChatUserFollow -> {
                reqeustFollow()

            }
            R.id.mChatUserProfile -> {
                userId?.let {
                    if (it.isNotEmpty()) {
                        RouteUtils.routeNavigationResult("/userinfo/detail")
                                .withString("user_id", it).navigation()
                    }
                }
            }
            R.id.mChatUserReward -> {
                dismiss()
                sendGift()
            }
            R.id.mChatUserInfoRoot -> {
                dismiss()


            }
        }
    }


    /**
     * 弹出赠送礼物Dialog
     */
    private fun sendGift() {
        if (giftDialog == null) {
            giftDialog =
                    ChatGiftDialog()
        }
        // The receiver is the user on this card and the room is mRoomId, either of which may be
        // null.
        val giftparams = SendGiftParams().setRoomId(mRoomId).setReceiverMemberId(userId)
        giftDialog!!.mParams = giftparams
        giftDialog!!.reset()
        // The cast requires the dialog's context to be a BaseActivity; any other context throws
        // ClassCastException here.
        giftDialog!!.show((mContext as BaseActivity<*>).supportFragmentManager, "")
    }


    private fun setupDetailInfo(detail: MineMemberInfoBean.DataBean) {
        ImageUtil.loadImage(detail.fullHeadPortraitUrl, findViewById<CircleImageView>(R.id.mChatUserAvatar))
        findViewById<TextView>(R.id.mChatUserName).excludeNull(detail.nickname)
        findViewById<TextView>(R.id.mChatUserID).excludeNull("ID:" + detail.accountNumber)
        findViewById<TextView>(R.id.mChatUserSingature).excludeNull(detail.signature)
        findViewById<CustomLogicView>(R.id.mChatUserLogic).displayInfo(detail.userCommonVo, CustomLogicView.SHOWLEVEL.LEVEL_VIP_OFFICAL)

        // An isFocus of 1 greys the button, shows the followed text and removes its listener so it
        // can't be tapped again. Any other value restores the follow text, colour and listener,
        // which also undoes an earlier grey state.
        if (detail.isFocus==1) {
            findViewById<TextView>(R.id.mChatUserFollow).text = mContext!!.getString(R.string.already_follow)
            findViewById<TextView>(R.id.mChatUserFollow).setTextColor(mContext!!.resources.getColor(R.color.color_999999))
            findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(null)

        } else {
            findViewById<TextView>(R.id.mChatUserFollow).text = mContext!!.getString(R.string.follow)
            findViewById<TextView>(R.id.mChatUserFollow).setTextColor(mContext!!.resources.getColor(R.color.color_94e9fe))
            findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(this)

        }

    }


    private fun requestInfo() {
        // The success callback force-unwraps the bean, so it requires non-null data.
        mUserService?.getMemberInfo(userId, success = {
            setupDetailInfo(it!!)
        }, error = {
            showMessage(mContext, it)

        })
    }


    fun reqeustFollow() {


        // A body statusCode of 200 counts as success: the button shows the followed text and loses
        // its listener. Any other code shows the server message. A thrown error shows and logs the
        // throwable's message.
        RetrofitManager.getRetrofit()
                .create(ChatRoomApi::class.java)
                .follow(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ t: BaseBean ->
                    if (t.statusCode == 200) {
                        findViewById<TextView>(R.id.mChatUserFollow).text = mContext!!.getString(R.string.already_follow)
                        findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(null)
                    } else {
                        showMessage(mContext, t.message)
                    }
                }, {
                    showMessage(mContext, it.message)
                    Timber.tag("TAG")
                    Timber.e(it.message)
                })
    }

    /**
     * 提示信息，跳过带 509 的链接信息；上下文不是 Activity 时改用前台 Activity
     */
    private fun showMessage(context: Context?, message: String?) {
        if (message == null || message.isEmpty()) {
            return
        }
        // A message is skipped only when it contains both "509" and "http" in any case; "https" is
        // already covered by the "http" check.
        if (message.contains("509") && (message.contains("https", true) || message.contains("http", true))) {
            return
        }
        // For a non-Activity or null context, the toast goes to the foreground activity if there
        // is one. The context is logged in that case whether or not a toast was shown.
        if (context is Activity) {
            ToastUtils.showToast(context, message)
        } else {
            val activity: Activity? = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, message)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }
}
