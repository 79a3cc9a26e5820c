/*
 * Bottom-sheet menu for a chat room with share, online-list, leave and cancel actions, using the
 * dialog itself as the click listener. The caller sets mCurrentRoomObj, mRoomId, roletype and
 * leavelListener before showing it. onCreate reads roletype only once, and the click handlers read
 * the other values when tapped. During onCreate the layout is set first, then ARouter fills
 * mShareModule, then the listeners are wired.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.chat_more_layout.*

class ChatMoreDialog(context: Context) : BaseDialog(context) {

    // Stays null until inject runs in onCreate. If no provider resolves, the share tap just
    // dismisses, because the call uses ?.
    @Autowired
    @JvmField
    var mShareModule: IShareProvider? = null

    var mCurrentRoomObj: JoinRoomBean.DataBean? = null

    var mRoomId: String? = null

    var roletype = 0

    init {
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.chat_more_layout, null)
        setContentView(view)
        // Must run before any tap, since the share branch reads mShareModule.
        ARouter.getInstance().inject(this)
        initListener()
        setupRole()
    }

    // Evaluated once in onCreate; for example, roletype 3 shows the online row and roletype 0
    // hides it. Changing roletype afterwards does not update the view.
    private fun setupRole() {
        if (roletype == 3) {
            mChatMoreOnlineContainer.visibility = View.VISIBLE
        } else {
            mChatMoreOnlineContainer.visibility = View.GONE
        }
    }

    private fun initListener() {
        mChatOnline.setOnClickListener(this)
        mChatLeave.setOnClickListener(this)
        mChatCancel.setOnClickListener(this)
        mChatShare.setOnClickListener(this)
        mChatMoreRoot.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws NullPointerException here.
        when (v!!.id) {
            R.id.mChatShare -> {
                this.dismiss()
                var url = "${NetConstant.webPrefix}chatRoomShare?coverUrl=${mCurrentRoomObj?.coverImageUrl}"
                // Casts mContext to Activity, which throws if the dialog was built with a
                // non-Activity context.
                mShareModule?.shareText(this.mContext as Activity, mCurrentRoomObj?.roomName,
                        mCurrentRoomObj?.voiceLabelName, mCurrentRoomObj?.coverImageUrl, url)

            }
            R.id.mChatOnline -> {
                // Passes the room id and the caller's role on to the online page, then closes the
                // menu.
                RouteUtils.routeNavigationResult("/chat/online")
                        .withString("roomId", mRoomId)
                        .withInt("role_type", roletype)
                        .navigation()
                this.dismiss()
            }
            R.id.mChatLeave -> {
                // Leaving is delegated to the caller; with no listener set, the tap only
                // dismisses.
                leavelListener?.invoke()
                this.dismiss()
            }
            // A tap on the root, outside the content rows, behaves like cancel.
            R.id.mChatCancel, R.id.mChatMoreRoot -> this.dismiss()
        }
    }

    var leavelListener: (() -> Unit)? = null
}
