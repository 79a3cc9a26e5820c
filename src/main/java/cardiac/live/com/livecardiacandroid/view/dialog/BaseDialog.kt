/*
 * Base for the app's dialogs that makes each dialog its own lifecycle owner and observer, so other
 * components can watch a dialog the way they watch an activity. The registry is created at
 * construction, moved to CREATED in onCreate and to DESTROYED in dismiss, which also detaches the
 * observer. Subclasses adjust behaviour through the open hooks: isVerticalAnimation picks the
 * window animation at construction, isNeedFullScreen applies immersive flags on every onStart, and
 * onClick is an empty default.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import cardiac.live.com.baseconfig.R

abstract class BaseDialog(mContext: Context, themeResId: Int = R.style.CustomDialogTheme) : Dialog(mContext,themeResId),
    LifecycleOwner, LifecycleObserver, View.OnClickListener {

    var mContext: Context = mContext
        protected set

    internal var lifecycleRegistry: LifecycleRegistry


    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    /**
     * Runs from the constructor, so the animation depends on what isVerticalAnimation() returns at
     * that moment; verticalAnimation() can switch to the translate style later.
     */
    init {
        if (isVerticalAnimation()) {
            window?.setWindowAnimations(R.style.DialogTranslateAnimation)
        } else {
            window?.setWindowAnimations(R.style.DialogScaleAnimation)
        }
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry?.addObserver(this)
    }

    open fun verticalAnimation(){
        window?.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun dismiss() {
        // Errors from the window teardown are only printed, so the lifecycle still reaches
        // DESTROYED and the observer is still removed.
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        lifecycleRegistry.removeObserver(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected fun onDialogCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected fun onDialogDestroy() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry?.let {
            // Marking CREATED dispatches ON_CREATE, which reaches onDialogCreate.
            it.markState(Lifecycle.State.CREATED)
        }
        // Colour 0 is fully transparent, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(0))
    }


    fun showSystemdialog(){
        // The window type is set before show() so the window is added with that type.
        window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        show()
    }

    override fun onStart() {
        super.onStart()
        if (isNeedFullScreen()) {
            setupFullScreen()
        }
    }

    private fun setupFullScreen() {
        val decorView = window!!.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        decorView.systemUiVisibility = uiOptions
    }


    open fun isNeedFullScreen(): Boolean {
        return true
    }

    open fun isVerticalAnimation(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
    }
}
