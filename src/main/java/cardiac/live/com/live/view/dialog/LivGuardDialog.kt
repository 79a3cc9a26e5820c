/*
 * Shows a web page in a dialog that slides in with a translate animation, and handles "goApp"
 * calls from the page's script over a JS bridge, where each message's integer "type" picks an
 * action. Callers set mUrl and mSuccessCall before the dialog is first shown, because onCreate
 * reads them there.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context
import android.os.Bundle
import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import com.github.lzyzsd.jsbridge.BridgeHandler
import kotlinx.android.synthetic.main.live_guard_layout.*
import org.json.JSONObject
import timber.log.Timber

class LivGuardDialog(context: Context) : BaseDialog(context) {
    var mUrl: String? = null
    var mSuccessCall: (() -> Unit)? = null


    init {
        this.window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_guard_layout)
        mLivGuardWebview.loadUrl(mUrl)
        mLivGuardWebview.registerHandler("goApp", BridgeHandler { data, function ->
            try {
                Timber.tag("TAG").d("接收到web的调用goApp:" + data)
                val jsonObject = JSONObject(data)
                // Type 2 opens the recharge route, and type 10 runs mSuccessCall and then closes
                // the dialog. For example, {"type":10} runs the callback and dismisses, while
                // other types do nothing.
                when (jsonObject.getInt("type")) {
                    2 -> {
                        RouteUtils.routeNavigation("/userinfo/recharge")
                    }
                    10 -> {
                        mSuccessCall?.invoke()
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        mGuardDialogRoot.setOnClickListener {
            dismiss()
        }
    }

}
