/*
 * Shows live-stream categories as tabs, puts a LiveListFragment for the selected category into
 * R.id.fragment, and turns incoming chat messages into red-packet refresh events. onCreateView
 * subscribes to the event bus and the chat listener, lets ARouter fill mIChatMsgProvider, and
 * fetches the categories, whose success callback builds the TabLayout and loads the first list.
 * Normal and command messages are each posted to the main-thread handler, turned into a
 * TransportMsgRootObj and passed to handleDetail. A LoginStatusEvent clears the tabs and fetches
 * them again, and onDestroy undoes both subscriptions.
 */
package cardiac.live.live.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.bean.LiveCategoryBean
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.RedPacketUpdate
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.TablayoutHelper
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.main.R

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage

import java.util.Timer

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

class LiveLabelFragment : BaseFragment(), CustomEMMessageListener {
    /**
     * Stays null until ARouter's inject call in onCreateView assigns the IChatMsgProvider service.
     */
    @JvmField
    @Autowired
    var mIChatMsgProvider: IChatMsgProvider? = null
    private var mTabHelper: TablayoutHelper? = null
    var mTags: List<LiveCategoryBean.DataBean>? = null
    var mTab: TabLayout? = null
    /**
     * Every message callback posts its work through this handler, so handleDetail and the event
     * posting run on the main thread.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
        // Pairs with addCustomEMListener in onCreateView, so the destroyed fragment no longer
        // receives chat callbacks.
        removeCustomEMListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        var rootView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_video_label_layout, null)
        // onCreateView runs once (BaseFragment keeps the view), so the subscription lasts until
        // onDestroy.
        BusUtil.registe(this)
        addCustomEMListener(this)
        ARouter.getInstance().inject(this)
        init(rootView)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startCountDownTask()
    }

    /** 收到的消息转到主线程处理 */
    override fun onMessageReceived(messages: List<EMMessage>?) {
        // Each message gets its own runnable, so a batch of three messages queues three separate
        // handleNormalMsg calls.
        for (message in messages!!) {
            Timber.tag("TAG")
            Timber.d("BaseApplication收到消息:$message")
            var runnable = Runnable { handleNormalMsg(message, messages) }
            mHandler.post(runnable)
        }
    }

    override fun onCmdMessageReceived(messages: List<EMMessage>) {
        handleCmdMessage(messages)
    }

    private fun handleCmdMessage(list: List<EMMessage>) {
        for (message in list) {
            var runnable = Runnable {
                // The action string of the command body is read as JSON and mapped onto
                // TransportMsgRootObj.
                val emCmdMessageBody = message.body as EMCmdMessageBody
                val jsonObject = GsonUtil.toJsonObject(emCmdMessageBody.action(), TransportMsgRootObj::class.java)
                handleDetail(jsonObject, message)
            }
            mHandler.post(runnable)
        }
    }

