/*
 * Gives the app's screens one shared startup sequence. The final onCreate applies status-bar
 * styling, clears saved fragment state and calls super. It then hands off to customOnCreate, which
 * sets the layout from getResourceId, registers the activity with ApplicationDelegate, posts a
 * push-registration event, builds the shared helpers and header, and calls the subclass's init
 * last. The status bar is styled only for classes listed in BlackStatusBarList. Resume, pause and
 * activity-result callbacks go to UmengHelper and UMShareAPI, and onDestroy removes the activity
 * from the delegate.
 */
package cardiac.live.com.livecardiacandroid.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.config.BlackStatusBarList
import cardiac.live.com.livecardiacandroid.config.isMeizuPhone
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.UmengHelper
import cardiac.live.com.livecardiacandroid.presenter.IPresenter
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.RoomUtils
import cardiac.live.com.livecardiacandroid.view.HeadView
import cardiac.live.com.livecardiacandroid.view.LoadingDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareAPI

import pushlish.tang.com.commonutils.others.KeyboardUtils

/**
 * P is only held in mPresenter; nothing here creates a presenter, so it stays null unless a
 * subclass assigns it.
 */
abstract class BaseActivity<P : IPresenter> : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in initConfig, so reading it before customOnCreate has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var rxPermission: RxPermissions
    private var mUmengHelper: UmengHelper? = null
    /**
     * Null when the layout has no view with this id; every use goes through ?. so such layouts
     * still work.
     */
    protected var mHeadView: HeadView? = null
    var mPresenter: P? = null
    var mLoadinDialog: LoadingDialog? = null
    var mContext: Context? = null
        protected set
    fun onToast(msg: String?) = ToastUtils.showToast(this, msg)

    abstract fun getResourceId(): Int

    abstract fun init()

    open fun isNeedOverrideOnCreate(): Boolean = true

    protected open fun initBeforeSetContentView() {}

    protected fun hookInjectAndroid() {

    }

    protected fun daggerInject() {

    }

    /**
     * Final so every subclass gets the same order: inject, status bar, clear fragment state,
     * super.onCreate, then customOnCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        daggerInject()

        // Runs before super.onCreate and before any layout is inflated, so only window-level
        // status-bar settings are touched here.
        if (statusBarTextColorIsDark()) {
            setStatusBar()
        }

        // Drop saved fragment state so fragments are not restored
        savedInstanceState?.run {
            // The key must be cleared before super.onCreate reads the bundle, because that call is
            // where saved fragments would be restored.
            putParcelable("android:support:fragments", null)
        }

        super.onCreate(savedInstanceState)
        // On Meizu devices a recreated activity (non-null bundle) skips customOnCreate entirely,
        // so no layout is set and init never runs. On other devices it always runs.
        if (isMeizuPhone()){
            if (savedInstanceState == null) {
                customOnCreate(savedInstanceState)
            }
        } else {
            customOnCreate(savedInstanceState)
        }

    }

    /**
     * The layout must be set before initConfig, whose adjustLayout reads the content view's first
     * child, and before initHeadView. Init runs last so subclasses can rely on mContext,
     * mLoadinDialog, rxPermission and mHeadView.
     */
    protected open fun customOnCreate(savedInstanceState: Bundle?) {
        initBeforeSetContentView()

        // An id of 0 means the subclass supplies no layout; setContentView is skipped and the
        // header lookup then returns null.
        if (getResourceId() != 0) {
            setContentView(getResourceId())
        }

        ApplicationDelegate.getDelegateInstance()?.addActivity(this)
        BusUtil.postEvent(CommonEvent.PushRegisteEvent(this))
        initConfig()
        initHeadView()
        hookInjectAndroid()
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to UMShareAPI, so share flows started from any screen receive
        // their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    protected fun registeEvent() {
        BusUtil.registe(this)
    }

    protected fun unRegisteEvent() {
        BusUtil.unRegiste(this)
    }


    override fun onResume() {
        super.onResume()
        mUmengHelper?.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        mUmengHelper?.onPause(this)
    }

    /**
     * The back arrow calls destroy, which hides the keyboard and then behaves like the system back
     * button.
     */
    private fun initHeadView() {
        mHeadView = findViewById(R.id.mHeadView)
        mHeadView?.setLeftImage(R.drawable.icon_back, View.OnClickListener {
            destroy()
        })
        mHeadView?.setBackgroundColor(resources.getColor(R.color.white))
        mHeadView?.setAllTextColor(resources.getColor(R.color.color_222222))
    }

    private fun initConfig() {
        mContext = this
        mLoadinDialog = LoadingDialog(this)
        mUmengHelper = UmengHelper()
        ARouter.getInstance().inject(this)
        rxPermission = RxPermissions(this)
        // Same check as in onCreate; here the content view exists, so its root child can be given
        // fitsSystemWindows.
        if (statusBarTextColorIsDark()) {
            adjustLayout()
        }
    }


    override fun destroy() {
        KeyboardUtils.hideSoftInput(this)
        onBackPressed()
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        removeLocalActivity()
        super.onDestroy()
    }

    fun removeLocalActivity() {
        ApplicationDelegate.getDelegateInstance()?.removeActivity(this)
    }

    override fun onStop() {
        KeyboardUtils.hideSoftInput(this)
        super.onStop()
    }

    /**
     * The dialog is created in initConfig, so calls made before that do nothing.
     */
    fun showLoadingDialog(text: String? = "") {
        mLoadinDialog?.showDialog(text)
    }

    fun dismissLoadingDialog() {
        if (mLoadinDialog?.isShowing!!) {
            mLoadinDialog?.dismiss()
        }
    }

    /**
     * Lets the layout draw under a transparent status bar; does nothing below Lollipop.
     */
    protected fun fullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    protected fun statusBarTextColor(dark: Boolean = false) {
        RoomUtils.setLightStatusBar(this, dark)
    }

    /**
     * Opt-in by fully qualified class name: styling applies only when javaClass.name is in
     * BlackStatusBarList.LIST.
     */
    protected open fun statusBarTextColorIsDark(): Boolean {
        return BlackStatusBarList.LIST.contains(javaClass.name)
    }

    /**
     * Acts only on Marshmallow and above. With the fixed values below (full screen false, light
     * mode true), it colours the bar with R.color.white and calls setLightStatusBar(true).
     */
    fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                RoomUtils.transparencyBar(this)
            } else {
                RoomUtils.setStatusBarColor(this, setStatusBarColor())

            }
            if (isUserLightMode()) {
                RoomUtils.setLightStatusBar(this, true)
            }
        }


    }

    protected fun setStatusBarColor(): Int = R.color.white

    /**
     * Any exception, such as a missing content view, is printed and swallowed, so a layout problem
     * never aborts onCreate.
     */
    protected fun adjustLayout() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val contentView: ViewGroup = findViewById(android.R.id.content)
                val childContentView = contentView.getChildAt(0)
                if (childContentView != null && !isUseFullScreenMode()) {
                    childContentView.fitsSystemWindows = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Always false, so setStatusBar takes the colour branch and adjustLayout sets
     * fitsSystemWindows whenever a child exists.
     */
    protected fun isUseFullScreenMode(): Boolean = false

    protected fun isUserLightMode(): Boolean = true

}
