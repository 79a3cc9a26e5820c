/*
 * Shows a sign-in dialog whose confirm button calls the injected provider's signToday.
 * ARouter.inject runs in onCreate after the layout is set, so mSignProvider is filled before any
 * tap. If no provider is found, mSignProvider stays null and the tap does nothing.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 签到弹窗
 */



class SignDialog : BaseDialog{
     constructor(context: Context) : super(context)

    @JvmField
    @Autowired
    var mSignProvider : IMainSignProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_sign_layout)
        ARouter.getInstance().inject(this)
        findViewById<View>(R.id.mWebConfirmSign).setOnClickListener{
            // The dialog closes only when signToday invokes the block passed to it.
            mSignProvider?.signToday {
                dismiss()
            }
        }
    }

    override fun isVerticalAnimation(): Boolean {
        return true
    }


}
