/*
 * Shows a hint dialog with a title, content text and confirm and cancel buttons, and reports taps
 * through the confirmCall and cancelCall lambdas. onCreate sets the layout and then registers this
 * dialog as click listener on the root, cancel and confirm views, so every tap goes through
 * onClick. The text setters look views up with findViewById, so they need the content view to be
 * set and should be called after onCreate has run.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate

/**
 * 弹出式提示弹窗
 */
open class CommonHintDialog : BaseDialog {
    @JvmOverloads
    constructor(context: Context) : super(context)

    override fun isVerticalAnimation(): Boolean {
        return true
    }

    public var confirmCall : (()-> Unit)? = null

    public var cancelCall : (()-> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var view = View.inflate(ApplicationDelegate.INSTANCE,R.layout.common_hint_dialog_layout,null)
        setContentView(view)
        initListener()
    }

    open fun getContentView(): TextView {
        return findViewById(R.id.mCommonHintContent)
    }

    open fun getCancleView(): TextView {
        return findViewById(R.id.mCommonHintCancel)
    }
    /**
     * These properties expose the overridable getters; the JvmName annotations give them distinct
     * JVM getter names so they do not clash with getCancleView and getContentView.
     */
    val cancleView: TextView @JvmName("cancleViewBridge") get() = getCancleView()
    val contentView: TextView @JvmName("contentViewBridge") get() = getContentView()

    open fun setHintContent(hint: String?) {
        findViewById<TextView>(R.id.mCommonHintContent).text = hint
    }

    fun setHintTitle(hint: String?) {
        findViewById<TextView>(R.id.mCommonHintTitle).text = hint
    }

    fun setConfirmText(confirmText : String?,cancelText : String?){
        findViewById<TextView>(R.id.mCommonHintConfirm).text = confirmText
        findViewById<TextView>(R.id.mCommonHintCancel).text = cancelText
    }

    private fun initListener() {
        // A tap on the root outside the content counts as cancel.
        findViewById<RelativeLayout>(R.id.mCommonHintRoot).setOnClickListener(this)
        findViewById<TextView>(R.id.mCommonHintCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.mCommonHintConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.mCommonHintConfirm -> {
                // The dialog is dismissed before confirmCall runs; a subclass returning false from
                // isNeedDismiss keeps it open.
                if(isNeedDismiss()) {
                    dismiss()
                }
                confirmCall?.invoke()
            }
            R.id.mCommonHintRoot ,
            R.id.mCommonHintCancel -> {
                // If cancelCall is set, invoke returns Unit, which is non-null, so dismiss is
                // skipped and the callback must close the dialog itself; only when cancelCall is
                // null does the elvis branch dismiss.
                cancelCall?.invoke() ?: dismiss()
            }
        }
    }

    /**
     * Hook for subclasses; only the confirm path consults it.
     */
    open fun isNeedDismiss(): Boolean {
        return true
    }
}
