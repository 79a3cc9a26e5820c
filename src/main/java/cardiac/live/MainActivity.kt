/*
 * Hosts the main pager and its six tab buttons. init builds the dagger component, the presenter
 * and the pager, and wires each tab to selectTab with its list position. It then routes by the
 * launching intent and starts the one-time services it looks up through ARouter. Unread counts are
 * refreshed on every resume and on every received chat message, and the results go out as bus
 * events rather than direct view updates. The chat listener registered at the end of init is
 * removed in onDestroy, so those two calls must stay paired.
 */
package cardiac.live

import android.content.Intent
import android.widget.TextView

import cardiac.live.adapter.MainViewPagerAdapter
import cardiac.live.bean.Repo
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.event.UnReadMsgCountEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.INotificationSettingProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPushConfigProvider
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider
import cardiac.live.com.livecardiacandroid.provider.IUserProfileProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.main.R
import cardiac.live.dagger.DaggerMainComponent
import cardiac.live.dagger.MainModule
import cardiac.live.event.MainEvent
import cardiac.live.mvp.model.MainModel
import cardiac.live.mvp.presenter.MainPresenter
import cardiac.live.mvp.view.MainView
import cardiac.live.view.MainPublishDialog
import cardiac.live.view.dialog.AppUpdateHintDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage

import javax.inject.Inject

import kotlinx.android.synthetic.main.main_activity_layout.*

import timber.log.Timber

/**
 * 主页: the bottom tabs over MainViewPagerAdapter's pages (首页, 视频, 直播, 我的, 约会, 圈子) and the publish
 * menu between them; on start it checks for an update and shows the daily sign-in, reads the
 * invite code and sets up push; it keeps the unread counts fresh.
 */
@Route(path = "/main/mainActivity")
class MainActivity : BaseActivity<MainPresenter>(), MainView {

    @Inject
    @JvmField
    var mRepo: Repo? = null

    /**
     * Tab views in pager-page order: a tab's position here is also the page index selectTab moves
     * to, so home is 0, live is 2 and date is 4. The list is lazy, so the views are looked up on
     * first use in init rather than at construction.
     */
    private val mTabs: List<TextView> by lazy { listOf(mMainTabHome, mMainTabVideo, mMainTabLive, mMainTabMine, mMainTabDate, mMainTabCircle) }

    override fun getResourceId(): Int = R.layout.main_activity_layout

    override fun init() {
        // Injection runs first, so mRepo is set before anything else in init runs.
        DaggerMainComponent.builder().mainModule(MainModule()).build().inject(this)
        mPresenter = MainPresenter(this, MainModel(this))
        mMainViewPager.adapter = MainViewPagerAdapter(supportFragmentManager)
        // Each click listener captures its own index, so tapping the live tab calls selectTab(2).
        mTabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        mMainTabPublish.setOnClickListener { MainPublishDialog(this).show() }
        // Page 0 is selected before routing, so an intent without a known route code leaves the
        // first tab showing.
        selectTab(0)
        switchByRoute(intent)

        // Each provider is looked up by its interface; a null lookup skips that one step without
        // stopping the others.
        ARouter.getInstance().navigation(IPushConfigProvider::class.java)?.initInMainActivity(this)
        ARouter.getInstance().navigation(ICodeInviteProvider::class.java)?.saveInviteCode(this)
        ARouter.getInstance().navigation(IMainSignProvider::class.java)?.showDialogOnceDay(this)
        ARouter.getInstance().navigation(INotificationSettingProvider::class.java)?.openSettingIfNotEnabled(this)
        checkAppUpdate()
        // The same listener object is removed in onDestroy.
        addCustomEMListener(mMsgListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A later intent delivered to this running activity is routed the same way; init handles
        // only the launching intent.
        switchByRoute(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back to the front, so counts that changed on other
        // screens are picked up.
        refreshUnReadCount()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, so no message callback reaches the activity once it is
        // torn down.
        removeCustomEMListener(mMsgListener)
        super.onDestroy()
    }

    private fun selectTab(index: Int) {
        // Exactly one tab, the one at index, is marked selected and the rest are cleared. For
        // example, selectTab(4) moves the pager to page 4 and selects only mMainTabDate.
        mMainViewPager.currentItem = index
        mTabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    /**
     * The web pages and the order pages send main_activity_route: 100 (back from an evaluation)
     * and 101 (首页) open 首页, 105 (约会) opens 约会; 106 (约会室) opens 直播 on its party page.
     */
    private fun switchByRoute(intent: Intent?) {
        // A null intent gives null and a missing extra gives 0; neither matches a branch, so the
        // current tab stays. For example, route 106 selects page 2 and then posts the party switch
        // event.
        when (intent?.getIntExtra("main_activity_route", 0)) {
            100, 101 -> selectTab(0)
            105 -> selectTab(4)
            106 -> {
                selectTab(2)
                BusUtil.postEvent(MainEvent.SwitchFragmentEvent(MainEvent.SwitchFragmentEvent.LABEL_NAME_PARTY))
            }
        }
    }

    /** A version with a download address is offered; state 1 forces it. */
    private fun checkAppUpdate() {
        // The installed app's own version code is what gets sent to the update check.
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        // Written in full because the dagger MainModule import already holds the short name in
        // this file. A null info makes the url check null-or-empty, so no dialog appears;
        // otherwise the dialog is shown first and then filled by displayInfo.
        cardiac.live.module.MainModule.getAppUpdateInfo(versionCode, { info ->
            if (!info?.fullDownloadUrl.isNullOrEmpty()) {
                AppUpdateHintDialog(this).apply {
                    show()
                    displayInfo(info)
                }
            }
        }, { Timber.tag("TAG").d(it) })
    }

    private fun refreshUnReadCount() {
        // For logged-out users the request is skipped entirely, so no count event is posted.
        if (!isLogin()) return
        ARouter.getInstance().navigation(IUserProfileProvider::class.java)?.getUnreadSystemMsg({
            // The count is only posted on the bus; any page showing it picks it up from there.
            BusUtil.postEvent(UnReadMsgCountEvent(it))
        }, { Timber.tag("TAG").d(it) })
    }

    /** A new chat message changes the unread counts the pages show. */
    private val mMsgListener = object : EMMessageListener {
        // Every received batch, of any size, triggers both the chat count refresh event and a new
        // unread system message request.
        override fun onMessageReceived(messages: MutableList<EMMessage>?) {
            BusUtil.postEvent(MainEvent.RefreshImCountEvent())
            refreshUnReadCount()
        }

        // The other callbacks stay empty; only newly received messages change the counts.
        override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {}
        override fun onMessageRead(messages: MutableList<EMMessage>?) {}
        override fun onMessageDelivered(messages: MutableList<EMMessage>?) {}
        override fun onMessageRecalled(messages: MutableList<EMMessage>?) {}
        override fun onMessageChanged(message: EMMessage?, change: Any?) {}
    }

    /** The sample repository list of the MVP template; this screen shows none. */
    override fun refreshListView(list: List<Repo>) {
    }
}