    internal fun handleDetail(rootObj: TransportMsgRootObj?, originalMessage: EMMessage) {
        try {
            // A null rootObj makes this comparison false, so a message that could not be parsed
            // posts nothing.
            if (rootObj?.xdType == ChatMessageTypeEnum.RED_PACKET.value) { //红包类型的透传消息
                BusUtil.postEvent(RedPacketUpdate(true))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag("TAG")
            Timber.e("mainAct 解析透传消息对象出错:")
        }
    }

    internal fun handleNormalMsg(emMessage: EMMessage, list: List<EMMessage>) {
        // Comparing with true skips the message both when the provider is null and when it reports
        // no embedded command object.
        if (mIChatMsgProvider?.isNormalMsgContainCmdObj(emMessage) == true) {
            var cmdRootObj = mIChatMsgProvider?.getCmdObjFromNormalEMMessage(emMessage)
            handleDetail(cmdRootObj, emMessage)
        }
    }

    private fun init(rootView: View) {
        mTab = rootView.findViewById(R.id.tab) as TabLayout
        getLiveLabel()
    }

    override fun onResume() {
        super.onResume()
        startCountDownTask()
    }

    override fun onPause() {
        super.onPause()
        stopCountDownTask()
    }

    var mCountDownTimer: Timer? = null

    fun startCountDownTask() {
    }

    fun stopCountDownTask() {
    }

    /**
     * 获取直播分类
     */
    private fun getLiveLabel() {
        // The first lambda gets the category list and the second gets an error message.
        LiveNetModule.getFirstCategory({ list ->
            val datas = ArrayList(list) as? List<LiveCategoryBean.DataBean>
            // mTab was set in init before getLiveLabel ran, so it is not null here.
            initTabAndViewPager(datas, mTab!!)
        }, { error ->
            val context = mContext!!
            // A null or empty error ends the callback without a toast.
            if (error.isNullOrEmpty()) return@getFirstCategory
            // For example, an error containing "509" and "http" is dropped silently, while
            // "timeout" goes on to a toast.
            if (error.contains("509") && (error.contains("https", true) || error.contains("http", true))) {
                // 509重定向错误不提示
            } else {
                // An Activity context shows the toast directly; otherwise the delegate's
                // foreground activity is used, and nothing is shown when there is none.
                if (context is Activity) {
                    ToastUtils.showToast(context, error)
                } else {
                    ApplicationDelegate.delegateInstance.let {
                        var currentActivity = it?.foregroundActivity
                        currentActivity?.let { ToastUtils.showToast(it, error) }
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----$context")
                }
            }
        })
    }

    /**
     * 初始化顶部TabLayout
     */
    private fun initTabAndViewPager(tags: List<LiveCategoryBean.DataBean>?, tab: TabLayout) {
        // A null list leaves the tabs empty and keeps any earlier mTags.
        if (tags == null) { //数据为NULL
            return
        }
        this.mTags = tags
        //设置tab
        mTabHelper = TablayoutHelper(mContext, tab)
        // The style builder is set before initTablayout so the tabs are built with these text
        // styles, backgrounds and item layout.
        mTabHelper!!.mStyleBuilder = TablayoutHelper.Builder()
            .normalTextStyle(R.style.custom_style)
            .checkedTextStyle(R.style.custom_style_red)
            .indicatorColor(mContext.resources.getColor(R.color.transparent))
            .normalBackground(0)
            .checkedBackground(R.drawable.shape_circle_red_15)
            .itemLayout(R.layout.item_video_tab)
            .tabTextViewId(R.id.mTabTextVideo)
            .tabIndicatorViewId(R.id.mTabIndicatorVideo)
        mTabHelper!!.initTablayout(tags)
        //tab监听
        mTabHelper?.mTabSelectListener = { position: Int ->
            mTabHelper?.let {
                var fragArray: BaseFragment? = null
                fragArray = LiveListFragment.newInstance(mTags!![position].id)
                it.replaceFragment(fragArray, childFragmentManager.beginTransaction(), R.id.fragment)
            }
        }
        // Index 1 is the first tab shown, or index 0 when there is only one category; commitNow
        // puts the fragment in place before the tab is selected.
        val firstIndex = minOf(1, mTags!!.size - 1)
        childFragmentManager.beginTransaction().replace(R.id.fragment, LiveListFragment.newInstance(mTags!![firstIndex].id)).commitNow()
        tab.getTabAt(firstIndex)?.select()
    }

    /**
     * 刷新直播信息
     * @param event
     */
    @Subscribe
    fun refreshInfo(event: LoginStatusEvent) {
        // Detaches the old helper's tab listener before the tabs are cleared, since getLiveLabel
        // will build a new helper with its own listener.
        mTabHelper?.mTabListener?.let { mTab?.removeOnTabSelectedListener(it) }
        mTab?.removeAllTabs()
        // Fetches the categories again so the tabs are rebuilt after the login status changes.
        getLiveLabel()
    }
}
