/*
 * A grid menu dialog of room actions for the room passed to the constructor. init fills the list
 * once, adding an online-count entry first only for role type 3, and then the exit, minimize and
 * share entries. A tap on an item triggers the action for that item's icon. The exit and minimize
 * actions go to the host's MoreDialoListener, share goes to the IShareProvider service that
 * ARouter injects, and online count opens a routed screen. The dialog closes after every item tap,
 * and also on a tap of the root layout.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.recyclerview.widget.GridLayoutManager

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomMoreDialogAdapter
import cardiac.live.com.chatroom.bean.ChatRoomMoreBean
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.dialog_chatroom_more.*

class ChatRoomMoreDialog(context: Context, val currentRoomObj: JoinRoomBean.DataBean?, val roletype: Int = 0) : BaseDialog(context) {

    // This field and the two after it are copied from the constructor arguments in init, so they
    // are empty until onCreate has run.
    var mRoomId: String? = null
    var mCurrentRoomObj: JoinRoomBean.DataBean? = null
    private lateinit var mList: ArrayList<ChatRoomMoreBean>
    private lateinit var mAdapter: ChatRoomMoreDialogAdapter
    var mRoletype = 0
    // ARouter fills this field during the inject call in onCreate; it stays null if no
    // IShareProvider service is found.
    @Autowired
    @JvmField
    var mShareModule: IShareProvider? = null

    var moreDialoListener: MoreDialoListener? = null

    init {
        // requestFeature must come before any content is set. Running it in init places it ahead
        // of the setContentView call in onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.dialog_chatroom_more, null)
        setContentView(view)
        // The inject call runs before init wires up the share tap, which reads mShareModule.
        ARouter.getInstance().inject(this)
        init()
    }

    private fun init() {

        mRoomId = currentRoomObj?.id
        mRoletype = roletype
        mCurrentRoomObj = currentRoomObj

        // The grid has four columns, so all entries fit in one row: three for most roles and four
        // for role type 3.
        mDialogChatroomMoreDialogGrid.layoutManager = GridLayoutManager(context, 4)

        mList = ArrayList()

        // Role type 3 puts the online-count entry at position 0, which shifts every other entry
        // one place along.
        if (roletype == 3) {
            mList.add(ChatRoomMoreBean(R.drawable.ic_chatroom_online_number, "在线人数"))
        }
        mList.add(ChatRoomMoreBean(R.drawable.ic_chatroom_exid, "退出"))
        mList.add(ChatRoomMoreBean(R.drawable.ic_chatroom_mini, "最小化"))
        mList.add(ChatRoomMoreBean(R.drawable.ic_chatroom__share, "分享"))


        mAdapter = ChatRoomMoreDialogAdapter(R.layout.item_chatroom_more_dialog, mList)
        mDialogChatroomMoreDialogGrid.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->

            val dataBean = mList[position]
            // The action is chosen by icon id rather than by position, because positions change
            // with the role. For example, position 0 is online count for role 3 but exit for every
            // other role.
            when (dataBean.imgId) {
                R.drawable.ic_chatroom_exid -> {
                    //退出
                    moreDialoListener?.leaveRoom()
                }
                R.drawable.ic_chatroom_repord -> {
                    //举报
                    moreDialoListener?.reportRoom()
                }
                R.drawable.ic_chatroom_mini -> {
                    //最小化
                    moreDialoListener?.miniRoom()
                }
                R.drawable.ic_chatroom__share -> {
                    //分享
                    val shareImage = NetConstant.webPrefix.plus("chatRoomShare?coverUrl=").plus(mCurrentRoomObj?.coverImageUrl)
                    // If mShareModule is null, nothing is shared. The cast requires mContext to be
                    // an Activity or null.
                    mShareModule?.let {
                        it.shareText(mContext as Activity?, mCurrentRoomObj?.roomName, mCurrentRoomObj?.voiceLabelName, mCurrentRoomObj?.coverImageUrl, shareImage)
                    }

                }
                R.drawable.ic_chatroom_online_number -> {
                    //跳到在线人数
                    RouteUtils.routeNavigationResult("/chat/online")
                            .withString("roomId", mRoomId)
                            .withInt("role_type", roletype)
                            .navigation()
                }
            }
            // Runs after every handled or unmatched tap, so any item tap closes the menu.
            dismiss()
        }

        // A tap on the root layout, outside the grid items, also closes the dialog.
        mChatRoomMoreDialogLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }

    // Implemented by the screen that shows the dialog; each method is called from the matching
    // menu entry.
    interface MoreDialoListener {

        fun leaveRoom()
        fun reportRoom()
        fun miniRoom()
    }

}
