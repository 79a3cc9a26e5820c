/*
 * Shows a full-screen dialog of local GIF animations and sends the one the user picks to the chat
 * room. findList gathers the .gif files from chatEmojiRootDirecoty and splitList groups them into
 * pages of EVERY_PAGE_SIZE for a ViewPager, whose dot indicator follows the selected page. In
 * onCreate the fragment joins the event bus and ARouter injects mImChatHelper; onDismiss leaves
 * the bus. While registered, checkedView turns each ShowChatAnimationEvent into a group command
 * message for mToUserName and reposts the send result as a ShowChatLocalEmojiEvent.
 * onActivityCreated builds the window, pager and listener after onCreateView has supplied the view
 * that they read through view!!.
 */
package cardiac.live.com.chatroom.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatAnimationPagerAdapter
import cardiac.live.com.chatroom.bean.ChatAnimationBean
import cardiac.live.com.chatroom.bean.ChatAnimationItemBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.chatEmojiRootDirecoty
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.CustomPointView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import java.io.File
import java.util.LinkedList

import kotlin.jvm.JvmField

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.Subscribe

import pushlish.tang.com.commonutils.others.FileUtils

class ChatAnimationDialog : DialogFragment() {

    /**
     * Filled by ARouter.inject in onCreate; if it stays null, the safe call in checkedView sends
     * nothing.
     */
    @Autowired
    @JvmField
    var mImChatHelper: IChatMsgProvider? = null

    /**
     * Largest number of GIFs on one pager page; for example, 32 files give pages of 15, 15 and 2.
     */
    val EVERY_PAGE_SIZE = 15

    /**
     * Receiver passed to sendGroupCMDMsg; unless setUserName is called before an event arrives,
     * null is sent.
     */
    private var mToUserName: String? = null

    fun setUserName(userName: String?) {
        mToUserName = userName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregistration in onDismiss, so checkedView only gets events while the
        // dialog is alive.
        BusUtil.registe(this)
        ARouter.getInstance().inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        BusUtil.unRegiste(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(
            ApplicationDelegate.INSTANCE, R.layout.chat_animation_layout, null
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomDialogTheme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is sized before the pager and listener are built, and all three read the view
        // returned by onCreateView.
        initWindow()
        initTabAndPager()
        initListener()
    }

    private fun initListener() {
        // Tapping the placeholder closes the dialog, which also leaves the bus through onDismiss.
        view!!.findViewById<View>(R.id.mChatAnimationPlaceHolder)
            .setOnClickListener { dismiss() }

    }

    private fun initWindow() {
        val dialog = dialog
        val window = dialog?.window
        window?.setBackgroundDrawableResource(R.drawable.transparent)
        val p = window?.attributes
        // The transparent background and MATCH_PARENT in both directions make the dialog cover the
        // whole screen; the changed attributes are assigned back to the window.
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        p?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = p
    }

    private fun initTabAndPager() {
        val adapter = ChatAnimationPagerAdapter(childFragmentManager)
        val list = findList()
        // This is the page count, and it is never below 1 because splitList always adds a page:
        // with no GIFs there is one empty page and the indicator is hidden.
        val size = list?.size ?: 0
        if (size <= 1) {
            view!!.findViewById<CustomPointView>(R.id.mChatEmojiPointView)
                .visibility = View.GONE
        } else {
            view!!.findViewById<CustomPointView>(R.id.mChatEmojiPointView)
                .visibility = View.VISIBLE
        }
        // 重置状态
        view!!.findViewById<CustomPointView>(R.id.mChatEmojiPointView).setCount(size)

        adapter.mList = list

        view!!.findViewById<ViewPager>(R.id.mChatAnimationViewPager).adapter = adapter
        view!!.findViewById<ViewPager>(R.id.mChatAnimationViewPager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Moves the highlighted dot to the page the user lands on.
                override fun onPageSelected(position: Int) {
                    // update indication
                    view!!.findViewById<CustomPointView>(R.id.mChatEmojiPointView)
                        .setCurrentIndex(position)
                }
            }
        )
    }

    private fun findList(): List<ChatAnimationBean> {
        val list = ArrayList<ChatAnimationBean>()
        // 查找list
        val files = FileUtils.listFilesInDir(chatEmojiRootDirecoty, true)
        val gifFiles = mutableListOf<File>()
        files.forEach {
            if (it.isFile && it.name.endsWith(".gif")) {
                gifFiles.add(it)
            }
        }
        // A LinkedList lets splitList take files off the front with pollFirst.
        splitList(LinkedList(gifFiles), list)

        return list
    }


    /**
     * Each call adds one page and then fills it. With 20 files, the first call polls 15 into page
     * one and recurses with 5 left, and the second call copies those 5 onto page two; 30 files
     * give two pages of 15.
     */
    private fun splitList(
        sourceFiles: LinkedList<File>?,
        animBeanList: ArrayList<ChatAnimationBean>
    ) {
        if (sourceFiles == null) {
            return
        }
        val list = ArrayList<ChatAnimationItemBean>()
        // The page is added before it is filled, so the items added below appear in it through the
        // shared list.
        animBeanList.add(ChatAnimationBean(list))

        if (sourceFiles.size <= EVERY_PAGE_SIZE) {
            sourceFiles.forEach {
                list.add(ChatAnimationItemBean(it?.path))
            }
            return
        }
        for (i in 0..(EVERY_PAGE_SIZE - 1)) {
            if (sourceFiles.isEmpty()) {
                return
            }
            val pollFirst = sourceFiles.pollFirst()
            list.add(ChatAnimationItemBean(pollFirst?.path))
        }

        // Recursion goes one level deeper for each additional page.
        if (sourceFiles.size > 0) {
            splitList(sourceFiles, animBeanList)
        }
    }


    class GiftHolder(override val containerView: View?) : LayoutContainer


    /**
     * Runs for each ShowChatAnimationEvent posted while registered; the sender id and nickname
     * come from shared preferences, defaulting to empty strings.
     */
    @Subscribe
    fun checkedView(event: ChatRoomEvent.ShowChatAnimationEvent) {
        val root = TransportMsgRootObj()
        val bean = TransportMicroObj()
        val memberId = sharePrefrences.getString("id", "")
        bean.memberId = memberId
        val nickname = sharePrefrences.getString("nickname", "")
        bean.nickname = nickname
        // The name sent is derived from the event's resourceName by ChatRoomUtil, not taken as is.
        bean.chatLocalAnimationName = ChatRoomUtil.getChatEmojiOrignalName(event.resourceName)
        root.xdType = ChatMessageTypeEnum.CHAT_LOCAL_ANIMATION.value
        root.liveVoice = bean

        // The callback result is posted back on the bus as a ShowChatLocalEmojiEvent.
        mImChatHelper?.sendGroupCMDMsg(mToUserName, root) {
            BusUtil.postEvent(ChatRoomEvent.ShowChatLocalEmojiEvent(it))
        }
    }
}
